// Stand-in for Minecraft's GameRules: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final GameRules.Key<GameRules.BooleanValue> f_46132_ = new Key<>("mobGriefing");
    public static final GameRules.Key<GameRules.BooleanValue> RULE_DOBLOCKDROPS = new Key<>("doTileDrops");
    public static final GameRules.Key<GameRules.BooleanValue> RULE_DAYLIGHT = new Key<>("doDaylightCycle");

    private final Map<Key<BooleanValue>, BooleanValue> rules = new HashMap<>();

    public GameRules.BooleanValue getRule(GameRules.Key<GameRules.BooleanValue> key) {
        return rules.computeIfAbsent(key, k -> new BooleanValue());
    }

    public boolean m_46207_(GameRules.Key<GameRules.BooleanValue> key) { return getRule(key).get(); }

    public static final class Key<T> {
        private final String id;

        Key(String id) { this.id = id; }

        public String getId() { return id; }
        @Override public String toString() { return id; }
    }

    public static class BooleanValue {
        private boolean value = true;

        public boolean get() { return value; }
        /**
         * Minecraft's setter also takes the server and runs the rule's change callback; this one
         * only stores the value.
         */
        public void set(boolean value) { this.value = value; }
    }
}
