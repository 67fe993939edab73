// Stand-in for GeckoLib's AnimationProcessor: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor<T extends software.bernie.geckolib.core.animatable.GeoAnimatable> {
    public CoreGeoBone getBone(String boneName) { return null; }
}
