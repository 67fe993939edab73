// Stand-in for Forge's ForgeEventFactory: the members Valvilor uses, plain behaviour.
package net.minecraftforge.event;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

// No listener in the stand-in changes these, so each returns what Forge returns then.
public class ForgeEventFactory {
    public static int onArrowLoose(ItemStack stack, Level level, Player player, int charge, boolean hasAmmo) { return charge; }
    public static InteractionResultHolder<ItemStack> onArrowNock(ItemStack item, Level level, Player player, InteractionHand hand, boolean hasAmmo) { return null; }
    public static boolean onAnimalTame(Animal animal, Player tamer) { return false; }
}
