/*
 * Exercises two summoning blocks: the Ymir seal, which announces itself and then spawns Ymir once,
 * and the abyss altar, which calls a boss meteor that brings Kryzthar. Each test places the block,
 * advances ticks, and checks messages, the USED and ACTIVE flags and spawned entities. The other
 * two tests move the player and switch game mode to show both blocks wait for a survival player
 * within range.
 */
package com.valvilor;

import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.block.AbyssAltarBlock;
import com.valvilor.block.YmirSealBlock;
import com.valvilor.entity.Kryzthar;
import com.valvilor.entity.MeteorEntity;
import com.valvilor.entity.Ymir;
import com.valvilor.registry.ModBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

/** J08 and J09: the Ymir seal and the abyss altar wake their bosses when a survival player comes near. */
class BossSummonTest {
    final Game g = Game.start();

    <T extends Entity> List<T> all(Class<T> type) {
        // Live entities of one type, in the order the level lists them. Tests take get(0) as the
        // one boss or meteor.
        return g.level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Test
    void j08_ymirSealWakesYmirOnce() {
        BlockPos seal = new BlockPos(6, -60, 0);
        g.level.m_46597_(seal, ModBlocks.YMIR_SEAL.get().m_49966_());
        // By 10 ticks the seal has sent its message as an overlay, but no Ymir exists yet.
        g.tick(10);
        assertEquals("message.valvilor.ymir_awakens", g.player.messages.get(0).getString());
        assertTrue(g.player.messageOverlay.get(0));

        // No Ymir at 65 ticks and one at 75, so the spawn falls between those marks.
        g.tick(55); // still building up
        assertTrue(all(Ymir.class).isEmpty());
        g.tick(10);
        Ymir ymir = all(Ymir.class).get(0);
        // Ymir stands within squared distance 2 of the centre of the block above the seal, and its
        // saved Home is that block.
        assertTrue(ymir.m_20275_(6.5, -59.5, 0.5) < 2);
        assertEquals(seal.m_7494_(), NbtUtils.m_129239_(ymir.m_20240_(new CompoundTag()).m_128469_("Home")));
        // USED is what keeps the seal from firing again below.
        assertTrue(g.level.m_8055_(seal).m_61143_(YmirSealBlock.USED));

        // After Ymir is removed, 100 ticks bring no new Ymir and no second message.
        ymir.m_146870_();
        g.tick(100);
        assertTrue(all(Ymir.class).isEmpty());
        assertEquals(1, g.player.messages.size());
    }

    @Test
    void sealIgnoresCreativeAndFarPlayers() {
        // At 10.5 blocks, 40 ticks pass without a summon.
        BlockPos seal = new BlockPos(11, -60, 0); // 10.5 blocks away
        g.level.m_46597_(seal, ModBlocks.YMIR_SEAL.get().m_49966_());
        g.tick(40);
        // At x 4.5 the player is 6.5 blocks off by the same measure, which is near enough, yet
        // creative mode still holds the seal back until survival is set.
        g.player.m_6034_(4.5, -60, 0.5);
        g.player.setGameMode(GameType.CREATIVE);
        g.tick(80);
        assertTrue(all(Ymir.class).isEmpty());
        assertFalse(g.level.m_8055_(seal).m_61143_(YmirSealBlock.USED));
        g.player.setGameMode(GameType.SURVIVAL);
        g.tick(80);
        assertEquals(1, all(Ymir.class).size());
    }

    @Test
    void j09_abyssAltarCallsBossMeteorThatBringsKryzthar() {
        // The altar sits at y -61, so the meteor check below expects about -61 + 70 = 9.
        BlockPos altar = new BlockPos(5, -61, 5);
        g.level.m_46597_(altar, ModBlocks.ABYSS_ALTAR.get().m_49966_());
        g.tick(20);
        // ACTIVE reads true while the altar waits and false once it has fired.
        assertFalse(g.level.m_8055_(altar).m_61143_(AbyssAltarBlock.ACTIVE));
        assertEquals("message.valvilor.boss_awaken", g.player.messages.get(0).getString());
        MeteorEntity meteor = all(MeteorEntity.class).get(0);
        assertTrue(meteor.isBoss());
        // The meteor starts about 70 blocks above the altar, within a tolerance of 2.
        assertEquals(altar.m_123342_() + 70, meteor.m_20186_(), 2.0);

        // Steps one tick at a time, for at most 200 ticks, until the meteor is removed. Exactly
        // one Kryzthar must follow.
        for (int i = 0; i < 200 && !meteor.m_213877_(); i++) g.tick(1);
        assertTrue(meteor.m_213877_());
        assertEquals(1, all(Kryzthar.class).size());
    }

    @Test
    void altarWaitsForSurvivalPlayerWithinRadiusAndHeight() {
        BlockPos altar = new BlockPos(16, -61, 0); // 15.5 blocks from the player
        g.level.m_46597_(altar, ModBlocks.ABYSS_ALTAR.get().m_49966_());
        g.tick(40);
        // Packed ice at y -53 lets the player stand at -52, straight above the altar but too high,
        // so 40 ticks pass with no summon.
        g.level.m_46597_(new BlockPos(16, -53, 0), Blocks.f_50354_.m_49966_());
        g.player.m_6034_(16.5, -52, 0.5); // standing 9 above it
        g.tick(40);
        // At x 14.5 the player is 1.5 blocks off and level, but in creative mode the altar stays
        // ACTIVE with no meteor. In survival it fires within 20 ticks.
        g.player.m_6034_(14.5, -60, 0.5);
        g.player.setGameMode(GameType.CREATIVE);
        g.tick(40);
        assertTrue(g.level.m_8055_(altar).m_61143_(AbyssAltarBlock.ACTIVE));
        assertTrue(all(MeteorEntity.class).isEmpty());
        g.player.setGameMode(GameType.SURVIVAL);
        g.tick(20);
        assertFalse(g.level.m_8055_(altar).m_61143_(AbyssAltarBlock.ACTIVE));
    }
}
