// Stand-in for Minecraft's PlayerRenderer: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, HumanoidModel<AbstractClientPlayer>> {
    private final ResourceLocation skin;

    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        super(context, new HumanoidModel<>(context.m_174023_(slim ? ModelLayers.PLAYER_SLIM : ModelLayers.PLAYER)), 0.5F);
        skin = new ResourceLocation(slim ? "textures/entity/player/slim/alex.png" : "textures/entity/player/wide/steve.png");
        m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel<>(context.m_174023_(ModelLayers.PLAYER_INNER_ARMOR)),
                new HumanoidModel<>(context.m_174023_(ModelLayers.PLAYER_OUTER_ARMOR)), context.m_266367_()));
        // Only armour and held-item layers are added, whereas Minecraft's player renderer also
        // adds cape, elytra, head, arrow and other layers.
        m_115326_(new ItemInHandLayer<>(this, context.getItemRenderer()));
    }

    public void m_7392_(AbstractClientPlayer player, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        if (MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, this, partialTick, pose, buffers, light))) return;
        super.m_7392_(player, yaw, partialTick, pose, buffers, light);
    }

    /**
     * Always the default wide or slim skin, not the player's own.
     */
    public ResourceLocation m_5478_(AbstractClientPlayer player) { return skin; }
}
