/*
 * Shield item that keeps the base ShieldItem behaviour and adds a Kind-driven texture frame, a
 * repair material resolved on demand and a per-kind tooltip line. texture(long) turns a game time
 * into a frame path for whichever renderer asks, and initializeClient gives the client the shared
 * renderer from ModShieldRenderer.get().
 */
package com.valvilor.item;

import com.valvilor.client.ModShieldRenderer;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

/**
 * Shield variant: vanilla blocking behaviour + a per-kind texture that cycles
 * by game time, drawn through {@link ModShieldRenderer}. Repairable with its
 * material item.
 */
public class ModShieldItem extends ShieldItem {

    /**
     * Each constant needs a case in texture and gets its own lowercase tooltip key; the switch
     * there has no default branch, so a new constant without a case fails to compile.
     */
    public enum Kind { VALVILOR, MOON_SILVER, ANCIENT_COPPER, ECLIPSIUM, CELESTIUM }

    private final Kind kind;
    /**
     * Kept as a supplier and resolved on every repair check rather than at construction.
     */
    private final Supplier<Item> repair;

    public ModShieldItem(Properties properties, Kind kind, Supplier<Item> repair) {
        super(properties);
        this.kind = kind;
        this.repair = repair;
    }

    public Kind kind() {
        return kind;
    }

    /** Texture frame for this shield at the given game time. */
    public ResourceLocation texture(long time) {
        String f = switch (kind) {
            // Frame is time / ticksPerFrame % frameCount: at time 100 this gives 100 / 4 = 25 and
            // 25 % 8 = 1, so valvilor_shield_f1.
            case VALVILOR -> "valvilor_shield_f" + (time / 4 % 8);
            case MOON_SILVER -> "moon_silver_shield_f" + (time / 3 % 8);
            case ANCIENT_COPPER -> "ancient_copper_shield"; // static texture
            // Four frames here instead of eight, each held for five ticks.
            case ECLIPSIUM -> "eclipsium_shield_f" + (time / 5 % 4);
            case CELESTIUM -> "celestium_shield_f" + (time / 3 % 8);
        };
        return new ResourceLocation("valvilor", "textures/entity/shield/" + f + ".png");
    }

    @Override
    public boolean m_6832_(ItemStack shield, ItemStack material) {
        return material.m_150930_(repair.get());
    }

    @Override
    public String m_5671_(ItemStack stack) {
        return m_5524_();
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Key suffix is the constant name lowercased, so MOON_SILVER reads
        // tooltip.valvilor.shield.moon_silver.
        tooltip.add(Component.m_237115_("tooltip.valvilor.shield." + kind.name().toLowerCase())
                .m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                return ModShieldRenderer.get();
            }
        });
    }
}
