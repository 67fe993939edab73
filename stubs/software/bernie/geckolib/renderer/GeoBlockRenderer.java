// Stand-in for GeckoLib's GeoBlockRenderer: a block-entity renderer drawing a GeoModel, plain behaviour.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.joml.Quaternionf;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoBlockRenderer<T extends BlockEntity & GeoAnimatable> implements BlockEntityRenderer<T>, GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected T animatable;

    public GeoBlockRenderer(GeoModel<T> model) { this.model = model; }

    public GeoBlockRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        renderLayers.add(renderLayer);
        return this;
    }

    @Override public GeoModel<T> getGeoModel() { return model; }
    @Override public T getAnimatable() { return animatable; }
    @Override public List<GeoRenderLayer<T>> getRenderLayers() { return renderLayers; }
    @Override public ResourceLocation getTextureLocation(T animatable) { return model.getTextureResource(animatable); }

    @Override
    public void m_6922_(T blockEntity, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        this.animatable = blockEntity;
        defaultRender(poseStack, blockEntity, bufferSource, null, null, 0, partialTick, packedLight);
    }

    // The model stands centred on the block; its front (-z, as modelled) turned to the block's horizontal facing.
    @Override
    public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_85836_();
        poseStack.m_252880_(0.5F, 0, 0.5F);
        Direction facing = getFacing(animatable);
        if (facing != null) poseStack.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(180 - yRot(facing))));
        if (!isReRender) {
            long tick = animatable.m_58904_() != null ? animatable.m_58904_().m_46467_() : 0;
            // The instance id is always 0, where GeckoLib gives each rendered block entity its own
            // id.
            this.model.handleAnimations(animatable, 0, AnimatableManager.stateOf(animatable, partialTick), tick);
        }
        GeoRenderer.super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        poseStack.m_85849_();
    }

    protected Direction getFacing(T blockEntity) {
        try {
            // Only a horizontal facing is read, and null means no turn, while GeckoLib also reads
            // a six-way facing and falls back to north.
            return blockEntity.m_58900_().m_61143_(HorizontalDirectionalBlock.f_54117_);
        } catch (IllegalArgumentException noFacing) {
            return null;
        }
    }

    private static float yRot(Direction facing) {
        return switch (facing) {
            case WEST -> 90;
            case NORTH -> 180;
            case EAST -> 270;
            default -> 0;
        };
    }
}
