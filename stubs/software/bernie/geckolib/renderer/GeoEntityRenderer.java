// Stand-in for GeckoLib's GeoEntityRenderer: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import org.joml.Quaternionf;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected T animatable;
    protected float scaleWidth = 1;
    protected float scaleHeight = 1;
    private float entityYaw;

    public GeoEntityRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
        super(renderManager);
        this.model = model;
    }

    public GeoEntityRenderer<T> withScale(float scale) { return withScale(scale, scale); }

    public GeoEntityRenderer<T> withScale(float scaleWidth, float scaleHeight) {
        this.scaleWidth = scaleWidth;
        this.scaleHeight = scaleHeight;
        return this;
    }

    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        renderLayers.add(renderLayer);
        return this;
    }

    @Override public GeoModel<T> getGeoModel() { return model; }
    @Override public T getAnimatable() { return animatable; }
    @Override public List<GeoRenderLayer<T>> getRenderLayers() { return renderLayers; }
    @Override public ResourceLocation m_5478_(T animatable) { return model.getTextureResource(animatable); }
    @Override public ResourceLocation getTextureLocation(T animatable) { return m_5478_(animatable); }

    @Override
    public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110458_(texture);
    }

    // Red while hurt or dying, as living entities are drawn.
    @Override
    public int getPackedOverlay(T animatable, float partialTick) {
        return animatable instanceof LivingEntity e && (e.f_20916_ > 0 || e.f_20919_ > 0) ? 3 << 16 : OverlayTexture.f_118083_;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
        this.animatable = entity;
        this.entityYaw = entityYaw;
        defaultRender(poseStack, entity, bufferSource, null, null, entityYaw, partialTick, packedLight);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }

    @Override
    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        this.animatable = animatable;
        if (!isReRender && (scaleWidth != 1 || scaleHeight != 1)) poseStack.m_85841_(scaleWidth, scaleHeight, scaleWidth);
    }

    @Override
    public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        float yaw = entityYaw;
        if (animatable instanceof LivingEntity e) yaw = e.f_20884_ + wrapDegrees(e.f_20883_ - e.f_20884_) * partialTick;
        applyRotations(animatable, poseStack, animatable.f_19797_ + partialTick, yaw, partialTick);
        if (!isReRender)
            this.model.handleAnimations(animatable, 0, AnimatableManager.stateOf(animatable, partialTick), animatable.f_19797_);
        GeoRenderer.super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    // Turns the model to the body's yaw and, while dying, tips it over up to getDeathMaxRotation degrees.
    protected void applyRotations(T animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) {
        // Sleeping poses, spin attacks and the upside-down name flip are not applied here, though
        // GeckoLib applies each.
        poseStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180 - rotationYaw)));
        if (animatable instanceof LivingEntity e && e.f_20919_ > 0) {
            float fall = (float) Math.sqrt(Math.max(0, (e.f_20919_ + partialTick - 1) / 20 * 1.6F));
            poseStack.m_252781_(new Quaternionf().rotationZ((float) Math.toRadians(Math.min(1, fall) * getDeathMaxRotation(animatable))));
        }
    }

    protected float getDeathMaxRotation(T animatable) { return 90f; }

    private static float wrapDegrees(float degrees) {
        float d = degrees % 360;
        return d >= 180 ? d - 360 : d < -180 ? d + 360 : d;
    }
}
