// Stand-in for Forge's TierSortingRegistry: the members Valvilor uses, plain behaviour.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class TierSortingRegistry {
    private static final Map<ResourceLocation, Tier> TIERS = new LinkedHashMap<>();
    private static final Map<ResourceLocation, List<ResourceLocation>> AFTER = new LinkedHashMap<>();
    private static List<Tier> sorted = List.of();

    static {
        registerTier(Tiers.WOOD, new ResourceLocation("wood"), List.of(), List.of());
        registerTier(Tiers.STONE, new ResourceLocation("stone"), List.of(Tiers.WOOD), List.of());
        registerTier(Tiers.GOLD, new ResourceLocation("gold"), List.of(Tiers.WOOD), List.of(Tiers.STONE));
        registerTier(Tiers.IRON, new ResourceLocation("iron"), List.of(Tiers.STONE), List.of());
        registerTier(Tiers.DIAMOND, new ResourceLocation("diamond"), List.of(Tiers.IRON), List.of());
        registerTier(Tiers.NETHERITE, new ResourceLocation("netherite"), List.of(Tiers.DIAMOND), List.of());
    }

    public static synchronized Tier registerTier(Tier tier, ResourceLocation name, List<Object> after, List<Object> before) {
        if (TIERS.containsKey(name)) throw new IllegalStateException("Duplicate tier name " + name);
        TIERS.put(name, tier);
        List<ResourceLocation> mine = AFTER.computeIfAbsent(name, k -> new ArrayList<>());
        for (Object o : after) mine.add(nameOf(o));
        for (Object o : before) AFTER.computeIfAbsent(nameOf(o), k -> new ArrayList<>()).add(name);
        // Sorts on every registration, so getSortedTiers shows a new tier at once; Forge sorts
        // only when it recalculates the tier order.
        sort();
        return tier;
    }

    private static ResourceLocation nameOf(Object o) {
        if (o instanceof ResourceLocation rl) return rl;
        if (o instanceof String s) return new ResourceLocation(s);
        if (o instanceof Tier t) {
            ResourceLocation rl = getName(t);
            if (rl != null) return rl;
        }
        throw new IllegalArgumentException("Not a registered tier: " + o);
    }

    // Each tier comes after all the tiers it names; ties keep registration order.
    private static void sort() {
        List<ResourceLocation> done = new ArrayList<>();
        List<ResourceLocation> left = new ArrayList<>(TIERS.keySet());
        while (!left.isEmpty()) {
            ResourceLocation next = null;
            for (ResourceLocation rl : left) {
                boolean ready = true;
                for (ResourceLocation dep : AFTER.getOrDefault(rl, List.of()))
                    if (TIERS.containsKey(dep) && !done.contains(dep)) { ready = false; break; }
                if (ready) { next = rl; break; }
            }
            if (next == null) throw new IllegalStateException("Tier sorting has a cycle among " + left);
            left.remove(next);
            done.add(next);
        }
        List<Tier> out = new ArrayList<>();
        for (ResourceLocation rl : done) out.add(TIERS.get(rl));
        sorted = List.copyOf(out);
    }

    public static List<Tier> getSortedTiers() { return sorted; }

    public static ResourceLocation getName(Tier tier) {
        for (Map.Entry<ResourceLocation, Tier> e : TIERS.entrySet()) if (e.getValue() == tier) return e.getKey();
        return null;
    }

    public static boolean isTierSorted(Tier tier) { return getName(tier) != null; }

    public static boolean isCorrectTierForDrops(Tier tier, BlockState state) {
        if (!isTierSorted(tier)) return isCorrectTierVanilla(tier, state);
        for (int i = sorted.indexOf(tier) + 1; i < sorted.size(); i++) {
            TagKey<Block> tag = sorted.get(i).getTag();
            if (tag != null && state.m_204336_(tag)) return false;
        }
        return true;
    }

    private static boolean isCorrectTierVanilla(Tier tier, BlockState state) {
        for (Tiers t : new Tiers[]{Tiers.STONE, Tiers.IRON, Tiers.DIAMOND})
            if (tier.getLevel() < t.getLevel() && state.m_204336_(t.getTag())) return false;
        return true;
    }
}
