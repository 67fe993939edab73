// Stand-in for GeckoLib's GeoAnimatable: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

public interface GeoAnimatable {
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);
    AnimatableInstanceCache getAnimatableInstanceCache();

    default void triggerAnim(String controllerName, String animName) {
        // Local only, with manager id 0, while GeckoLib syncs triggers made on the server to
        // clients.
        AnimatableManager.of(this, 0).tryTriggerAnimation(controllerName, animName);
    }
}
