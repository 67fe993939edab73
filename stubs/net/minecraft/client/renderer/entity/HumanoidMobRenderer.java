// Stand-in for Minecraft's HumanoidMobRenderer: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.world.entity.Mob;

public class HumanoidMobRenderer<T extends Mob, M extends HumanoidModel<T>> extends MobRenderer<T, M> {
    public HumanoidMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
        // Only the held-item layer is added; Minecraft also adds head and elytra layers.
        m_115326_(new ItemInHandLayer<>(this, context.getItemRenderer()));
    }
}
