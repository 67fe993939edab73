// Stand-in for Minecraft's UseOnContext: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {
    public BlockPos m_8083_() { return null; }
    public InteractionHand m_43724_() { return null; }
    public Direction m_8125_() { return null; }
    public ItemStack m_43722_() { return null; }
    public Level m_43725_() { return null; }
    public Player m_43723_() { return null; }
}
