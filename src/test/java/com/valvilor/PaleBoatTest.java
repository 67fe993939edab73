/*
 * Checks that the pale boat and pale chest boat items place a boat where the player's look ray
 * meets the ground, refuse to place in the wrong conditions, and break into their own items. place
 * sets the main-hand item and pitch and uses it, returning the interaction result. breakIt punches
 * a boat until it is gone and collects every item entity in the level. Each scenario starts a
 * fresh game, so earlier boats and drops never mix into later checks.
 */
package com.valvilor;

import static com.valvilor.ArmourTest.spawn;
import static com.valvilor.registry.ModItems.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.entity.PaleBoat;
import com.valvilor.entity.PaleChestBoat;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** J29: pale boats are placed where the player looks and break into pale items. */
class PaleBoatTest {

    /** The player, looking down at this pitch, uses the item; returns the result. */
    static InteractionResult place(Game g, Item boat, float pitch) {
        g.player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(boat));
        g.player.m_146926_(pitch);
        return g.player.useItem(InteractionHand.MAIN_HAND);
    }

    static List<Boat> boats(Game g) {
        return g.level.getAllEntities().stream().filter(e -> e instanceof Boat).map(e -> (Boat) e).toList();
    }

    /** The player punches the boat until it breaks; returns the dropped items. */
    static List<Item> breakIt(Game g, Entity boat) {
        // Punches with an empty hand, up to 20 times with 5 ticks between each, and fails if the
        // boat is still there.
        g.player.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        for (int i = 0; i < 20 && !boat.m_213877_(); i++) {
            g.tick(5);
            g.player.m_5706_(boat);
        }
        assertTrue(boat.m_213877_());
        // Collects every item entity in the level, not only those from this boat.
        return g.level.getAllEntities().stream().filter(e -> e instanceof ItemEntity)
                .map(e -> ((ItemEntity) e).getItem().m_41720_()).toList();
    }

    @Test
    void j29_paleBoatsArePlacedWhereThePlayerLooksAndBreakIntoPaleItems() {
        Game g = Game.start();
        // At 45° the ray drops as far as it travels forward, so from eye height it hits the ground
        // eye-height blocks ahead of the player's z of 0.5.
        assertEquals(InteractionResult.CONSUME, place(g, PALE_BOAT.get(), 45));
        Boat boat = boats(g).get(0);
        assertInstanceOf(PaleBoat.class, boat);
        double ahead = 0.5 + g.player.getEyeHeight();
        assertEquals(-60, boat.m_20186_(), 1e-6);
        assertEquals(ahead, boat.m_20189_(), 1e-3, "on the ground where the look ray meets it");
        assertTrue(g.player.m_21205_().m_41619_(), "used up in survival");
        assertEquals(List.of(PALE_BOAT.get()), breakIt(g, boat));

        g = Game.start();
        place(g, PALE_CHEST_BOAT.get(), 45);
        PaleChestBoat chest = (PaleChestBoat) boats(g).get(0);
        // Iron is stored in the chest boat so its contents are checked among the drops.
        chest.m_6836_(0, new ItemStack(Items.IRON_INGOT, 5));
        List<Item> drops = breakIt(g, chest);
        assertTrue(drops.contains(PALE_CHEST_BOAT.get()) && drops.contains(Items.IRON_INGOT), drops.toString());
    }

    @Test
    void noBoatWhenLookingAtTheSkyIntoAWallOrFromInsideAnEntity() {
        Game g = Game.start();
        // Pitch -30 looks upward, so nothing is hit and the use passes.
        assertEquals(InteractionResult.PASS, place(g, PALE_BOAT.get(), -30));
        g.level.m_46597_(new BlockPos(0, -59, 2), Blocks.f_50069_.m_49966_());
        // A block one above ground two blocks ahead, looked at straight on, leaves no room and the
        // use fails.
        assertEquals(InteractionResult.FAIL, place(g, PALE_BOAT.get(), 0), "no room against a wall");
        g.level.m_46597_(new BlockPos(0, -59, 2), Blocks.f_50016_.m_49966_());
        // A zombie placed where the player stands puts the eye inside an entity, so the use
        // passes.
        Entity inTheWay = spawn(g, EntityType.ZOMBIE, 0, 0);
        assertEquals(InteractionResult.PASS, place(g, PALE_BOAT.get(), 45), "the player's eye is inside an entity");
        inTheWay.m_146870_();
        g.player.setGameMode(GameType.CREATIVE);
        assertEquals(InteractionResult.CONSUME, place(g, PALE_BOAT.get(), 45));
        assertFalse(g.player.m_21205_().m_41619_(), "kept in creative");
        // The three earlier attempts placed nothing, so this is the only boat.
        assertEquals(1, boats(g).size());
    }
}
