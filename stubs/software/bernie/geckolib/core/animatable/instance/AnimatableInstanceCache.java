// Stand-in for GeckoLib's AnimatableInstanceCache: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.core.animatable.instance;

public abstract class AnimatableInstanceCache {
}
