/*
 * For each of the four chest items, places the chest, opens it, puts a stack into slot 4, closes
 * it, saves the block entity, loads it into a second Game, reopens it there and breaks it. The
 * item list and the menu list match by index, so entry i of one belongs with entry i of the other.
 * Each chest gets its own x (2i - 3, giving -3, -1, 1, 3) and its own stack size (5 + i), so one
 * chest's results cannot pass for another's. lastBlockEvent takes the newest block event from the
 * level's records to check the lid.
 */
package com.valvilor;

import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.block.FrostChestBlock;
import com.valvilor.block.FrostChestBlockEntity;
import com.valvilor.registry.ModItems;
import com.valvilor.registry.ModMenus;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

/** J07: the four themed chests are placed facing the player, open a titled 27-slot menu, keep and drop their items. */
class ThemedChestTest {

    @Test
    void j07_themedChestsPlaceOpenKeepAndDropItems() {
        Game g = Game.start();
        List<RegistryObject<net.minecraft.world.item.Item>> chests =
                List.of(ModItems.FROST_CHEST, ModItems.RUNE_RELIQUARY, ModItems.ABYSSAL_CHEST, ModItems.PALE_CHEST);
        List<RegistryObject<MenuType<ChestMenu>>> menus =
                List.of(ModMenus.FROST_CHEST, ModMenus.RUNE_RELIQUARY, ModMenus.ABYSSAL_CHEST, ModMenus.PALE_CHEST);
        for (int i = 0; i < 4; i++) {
            BlockPos pos = new BlockPos(2 * i - 3, -60, 3);
            g.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(chests.get(i).get()));
            // Used on the top face of the block below pos, so the chest ends up at pos, where the
            // next line reads it.
            g.player.useItemOn(pos.m_7495_(), Direction.UP, InteractionHand.MAIN_HAND);
            BlockState state = g.level.m_8055_(pos);
            // All four chests share FrostChestBlock; variant() tells them apart in the title key
            // below.
            FrostChestBlock block = assertInstanceOf(FrostChestBlock.class, state.m_60734_());
            assertEquals(Direction.NORTH, state.m_61143_(FrostChestBlock.FACING)); // the player looks south at it

            // open: the variant's 27-slot menu and title, the lid told to open
            g.player.useItemOn(pos, Direction.UP, InteractionHand.MAIN_HAND);
            ChestMenu menu = assertInstanceOf(ChestMenu.class, g.player.f_36096_);
            assertSame(menus.get(i).get(), menu.getType());
            assertEquals(27, menu.m_39261_().m_6643_());
            FrostChestBlockEntity chest = (FrostChestBlockEntity) g.level.m_7702_(pos);
            assertEquals("container.valvilor." + block.variant().id, chest.m_5446_().getString());
            // The lid event carries (1, 1) on opening and (1, 0) after the menu is closed.
            assertEquals(new Level.BlockEvent(block, 1, 1), lastBlockEvent(g));
            // 5 + i ingots are carried and dropped into slot 4 with a pickup click.
            menu.setCarried(new ItemStack(Items.IRON_INGOT, 5 + i));
            g.player.clickSlot(4, 0, ClickType.PICKUP);
            g.player.m_6915_();
            assertEquals(new Level.BlockEvent(block, 1, 0), lastBlockEvent(g));

            // saved with the world, loaded into another one
            CompoundTag saved = chest.saveWithFullMetadata();
            Game g2 = Game.start();
            // The block state is set first so that the loaded block entity has its chest block in
            // place.
            g2.level.m_7731_(pos, state, 3);
            g2.level.setBlockEntity(BlockEntity.loadStatic(pos, state, saved));
            g2.player.useItemOn(pos, Direction.UP, InteractionHand.MAIN_HAND);
            // The same count in slot 4 of the reopened menu shows the stack survived the saved
            // tag.
            assertEquals(5 + i, g2.player.f_36096_.f_38839_.get(4).m_7993_().m_41613_());
            g2.player.m_6915_();

            // broken: the stored stack drops
            int n = 5 + i;
            assertTrue(g2.player.breakBlock(pos));
            assertTrue(g2.level.getAllEntities().stream().anyMatch(e -> e instanceof ItemEntity ie
                    && ie.getItem().m_150930_(Items.IRON_INGOT) && ie.getItem().m_41613_() == n));
        }
    }

    static Level.BlockEvent lastBlockEvent(Game g) {
        return g.level.records.stream().filter(r -> r.kind().equals("blockEvent"))
                .map(r -> (Level.BlockEvent) r.what()).reduce((a, b) -> b).orElse(null);
    }
}
