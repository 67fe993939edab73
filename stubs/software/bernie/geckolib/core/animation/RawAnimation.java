// Stand-in for GeckoLib's RawAnimation: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    public static final int STAGE_TICKS = 20;

    public enum LoopType { PLAY_ONCE, LOOP, HOLD_ON_LAST_FRAME }

    public record Stage(String animationName, LoopType loopType) { }

    private final List<Stage> stages = new ArrayList<>();

    private RawAnimation() { }

    public static RawAnimation begin() { return new RawAnimation(); }
    public RawAnimation thenPlay(String animationName) { return then(animationName, LoopType.PLAY_ONCE); }
    public RawAnimation thenLoop(String animationName) { return then(animationName, LoopType.LOOP); }
    public RawAnimation thenPlayAndHold(String animation) { return then(animation, LoopType.HOLD_ON_LAST_FRAME); }

    public RawAnimation then(String animationName, LoopType loopType) {
        stages.add(new Stage(animationName, loopType));
        return this;
    }

    public List<Stage> getAnimationStages() { return stages; }

    // The stage playing after the given ticks; each play-once stage lasts STAGE_TICKS, a loop or hold stays.
    // Null once every stage has played.
    public Stage stageAt(int ticks) {
        for (Stage s : stages) {
            if (s.loopType != LoopType.PLAY_ONCE || ticks < STAGE_TICKS) return s;
            ticks -= STAGE_TICKS;
        }
        return null;
    }

    @Override public boolean equals(Object o) { return o instanceof RawAnimation r && r.stages.equals(stages); }
    @Override public int hashCode() { return stages.hashCode(); }
    @Override public String toString() { return "RawAnimation" + stages; }
}
