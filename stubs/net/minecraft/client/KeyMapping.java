// Stand-in for Minecraft's KeyMapping: the members Valvilor uses, plain behaviour (state set by tests, no keyboard).
package net.minecraft.client;

public class KeyMapping implements Comparable<KeyMapping> {
    private final String name;
    private boolean isDown;

    public KeyMapping(String name) { this.name = name; }

    public boolean m_90857_() { return isDown; }
    public int compareTo(KeyMapping o) { return name.compareTo(o.name); }
}
