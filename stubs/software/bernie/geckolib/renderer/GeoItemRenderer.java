// Stand-in for GeckoLib's GeoItemRenderer: an item renderer drawing a GeoModel, plain behaviour.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer implements GeoRenderer<T> {
    protected final GeoModel<T> model;
    protected final List<GeoRenderLayer<T>> renderLayers = new ArrayList<>();
    protected T animatable;

    public GeoItemRenderer(GeoModel<T> model) {
        // Both parents are null here, whereas GeckoLib passes the game's block entity render
        // dispatcher and entity model set.
        super(null, null);
        this.model = model;
    }

    public GeoItemRenderer<T> addRenderLayer(GeoRenderLayer<T> renderLayer) {
        renderLayers.add(renderLayer);
        return this;
    }

    @Override public GeoModel<T> getGeoModel() { return model; }
    @Override public T getAnimatable() { return animatable; }
    @Override public List<GeoRenderLayer<T>> getRenderLayers() { return renderLayers; }
    @Override public ResourceLocation getTextureLocation(T animatable) { return model.getTextureResource(animatable); }

    // The stack's item is the animatable; the model stands centred in the item's unit box.
    @Override
    @SuppressWarnings("unchecked")
    public void m_108829_(ItemStack stack, ItemDisplayContext transformType, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        this.animatable = (T) stack.m_41720_();
        Minecraft mc = Minecraft.m_91087_();
        poseStack.m_85836_();
        poseStack.m_252880_(0.5F, 0.51F, 0.5F);
        defaultRender(poseStack, animatable, bufferSource, null, null, 0, mc != null ? mc.m_91296_() : 0, packedLight);
        poseStack.m_85849_();
    }

    @Override
    public void actuallyRender(PoseStack poseStack, T animatable, BakedGeoModel model, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        if (!isReRender) {
            Minecraft mc = Minecraft.m_91087_();
            long tick = mc != null && mc.f_91073_ != null ? mc.f_91073_.m_46467_() : 0;
            // The instance id is always 0 here, whereas GeckoLib derives it from the rendered
            // stack.
            this.model.handleAnimations(animatable, 0, AnimatableManager.stateOf(animatable, partialTick), tick);
        }
        GeoRenderer.super.actuallyRender(poseStack, animatable, model, renderType, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
