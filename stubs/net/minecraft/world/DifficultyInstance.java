// Stand-in for Minecraft's DifficultyInstance: the members Valvilor uses, plain behaviour.
package net.minecraft.world;

public class DifficultyInstance {
    private final Difficulty base;
    private final float effectiveDifficulty;

    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        this.base = base;
        this.effectiveDifficulty = base == Difficulty.PEACEFUL ? 0.0F : base.getId() + Math.min(levelTime / 1440000.0F, 1.0F) * 0.5F;
    }

}
