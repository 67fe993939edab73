// Stand-in for Minecraft's Minecraft: the members Valvilor uses, plain behaviour.
package net.minecraft.client;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;

public class Minecraft {
    public BlockEntityRenderDispatcher m_167982_() { return null; }
    public EntityModelSet m_167973_() { return null; }
    public EntityRenderDispatcher m_91290_() { return null; }
    public float m_91296_() { return 0.0F; }
    public static Minecraft m_91087_() { return null; }
    public ClientLevel f_91073_;
    public Options f_91066_;
    public LocalPlayer f_91074_;
}
