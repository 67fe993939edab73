// Stand-in for Minecraft's SimpleMenuProvider: the members Valvilor uses, plain behaviour.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

public final class SimpleMenuProvider implements MenuProvider {
    public SimpleMenuProvider(MenuConstructor menuConstructor, Component title) { }
}
