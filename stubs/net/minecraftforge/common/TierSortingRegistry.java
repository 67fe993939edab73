// Stand-in for Forge's TierSortingRegistry: the members Valvilor uses, plain behaviour.
package net.minecraftforge.common;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.block.state.BlockState;

public class TierSortingRegistry {
    public static Tier registerTier(Tier tier, ResourceLocation name, List<Object> after, List<Object> before) { return tier; }
    public static List<Tier> getSortedTiers() { return null; }
    public static boolean isCorrectTierForDrops(Tier tier, BlockState state) { return false; }
}
