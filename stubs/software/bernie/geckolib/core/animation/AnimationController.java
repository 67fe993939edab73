// Stand-in for GeckoLib's AnimationController: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) { }
    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) { return this; }
    public AnimationController<T> setSoundKeyframeHandler(Object h) { return this; }
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
