// Stand-in for Minecraft's GuiGraphics: the members Valvilor uses, plain behaviour.
package net.minecraft.client.gui;

public class GuiGraphics {
}
