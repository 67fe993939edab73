// Stand-in for Minecraft's ResultContainer: the members Valvilor uses, plain behaviour.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;

public class ResultContainer implements Container {
}
