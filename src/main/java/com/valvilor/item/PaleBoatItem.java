/*
 * Item use that places a PaleBoat or PaleChestBoat where the player's ray hits. It rejects misses,
 * any spot where the player's eye lies inside a nearby entity's enlarged box, and non-block hits,
 * then checks the boat's box for room before spawning it on the server and shrinking the stack.
 */
package com.valvilor.item;

import com.valvilor.entity.PaleBoat;
import com.valvilor.entity.PaleChestBoat;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Right-click a block or fluid to place a pale-wood boat (or a chest variant)
 * where the player is looking.
 */
public class PaleBoatItem extends Item {

    /**
     * Fixed per item: true builds PaleChestBoat, false builds PaleBoat.
     */
    private final boolean chest;

    public PaleBoatItem(boolean chest, Properties properties) {
        super(properties);
        this.chest = chest;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // Ray cast with ClipContext.Fluid.ANY, so fluid surfaces count as hits too.
        HitResult hit = m_41435_(level, player, ClipContext.Fluid.ANY);
        if (hit.m_6662_() == HitResult.Type.MISS) {
            return InteractionResultHolder.m_19098_(stack);
        }

        // No placing while the player's eye is inside a nearby entity's box.
        Vec3 view = player.m_20252_(1.0f);
        // Candidate blockers come from the player's box combined with the view vector times 5.0
        // and a 1.0 margin, filtered by ENTITY_PREDICATE.
        List<Entity> blockers = level.m_6249_(
                player, player.m_20191_()
                        .m_82369_(view.m_82490_(5.0)).m_82400_(1.0), ENTITY_PREDICATE);
        if (!blockers.isEmpty()) {
            Vec3 eye = player.m_146892_();
            for (Entity e : blockers) {
                // Each box is grown by that entity's own m_6143_() value before the eye test.
                AABB box = e.m_20191_().m_82400_(e.m_6143_());
                if (box.m_82390_(eye)) {
                    return InteractionResultHolder.m_19098_(stack);
                }
            }
        }

        // Only a BLOCK result places a boat; every other type passes with the stack untouched.
        if (hit.m_6662_() != HitResult.Type.BLOCK) {
            return InteractionResultHolder.m_19098_(stack);
        }
        Vec3 at = hit.m_82450_();
        Boat boat = chest
                ? new PaleChestBoat(level, at.f_82479_, at.f_82480_, at.f_82481_)
                : new PaleBoat(level, at.f_82479_, at.f_82480_, at.f_82481_);
        boat.m_146922_(player.m_146908_());

        // No room for the boat's box gives the m_19100_ result instead of the m_19098_ one used by
        // the earlier exits.
        if (!level.m_45756_(boat, boat.m_20191_())) {
            return InteractionResultHolder.m_19100_(stack);
        }
        // Spawning, the game event and the stack change happen only where f_46443_ is false; the
        // stat award and the result below run on both sides.
        if (!level.f_46443_) {
            level.m_7967_(boat);
            level.m_220400_(player, GameEvent.f_157810_, at);
            // The stack shrinks by one unless the abilities flag f_35937_ is set.
            if (!player.m_150110_().f_35937_) {
                stack.m_41774_(1);
            }
        }
        player.m_36246_(Stats.f_12982_.m_12902_(this));
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    private static final Predicate<Entity> ENTITY_PREDICATE =
            EntitySelector.f_20408_.and(Entity::m_6087_);
}
