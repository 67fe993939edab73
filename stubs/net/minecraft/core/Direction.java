// Stand-in for Minecraft's Direction: the members Valvilor uses, plain behaviour.
package net.minecraft.core;

import java.util.function.Predicate;

public enum Direction {
    NORTH;
    public Direction m_122424_() { return null; }

    public enum Axis implements Predicate<Direction> {
        Y;
        public boolean test(Direction d) { return false; }
    }
}
