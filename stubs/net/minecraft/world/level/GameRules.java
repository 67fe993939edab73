// Stand-in for Minecraft's GameRules: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

public class GameRules {
    public static final GameRules.Key<GameRules.BooleanValue> f_46132_ = null;
    public boolean m_46207_(GameRules.Key<GameRules.BooleanValue> p0) { return false; }

    public static final class Key<T> {
    }

    public static class BooleanValue {
    }
}
