// Stand-in for Minecraft's Screen: the members Valvilor uses, plain behaviour.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected Screen(Component title) { }
}
