// Stand-in for Minecraft's Difficulty: the members Valvilor uses, plain behaviour.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL, EASY, NORMAL, HARD;

    public int getId() { return ordinal(); }
}
