// Stand-in for GeckoLib's GeoEntityRenderer: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoEntityRenderer<T extends net.minecraft.world.entity.Entity & software.bernie.geckolib.core.animatable.GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
    public GeoEntityRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) { super(renderManager); }
    public GeoEntityRenderer<T> withScale(float scale) { return this; }
    public GeoEntityRenderer<T> withScale(float scaleWidth, float scaleHeight) { return this; }
    public GeoEntityRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) { return this; }
    public GeoModel<T> getGeoModel() { return null; }
    public RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) { return null; }
    protected void applyRotations(T animatable, PoseStack poseStack, float ageInTicks, float rotationYaw, float partialTick) { }
    protected float getDeathMaxRotation(T animatable) { return 90f; }
    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) { }
    protected float scaleWidth = 1;
    protected float scaleHeight = 1;
}
