package com.valvilor.item;

import com.valvilor.celestium.CelestialStorm;
import com.valvilor.celestium.Holy;
import com.valvilor.registry.ModItems;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * The Celestial Staff.
 * <p>
 * Right-click calls a {@link CelestialStorm} of {@link #BOLTS} bolts down on the
 * ground below the point the player looks at, up to {@link #RANGE} blocks ahead.
 */
public class CelestialStaffItem extends Item {

    /**
     * Length in blocks of the look ray from the eyes. A cast that hits nothing still lands at the
     * ray's far end, then drops to the ground below it.
     */
    public static final double RANGE = 48.0;
    public static final int BOLTS = 5;

    public CelestialStaffItem(Properties props) {
        super(props);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (level instanceof ServerLevel sl) {
            Vec3 from = player.m_146892_();
            Vec3 look = player.m_20154_();
            Vec3 to = from.m_82549_(look.m_82490_(RANGE));
            var hit = level.m_45547_(new ClipContext(
                    from, to, ClipContext.Block.COLLIDER,
                    ClipContext.Fluid.NONE, player));
            // On a miss the far end of the ray is used, so casting into open sky lands RANGE
            // blocks ahead.
            Vec3 impact = hit.m_6662_() == HitResult.Type.MISS ? to : hit.m_82450_();
            // Drop the volley at ground level under the impact, not at impact-altitude (in case the
            // staff hits the side of a building — we want bolts to fall on the ground, not the wall).
            BlockPos groundPos = BlockPos.m_274446_(impact);
            // Walk down until we find the first non-air block (or run out of headroom).
            int drop = 0;
            // Bounded by 48 steps and by level.m_141937_(), so an open column cannot loop on. If a
            // bound stops the walk, groundY is wherever it stopped.
            while (drop < 48 && groundPos.m_123342_() > level.m_141937_()
                    && level.m_8055_(groundPos.m_7495_()).m_60795_()) {
                groundPos = groundPos.m_7495_();
                drop++;
            }
            // Example: an impact at y 70.3 gives y 70. If 64 to 69 are air and 63 is solid, the
            // walk stops at 64 with drop 6, so groundY is 64.
            double groundY = groundPos.m_123342_();
            // Only Y is snapped to the ground. X and Z keep the unrounded impact coordinates.
            sl.m_7967_(new CelestialStorm(sl, new Vec3(impact.f_82479_, groundY, impact.f_82481_),
                    player, BOLTS, 3.6, 7f, 2.2));

            // Casting flash just in front of the player's eyes.
            Holy.burst(sl, player.m_146892_().m_82549_(player.m_20154_().m_82490_(0.8)), 12, 0.2);
            sl.m_5594_(null, player.m_20183_(),
                    SoundEvents.f_276532_,
                    SoundSource.PLAYERS, 1.0f, 1.5f);

            // Durability is taken only in the server branch.
            stack.m_41622_(1, player, p -> p.m_21190_(hand));
        }
        // Set outside the server branch, so this runs on both sides.
        player.m_36335_().m_41524_(this, 40); // 2 s
        player.m_21011_(hand, true);
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public boolean m_6832_(ItemStack stack, ItemStack repair) {
        return repair.m_150930_(ModItems.CELESTIUM_INGOT.get());
    }

    @Override
    public int m_6473_() {
        return 32;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip,
                                TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.valvilor.celestial_staff").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.valvilor.celestial_staff.desc").m_130940_(ChatFormatting.GRAY));
    }
}
