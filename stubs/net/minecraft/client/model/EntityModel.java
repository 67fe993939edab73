// Stand-in for Minecraft's EntityModel: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model;

import java.util.function.Function;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityModel<T extends net.minecraft.world.entity.Entity> extends Model {
    public void m_6973_(T p0, float p1, float p2, float p3, float p4, float p5) { }
    protected EntityModel() { this(RenderType::m_110458_); }
    protected EntityModel(Function<ResourceLocation, RenderType> renderType) { super(renderType); }
}
