// Stand-in for Minecraft's BlockPlaceContext: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item.context;

public class BlockPlaceContext extends UseOnContext {
}
