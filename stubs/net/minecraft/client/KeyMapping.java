// Stand-in for Minecraft's KeyMapping: the members Valvilor uses, plain behaviour.
package net.minecraft.client;

public class KeyMapping implements Comparable<KeyMapping> {
    public boolean m_90857_() { return false; }
    public int compareTo(KeyMapping o) { return 0; }
}
