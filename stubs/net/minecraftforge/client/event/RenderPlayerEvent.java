// Stand-in for Forge's RenderPlayerEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class RenderPlayerEvent extends PlayerEvent {
    public PoseStack getPoseStack() { return null; }
    public MultiBufferSource getMultiBufferSource() { return null; }
    public int getPackedLight() { return 0; }
    public float getPartialTick() { return 0; }
    public PlayerRenderer getRenderer() { return null; }

    public static class Pre extends RenderPlayerEvent {
    }
}
