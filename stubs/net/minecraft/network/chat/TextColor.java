// Stand-in for Minecraft's TextColor: the members Valvilor uses, plain behaviour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;
    private final String name;

    private TextColor(int value, String name) { this.value = value & 0xFFFFFF; this.name = name; }

    public static TextColor m_131266_(int rgb) { return new TextColor(rgb, null); }
    /**
     * A new instance is made on each call, whereas Minecraft hands back one shared colour per
     * legacy format.
     */
    public static TextColor fromLegacyFormat(ChatFormatting f) { return f.isColor() ? new TextColor(f.getColor(), f.getName()) : null; }

    public int getValue() { return value; }
    @Override public boolean equals(Object o) { return o instanceof TextColor c && c.value == value; }
    @Override public int hashCode() { return value; }
    @Override public String toString() { return name != null ? name : String.format("#%06X", value); }
}
