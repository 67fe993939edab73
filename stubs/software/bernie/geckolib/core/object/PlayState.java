// Stand-in for GeckoLib's PlayState: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.core.object;

public enum PlayState {
    CONTINUE, STOP
}
