/*
 * Summons two tamed spirit wolves on use, server side only, placed left and right of the player
 * and slightly ahead. If a wolf's spot collides it spawns in the player's own block. Each wolf is
 * finalized, tamed, set standing, added to the level, then announced with particles. The whole use
 * ends with two sounds and a cooldown that is applied on both sides, even if a wolf type fails to
 * create.
 */
package com.valvilor.item;

import com.valvilor.registry.ModEntities;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Fenrir Amulet — summons the spirit wolves Skoll and Hati, tamed to the
 * player, on either side of them. Long cooldown.
 */
public class FenrirAmuletItem extends Item {

    /** 4 minutes. */
    public static final int COOLDOWN = 4 * 60 * 20;

    public FenrirAmuletItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level instanceof ServerLevel sl) {
            // Skoll and Hati appear side by side next to the player; if the spot is
            // blocked they appear at the player's own position
            int i = 0;
            // The first entry gets side +1 and the second -1, so the two wolves mirror each other.
            for (var wolfType : List.of(ModEntities.SKOLL.get(), ModEntities.HATI.get())) {
                var wolf = wolfType.m_20615_(sl);
                // A wolf that can't be created is skipped, but i is not advanced for it.
                if (wolf == null) continue;
                double side = (i++ == 0) ? 1.0 : -1.0;
                double yaw = Math.toRadians(player.m_146908_());
                // Worked case: at yaw 0, x = px - 1.8 * side and z = pz + 0.8. The first wolf
                // lands at px - 1.8 and the second at px + 1.8, both 0.8 blocks toward +z, which
                // is where the player faces at yaw 0.
                double x = player.m_20185_() - Math.cos(yaw) * 1.8 * side - Math.sin(yaw) * 0.8;
                double z = player.m_20189_() - Math.sin(yaw) * 1.8 * side + Math.cos(yaw) * 0.8;
                BlockPos spawn = BlockPos.m_274561_(x, player.m_20186_(), z);
                // The test uses the wolf type's own bounding box at the exact point, so a larger
                // type needs more free room.
                if (!sl.m_45756_(wolf, wolf.m_6095_().m_20680_().m_20384_(x, player.m_20186_(), z))) spawn = player.m_20183_();
                // Whichever block was chosen, the wolf is centred on it and faces where the player
                // faces.
                wolf.m_7678_(spawn.m_123341_() + 0.5, spawn.m_123342_(), spawn.m_123343_() + 0.5, player.m_146908_(), 0f);
                // Spawn setup uses the local difficulty at the chosen block and a summoned reason.
                wolf.m_6518_(sl, sl.m_6436_(spawn), MobSpawnType.MOB_SUMMONED, null, null);
                // Taming comes before adding to the level, so the wolf enters the world already
                // owned and not sitting.
                wolf.m_21828_(player);
                wolf.m_21839_(false);
                sl.m_7967_(wolf);
                wolf.announce();
                sl.m_8767_(ParticleTypes.f_123810_, wolf.m_20185_(), wolf.m_20186_() + 0.6, wolf.m_20189_(), 30, 0.5, 0.5, 0.5, 0.08);
            }
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12620_, SoundSource.PLAYERS, 2.0f, 0.6f);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_276532_, SoundSource.PLAYERS, 1.0f, 0.7f);
        }
        // The cooldown runs on the client too, so the item greys out at once.
        player.m_36335_().m_41524_(this, COOLDOWN);
        // Reports success on the client and consume on the server.
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        // The stack always shows the enchantment glint.
        return true;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Tooltip lines are translation keys; the text comes from the language files.
        tooltip.add(Component.m_237115_("tooltip.valvilor.fenrir_amulet").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.valvilor.fenrir_amulet.skoll").m_130940_(ChatFormatting.YELLOW));
        tooltip.add(Component.m_237115_("tooltip.valvilor.fenrir_amulet.hati").m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("tooltip.valvilor.fenrir_amulet.cd").m_130940_(ChatFormatting.GRAY));
    }
}
