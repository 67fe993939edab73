// Stand-in for GeckoLib's AnimationState: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationState<T extends GeoAnimatable> {
    private final T animatable;
    /**
     * limbSwing and limbSwingAmount are stored but have no getters in this stub, unlike GeckoLib,
     * whose AnimationState exposes them through getLimbSwing and getLimbSwingAmount.
     */
    private final float limbSwing, limbSwingAmount, partialTick;
    private final boolean moving;
    private AnimationController<T> controller;

    public AnimationState(T animatable, float limbSwing, float limbSwingAmount, float partialTick, boolean isMoving) {
        this.animatable = animatable;
        this.limbSwing = limbSwing;
        this.limbSwingAmount = limbSwingAmount;
        this.partialTick = partialTick;
        this.moving = isMoving;
    }

    public T getAnimatable() { return animatable; }
    public float getPartialTick() { return partialTick; }
    public boolean isMoving() { return moving; }
    public AnimationController<T> getController() { return controller; }

    public AnimationState<T> withController(AnimationController<T> controller) {
        this.controller = controller;
        return this;
    }

    public void setAnimation(RawAnimation animation) { controller.setAnimation(animation); }

    public PlayState setAndContinue(RawAnimation animation) {
        setAnimation(animation);
        return PlayState.CONTINUE;
    }
}
