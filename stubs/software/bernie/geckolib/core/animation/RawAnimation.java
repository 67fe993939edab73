// Stand-in for GeckoLib's RawAnimation: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.core.animation;

public final class RawAnimation {
    public static RawAnimation begin() { return null; }
    public RawAnimation thenPlay(String animationName) { return this; }
    public RawAnimation thenLoop(String animationName) { return this; }
    public RawAnimation thenPlayAndHold(String animation) { return this; }
}
