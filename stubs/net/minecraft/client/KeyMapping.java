// Stand-in for Minecraft's KeyMapping: the members Valvilor uses; down while m_7249_ (the keyboard's setter) holds it, no keyboard.
package net.minecraft.client;

public class KeyMapping implements Comparable<KeyMapping> {
    private final String name;
    private boolean isDown;

    public KeyMapping(String name) { this.name = name; }

    public boolean m_90857_() { return isDown; }
    public void m_7249_(boolean down) { isDown = down; }
    public int compareTo(KeyMapping o) { return name.compareTo(o.name); }
}
