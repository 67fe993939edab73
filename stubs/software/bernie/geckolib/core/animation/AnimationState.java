// Stand-in for GeckoLib's AnimationState: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
    public boolean isMoving() { return false; }
    public PlayState setAndContinue(RawAnimation animation) { return PlayState.CONTINUE; }
    public T getAnimatable() { return null; }
    public AnimationController<T> getController() { return null; }
}
