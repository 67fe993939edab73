// Stand-in for GeckoLib's GeoRenderer: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.cache.object.GeoCube;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

// The drawing shared by the entity, block and item renderers: preRender, actuallyRender (each visible
// bone's cube faces as quads), then the render layers.
public interface GeoRenderer<T extends GeoAnimatable> {
    GeoModel<T> getGeoModel();
    T getAnimatable();
    ResourceLocation getTextureLocation(T animatable);
    List<GeoRenderLayer<T>> getRenderLayers();

    default RenderType getRenderType(T animatable, ResourceLocation texture, MultiBufferSource bufferSource, float partialTick) {
        return RenderType.m_110458_(texture);
    }

    default int getPackedOverlay(T animatable, float partialTick) { return OverlayTexture.f_118083_; }

    default void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) { }

    default void defaultRender(PoseStack poseStack, T animatable, MultiBufferSource bufferSource, RenderType renderType, VertexConsumer buffer, float yaw, float partialTick, int packedLight) {
        GeoModel<T> model = getGeoModel();
        BakedGeoModel baked = model.getBakedModel(model.getModelResource(animatable));
        if (renderType == null) renderType = getRenderType(animatable, getTextureLocation(animatable), bufferSource, partialTick);
        if (buffer == null && renderType != null) buffer = bufferSource.m_6299_(renderType);
        int overlay = getPackedOverlay(animatable, partialTick);
        poseStack.m_85836_();
        // Color is fixed at opaque white and yaw is ignored; GeckoLib's defaultRender takes the
        // color from getRenderColor and also runs postRender and render events, which this stub
        // never does.
        preRender(poseStack, animatable, baked, bufferSource, buffer, false, partialTick, packedLight, overlay, 1, 1, 1, 1);
        actuallyRender(poseStack, animatable, baked, renderType, bufferSource, buffer, false, partialTick, packedLight, overlay, 1, 1, 1, 1);
        for (GeoRenderLayer<T> layer : getRenderLayers())
            layer.render(poseStack, animatable, baked, renderType, bufferSource, buffer, partialTick, packedLight, overlay);
        poseStack.m_85849_();
    }

    // Draws the model again (for a layer) with another render type and buffer, without re-animating.
    default void reRender(BakedGeoModel model, PoseStack poseStack, MultiBufferSource bufferSource, T animatable, RenderType renderType, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        preRender(poseStack, animatable, model, bufferSource, buffer, true, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, true, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    default void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        for (GeoBone bone : model.topLevelBones())
            renderRecursively(poseStack, animatable, bone, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }

    // A hidden bone hides its children too. Rotation is about the bone's pivot, Z then Y then X.
    default void renderRecursively(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // GeckoLib keeps hiding a bone's cubes and hiding its children as separate flags.
        if (bone.isHidden()) return;
        poseStack.m_85836_();
        // Only rotation about the pivot is applied here; GeckoLib also applies the bone's position
        // offset and scale at this step.
        if (bone.getRotX() != 0 || bone.getRotY() != 0 || bone.getRotZ() != 0) {
            poseStack.m_252880_(bone.getPivotX(), bone.getPivotY(), bone.getPivotZ());
            poseStack.m_252781_(new Quaternionf().rotationZYX(bone.getRotZ(), bone.getRotY(), bone.getRotX()));
            poseStack.m_252880_(-bone.getPivotX(), -bone.getPivotY(), -bone.getPivotZ());
        }
        if (buffer != null) {
            Matrix4f pose = poseStack.m_85850_().m_252922_();
            Matrix3f normal = poseStack.m_85850_().m_252943_();
            for (GeoCube cube : bone.getCubes()) {
                for (GeoCube.Quad quad : cube.quads()) {
                    for (float[] v : quad.vertices()) {
                        buffer.m_252986_(pose, v[0], v[1], v[2]);
                        buffer.m_85950_(red, green, blue, alpha);
                        buffer.m_7421_(v[3], v[4]);
                        buffer.m_86008_(packedOverlay);
                        buffer.m_85969_(packedLight);
                        buffer.m_252939_(normal, quad.nx(), quad.ny(), quad.nz());
                        buffer.m_5752_();
                    }
                }
            }
        }
        // The per-bone layer hooks that GeckoLib runs before the children are skipped here.
        for (GeoBone child : bone.getChildBones())
            renderRecursively(poseStack, animatable, child, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }
}
