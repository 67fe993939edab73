// Stand-in for GeckoLib's AnimatableManager: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class AnimatableManager<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {

    public static class ControllerRegistrar {
        public ControllerRegistrar add(AnimationController<?>... controllers) { return this; }
    }
}
