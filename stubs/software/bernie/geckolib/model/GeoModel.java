// Stand-in for GeckoLib's GeoModel: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.core.animation.AnimationState;

public abstract class GeoModel<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
    public ResourceLocation getModelResource(T animatable) { return null; }
    public ResourceLocation getTextureResource(T animatable) { return null; }
    public ResourceLocation getAnimationResource(T animatable) { return null; }
    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) { }
    public AnimationProcessor<T> getAnimationProcessor() { return null; }
}
