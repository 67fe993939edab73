/*
 * Drives the /valvilor command through a started Game. One test runs the meteor, celestial and
 * nidhoggr subcommands as the game's player and checks the entity each one spawns. The other runs
 * the command from a console source with no player and from a permission-0 source, and expects
 * both to return 0 and spawn nothing.
 */
package com.valvilor;

import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.entity.MeteorEntity;
import com.valvilor.entity.NidhoggrVortex;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

/** J04: /valvilor meteor|celestial|nidhoggr as an op player; a source without a player fails cleanly. */
class CommandTest {

    /**
     * Searches a fixed box 200 blocks wide, centred on the origin and covering y -64 to 320, so
     * spawned entities are found wherever they end up.
     */
    private static <T extends Entity> List<T> around(Game g, Class<T> type) {
        return g.level.m_45976_(type, new AABB(-100, -64, -100, 100, 320, 100));
    }

    @Test
    void j04_subcommandsSpawnMeteorCelestialMeteorAndVortex() {
        Game g = Game.start();
        assertEquals(1, g.command("/valvilor meteor"));
        MeteorEntity meteor = around(g, MeteorEntity.class).get(0);
        assertFalse(meteor.isCelestial());
        assertEquals("command.valvilor.meteor", g.player.messages.get(g.player.messages.size() - 1).getString());
        // falls on a diagonal and strikes the point 40 blocks ahead (yaw 0 faces +z), leaving a crater there
        for (int t = 0; t < 200 && meteor.m_6084_(); t++) g.tick(1);
        assertFalse(meteor.m_6084_());
        // The block at the impact point must have changed, while the one 40 blocks back under the
        // origin has not, so the crater stays local.
        assertNotSame(Blocks.f_50440_, g.level.m_8055_(new BlockPos(0, -61, 40)).m_60734_());
        assertSame(Blocks.f_50440_, g.level.m_8055_(new BlockPos(0, -61, 0)).m_60734_());

        assertEquals(1, g.command("valvilor celestial"));
        assertTrue(around(g, MeteorEntity.class).stream().anyMatch(MeteorEntity::isCelestial));

        assertEquals(1, g.command("valvilor nidhoggr"));
        NidhoggrVortex vortex = around(g, NidhoggrVortex.class).get(0);
        // The vortex's z must land within 1 of 25.5.
        assertEquals(25.5, vortex.m_20189_(), 1.0);
    }

    @Test
    void j04_refusedWithoutPlayerOrPermission() {
        Game g = Game.start();
        // A null entity at permission level 4 has the rights but no player, so the command must
        // fail and still leave feedback.
        CommandSourceStack console = new CommandSourceStack(null, g.level, 4, "Server");
        assertEquals(0, g.server.runCommand(console, "valvilor meteor"));
        assertFalse(console.feedback.isEmpty());
        // The real player at level 0 tests the permission gate apart from the player check.
        CommandSourceStack guest = new CommandSourceStack(g.player, g.level, 0, "Dev");
        assertEquals(0, g.server.runCommand(guest, "valvilor meteor"));
        assertTrue(around(g, MeteorEntity.class).isEmpty());
    }
}
