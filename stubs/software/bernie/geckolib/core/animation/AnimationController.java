// Stand-in for GeckoLib's AnimationController: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.core.animation;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
    private final String name;
    private final int transitionLength;
    private final AnimationStateHandler<T> stateHandler;
    private final Map<String, RawAnimation> triggerableAnimations = new HashMap<>();
    private RawAnimation currentAnimation;
    private RawAnimation triggeredAnimation;
    private int animationTicks;

    /**
     * The animatable argument is not kept here, while GeckoLib's controller holds on to it.
     */
    public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
        this.name = name;
        // This is stored but never read, so animations switch at once here, while GeckoLib blends
        // into a new animation over this many ticks.
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public AnimationController<T> triggerableAnim(String name, RawAnimation animation) {
        triggerableAnimations.put(name, animation);
        return this;
    }

    public String getName() { return name; }

    public boolean tryTriggerAnimation(String animName) {
        RawAnimation anim = triggerableAnimations.get(animName);
        if (anim == null) return false;
        triggeredAnimation = anim;
        currentAnimation = anim;
        animationTicks = 0;
        return true;
    }

    public void setAnimation(RawAnimation animation) {
        if (animation == null || animation.getAnimationStages().isEmpty()) {
            currentAnimation = null;
            animationTicks = 0;
        } else if (!animation.equals(currentAnimation)) {
            currentAnimation = animation;
            animationTicks = 0;
        }
    }

    // One animation update, ticks = game ticks since the last one. A triggered animation plays until its
    // play-once stages have run (RawAnimation.STAGE_TICKS each) or another is triggered; otherwise the
    // state handler picks the animation, STOP clears it.
    public void process(AnimationState<T> state, int ticks) {
        animationTicks += ticks;
        if (triggeredAnimation != null) {
            if (triggeredAnimation.stageAt(animationTicks) != null) return;
            triggeredAnimation = null;
            currentAnimation = null;
            animationTicks = 0;
        }
        if (stateHandler.handle(state.withController(this)) == PlayState.STOP) setAnimation(null);
    }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
