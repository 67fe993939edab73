/*
 * Renders the Lirial mob with its model, a 0.7 radius passed to MobRenderer, and a base texture
 * chosen by variant. An added layer redraws the model with a variant-matched glow texture at fixed
 * packed light and an age-driven brightness. That layer is skipped when m_20145_ is true, and
 * entities with m_6162_ true are scaled to 0.6.
 */
package com.valvilor.client;

import com.valvilor.client.model.LirialModel;
import com.valvilor.entity.Lirial;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class LirialRenderer extends MobRenderer<Lirial, LirialModel> {
    /**
     * Each variant has a base and glow texture pair; any variant value other than LUNAR or DUSK
     * falls back to the plain pair.
     */
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("valvilor", "textures/entity/lirial.png");
    private static final ResourceLocation TEXTURE_DUSK =
            new ResourceLocation("valvilor", "textures/entity/lirial_dusk.png");
    private static final ResourceLocation TEXTURE_LUNAR =
            new ResourceLocation("valvilor", "textures/entity/lirial_lunar.png");
    private static final ResourceLocation GLOW =
            new ResourceLocation("valvilor", "textures/entity/lirial_glow.png");
    private static final ResourceLocation GLOW_DUSK =
            new ResourceLocation("valvilor", "textures/entity/lirial_dusk_glow.png");
    private static final ResourceLocation GLOW_LUNAR =
            new ResourceLocation("valvilor", "textures/entity/lirial_lunar_glow.png");

    public LirialRenderer(EntityRendererProvider.Context context) {
        super(context, new LirialModel(context.m_174023_(LirialModel.LAYER)), 0.7F);
        // The anonymous layer is registered once per renderer through m_115326_ and runs for each
        // Lirial this renderer draws.
        this.m_115326_(new RenderLayer<Lirial, LirialModel>(this) {
            @Override
            public void m_6494_(PoseStack pose, MultiBufferSource buffers, int light, Lirial e,
                               float limbSwing, float limbSwingAmount, float partialTick,
                               float ageInTicks, float netHeadYaw, float headPitch) {
                if (e.m_20145_()) {
                    return;
                }
                // This uses the same variant mapping as m_5478_ below, so the two switches must
                // change together.
                ResourceLocation tex = switch (e.getVariant()) {
                    case Lirial.LUNAR -> GLOW_LUNAR;
                    case Lirial.DUSK -> GLOW_DUSK;
                    default -> GLOW;
                };
                // k is 0.75 plus a quarter of m_14031_(ageInTicks·0.08); it scales all three
                // colour channels while alpha stays 1.
                float k = 0.75F + 0.25F * Mth.m_14031_(ageInTicks * 0.08F);
                // The packed light is the constant 15728640 rather than the light argument, so the
                // glow's brightness does not depend on the surrounding light.
                this.m_117386_().m_7695_(pose, buffers.m_6299_(RenderType.m_110488_(tex)),
                        15728640, OverlayTexture.f_118083_, k, k, k, 1.0F);
            }
        });
    }

    @Override
    protected void m_7546_(Lirial entity, PoseStack poseStack, float partialTick) {
        // The uniform scale is 0.6 when m_6162_ is true and 1.0 otherwise.
        float s = entity.m_6162_() ? 0.6F : 1.0F;
        poseStack.m_85841_(s, s, s);
    }

    @Override
    public ResourceLocation m_5478_(Lirial entity) {
        return switch (entity.getVariant()) {
            case Lirial.LUNAR -> TEXTURE_LUNAR;
            case Lirial.DUSK -> TEXTURE_DUSK;
            default -> TEXTURE;
        };
    }
}
