// Stand-in for Minecraft's BlockPathTypes: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.pathfinder;

public enum BlockPathTypes {
    OPEN(0.0F), DAMAGE_FIRE(16.0F), DANGER_FIRE(8.0F), LAVA(-1.0F), WATER(8.0F);

    private final float malus;

    BlockPathTypes(float malus) { this.malus = malus; }

    public float getMalus() { return malus; }
}
