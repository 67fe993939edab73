/*
 * Draws the ancient knight with the zombie model, a fixed texture and a humanoid armor layer. The
 * nested model reuses the zombie animation and then switches to the crossbow aiming pose whenever
 * the knight reports a crossbow.
 */
package com.valvilor.client;

import com.valvilor.entity.AncientKnight;

import net.minecraft.client.model.AnimationUtils;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.ZombieModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class AncientKnightRenderer
        extends HumanoidMobRenderer<AncientKnight, AncientKnightRenderer.Model> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("valvilor", "textures/entity/ancient_knight.png");

    public AncientKnightRenderer(EntityRendererProvider.Context context) {
        // The 0.5f is the shadow radius passed to the mob renderer, and the model's root part
        // comes from the context for a vanilla layer.
        super(context, new Model(context.m_174023_(ModelLayers.f_171223_)), 0.5f);
        // The armor layer receives two humanoid models baked from two further vanilla layers, in
        // the library's inner-then-outer order, plus an extra object supplied by the context.
        this.m_115326_(new HumanoidArmorLayer<>(this,
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171226_)),
                new HumanoidModel<>(context.m_174023_(ModelLayers.f_171227_)),
                context.m_266367_()));
    }

    @Override
    public ResourceLocation m_5478_(AncientKnight entity) {
        // Every knight gets the same texture whatever its state.
        return TEXTURE;
    }

    public static class Model extends ZombieModel<AncientKnight> {

        public Model(ModelPart root) {
            super(root);
        }

        @Override
        public void m_6973_(AncientKnight entity, float limbSwing, float limbSwingAmount,
                              float ageInTicks, float netHeadYaw, float headPitch) {
            // The parent pose runs first so the crossbow pose below can overwrite the rotations it
            // set. In the other order the zombie arm pose would win.
            super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);

            // Hold the crossbow in the aiming pose
            if (entity.hasCrossbow()) {
                AnimationUtils.m_102097_(f_102811_, f_102812_, f_102808_, true);
            }
        }
    }
}
