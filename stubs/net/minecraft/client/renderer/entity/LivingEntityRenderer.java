// Stand-in for Minecraft's LivingEntityRenderer: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, M extends EntityModel<T>> extends EntityRenderer<T> implements RenderLayerParent<T, M> {
    protected M model;
    protected final List<RenderLayer<T, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.model = model;
        this.f_114477_ = shadowRadius;
    }

    public M getModel() { return model; }

    public boolean m_115326_(RenderLayer<T, M> layer) { return layers.add(layer); }

    public void m_7392_(T entity, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        pose.m_85836_();
        model.attackTime = entity.f_20911_ ? Math.min(1F, (entity.f_20913_ + partialTick) / 6F) : 0F;
        model.riding = entity.m_20159_();
        float bodyRot = Mth.m_14179_(partialTick, entity.f_20884_, entity.f_20883_);
        float headRot = Mth.m_14179_(partialTick, entity.f_20886_, entity.f_20885_);
        float headPitch = Mth.m_14179_(partialTick, entity.f_19860_, entity.m_146909_());
        float age = entity.f_19797_ + partialTick;
        setupRotations(entity, pose, age, bodyRot, partialTick);
        pose.m_85841_(-1F, -1F, 1F);
        m_7546_(entity, pose, partialTick);
        pose.m_252880_(0F, -1.501F, 0F);
        float limbSwing = entity.f_267362_.position(partialTick);
        float limbSwingAmount = Math.min(1F, entity.f_267362_.speed(partialTick));
        model.prepareMobModel(entity, limbSwing, limbSwingAmount, partialTick);
        model.m_6973_(entity, limbSwing, limbSwingAmount, age, headRot - bodyRot, headPitch);
        // This stub drops an invisible entity's body outright; Minecraft still draws it
        // translucent when the viewing player can see invisible entities.
        if (!entity.m_20145_()) {
            RenderType type = model.m_103119_(m_5478_(entity));
            int overlay = OverlayTexture.pack(0, entity.f_20916_ > 0 || entity.f_20919_ > 0 ? 3 : 10);
            model.m_7695_(pose, buffers.m_6299_(type), light, overlay, 1F, 1F, 1F, 1F);
        }
        for (RenderLayer<T, M> layer : layers)
            layer.m_6494_(pose, buffers, light, entity, limbSwing, limbSwingAmount, partialTick, age, headRot - bodyRot, headPitch);
        pose.m_85849_();
        super.m_7392_(entity, yaw, partialTick, pose, buffers, light);
    }

    /**
     * This stub applies only body yaw and the death tip-over; Minecraft's version also shakes
     * frozen mobs, spins riptide users, lays sleepers down and flips entities named Dinnerbone or
     * Grumm.
     */
    protected void setupRotations(T entity, PoseStack pose, float ageInTicks, float bodyRot, float partialTick) {
        pose.m_252781_(Axis.f_252436_.m_252977_(180F - bodyRot));
        if (entity.f_20919_ > 0) {
            float fall = Math.min(1F, (float) Math.sqrt((entity.f_20919_ + partialTick - 1F) / 20F * 1.6F));
            pose.m_252781_(Axis.f_252403_.m_252977_(fall * 90F));
        }
    }

    protected void m_7546_(T entity, PoseStack pose, float partialTick) { }
}
