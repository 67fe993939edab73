// Stand-in for Minecraft's ChatFormatting: the members Valvilor uses, plain behaviour.
package net.minecraft;

public enum ChatFormatting {
    AQUA, BOLD, DARK_AQUA, DARK_GRAY, DARK_GREEN, DARK_PURPLE, DARK_RED, GOLD, GRAY, ITALIC, LIGHT_PURPLE, RED, YELLOW;
}
