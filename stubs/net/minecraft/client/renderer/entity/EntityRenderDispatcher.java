// Stand-in for Minecraft's EntityRenderDispatcher: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    public Quaternionf m_253208_() { return null; }
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T p0) { return null; }
}
