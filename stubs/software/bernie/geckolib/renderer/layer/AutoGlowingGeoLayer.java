// Stand-in for GeckoLib's AutoGlowingGeoLayer: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.renderer.layer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoRenderer;

// Draws the model again, full bright, with an emissive render type of the "<texture>_glowmask.png" texture.
public class AutoGlowingGeoLayer<T extends GeoAnimatable> extends GeoRenderLayer<T> {
    public static final int FULL_BRIGHT = 0xF000F0;

    public AutoGlowingGeoLayer(GeoRenderer<T> renderer) { super(renderer); }

    public static ResourceLocation glowmask(ResourceLocation texture) {
        String path = texture.m_135815_();
        int dot = path.endsWith(".png") ? path.length() - 4 : path.length();
        return new ResourceLocation(texture.m_135827_(), path.substring(0, dot) + "_glowmask" + path.substring(dot));
    }

    @Override
    public void render(PoseStack poseStack, T animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // This stub builds a vanilla render type straight from the "_glowmask" path, unlike
        // GeckoLib, which gets its emissive render type from its own AutoGlowingTexture built from
        // that glowmask file.
        RenderType emissive = RenderType.m_234338_(glowmask(renderer.getTextureLocation(animatable)));
        if (emissive == null) return;
        renderer.reRender(bakedModel, poseStack, bufferSource, animatable, emissive, bufferSource.m_6299_(emissive), partialTick, FULL_BRIGHT, packedOverlay, 1, 1, 1, 1);
    }
}
