// Stand-in for GeckoLib's GeoModel: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.model;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final Map<ResourceLocation, BakedGeoModel> baked = new HashMap<>();
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();
    private BakedGeoModel active;

    public abstract ResourceLocation getModelResource(T animatable);
    public abstract ResourceLocation getTextureResource(T animatable);
    public abstract ResourceLocation getAnimationResource(T animatable);

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) { }

    public AnimationProcessor<T> getAnimationProcessor() { return processor; }

    // The model baked from assets/<ns>/<path> on the classpath (read once), or one without bones when absent.
    public BakedGeoModel getBakedModel(ResourceLocation location) {
        // Cached for this model's lifetime, while GeckoLib rebuilds its model cache on each
        // resource reload.
        active = baked.computeIfAbsent(location, GeoModel::load);
        processor.setActiveModel(active.allBones());
        return active;
    }

    private static BakedGeoModel load(ResourceLocation location) {
        String path = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        try (InputStream in = GeoModel.class.getClassLoader().getResourceAsStream(path)) {
            // A missing file gives a model with no bones, where GeckoLib throws for a model
            // missing from its cache.
            if (in == null) return new BakedGeoModel(List.of());
            return BakedGeoModel.read(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // Before drawing: bones back to their baked rotation, the controllers updated for this game tick,
    // then the model's own adjustments.
    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState, long gameTick) {
        if (active != null) for (GeoBone bone : active.allBones()) bone.resetRotation();
        AnimatableManager.of(animatable, instanceId).updateAt(gameTick, animationState);
        setCustomAnimations(animatable, instanceId, animationState);
    }
}
