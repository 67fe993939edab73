/*
 * Drives Ymir's boss fight the way a player would. The boss comes from its spawn egg, and the
 * server is ticked while the player is pinned to one spot and healed back to full after each tick.
 * The boss's health is set just above a threshold so that one real player hit takes it past. The
 * static helpers take the Game as an argument so other tests can reuse them. The g field gives
 * each test method its own Game, since JUnit makes a fresh instance for each test by default.
 */
package com.valvilor;

import static org.junit.jupiter.api.Assertions.*;

import com.valvilor.celestium.Holy;
import com.valvilor.entity.Finir;
import com.valvilor.entity.IceBoulder;
import com.valvilor.entity.Ymir;
import com.valvilor.registry.ModItems;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerBossEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** J44: Ymir's intro, attacks, phase 2, Finir summoned at 66 % and 33 %, and the flag its death leaves on nearby players. */
class YmirTest {
    final Game g = Game.start();

    /** The player uses the spawn egg on the ground at (x, z), or on a block; the creature it made. */
    static <T extends Entity> T egg(Game g, Supplier<? extends Item> egg, int x, int z, Class<T> type) {
        return egg(g, egg, g.ground(x, z), type);
    }

    /**
     * Takes the last entity of the type in the level's list as the one the egg made; if there is
     * none, get(-1) throws.
     */
    static <T extends Entity> T egg(Game g, Supplier<? extends Item> egg, BlockPos on, Class<T> type) {
        g.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(egg.get()));
        g.player.useItemOn(on, Direction.UP, InteractionHand.MAIN_HAND);
        List<T> found = all(g, type);
        return found.get(found.size() - 1);
    }

    static <T extends Entity> List<T> all(Game g, Class<T> type) {
        return g.level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    /** Ticks with the player standing at (x, y, z) and healed after every blow; the damage it took. */
    static float fight(Game g, int ticks, double x, double y, double z) {
        float taken = 0;
        for (int i = 0; i < ticks; i++) {
            // Moving the player back and clearing its velocity every tick keeps the same spot and
            // distance whatever the hits do.
            g.player.m_6034_(x, y, z);
            g.player.m_20256_(Vec3.f_82478_);
            g.tick(1);
            // Health is full before each tick, so max minus current is that tick's damage; healing
            // afterwards means the player never dies and no damage is counted twice.
            taken += g.player.m_21233_() - g.player.m_21223_();
            g.player.m_21153_(g.player.m_21233_());
        }
        return taken;
    }

    /** The boss is worn down to just above {@code fraction} of its health, then the player's blow takes it past. */
    static void strike(Game g, LivingEntity boss, float fraction) {
        g.tick(10);
        // Ymir's 250 health at 0.66 gives 165.2, so the hit must deal at least 0.2 to reach 165;
        // at fraction 0 it is 0.2 and the blow kills.
        boss.m_21153_(boss.m_21233_() * fraction + 0.2F);
        g.player.m_5706_(boss);
        assertTrue(boss.m_21223_() <= boss.m_21233_() * fraction, "the blow landed: " + boss.m_21223_());
    }

    static ServerBossEvent bar(ServerPlayer p) {
        // Exactly one boss bar per player; a second one fails here.
        assertEquals(1, p.bossEvents.size());
        return p.bossEvents.iterator().next();
    }

    @Test
    void j44_ymirIntroAttacksSummonsFinirAndFlagsItsSlayers() {
        ServerPlayer far = g.server.login("Far");
        far.m_6034_(90.5, -60, 0.5);
        Ymir ymir = egg(g, ModItems.YMIR_SPAWN_EGG, 6, 0, Ymir.class);
        // A fixed seed makes whatever Ymir draws from its random repeat from run to run.
        ymir.m_217043_().setSeed(44);
        g.tick(1);
        ServerBossEvent bar = bar(g.player);
        assertEquals("entity.valvilor.ymir", bar.getName().getString());
        assertSame(bar, bar(far), "a player 90 blocks off tracks it too");

        g.player.m_5706_(ymir);
        assertEquals(250, ymir.m_21223_(), "untouchable during its intro");
        assertEquals(0, fight(g, 55, 0.5, -60, 0.5), "no attack during the intro");
        assertTrue(fight(g, 200, 0.5, -60, 0.5) > 10, "then it strikes");

        strike(g, ymir, 0.66F);
        g.tick(1);
        // The bar follows health after one tick: 165 of 250 shows as 0.66.
        assertEquals(0.66F, bar.getProgress(), 0.01F);
        // Fights one tick at a time, up to 60 ticks, stopping once the first Finir appears.
        for (int i = 0; i < 60 && all(g, Finir.class).isEmpty(); i++) fight(g, 1, 0.5, -60, 0.5);
        List<Finir> finir = all(g, Finir.class);
        assertEquals(2, finir.size(), "a roar calls two Finir at 66 %");
        for (Finir f : finir) {
            assertSame(g.player, f.m_5448_());
            // Each Finir targets the player and appears within 6 blocks of Ymir; each is then
            // removed so the next count starts from zero.
            assertTrue(f.m_20270_(ymir) < 6);
            f.m_146870_();
        }
        assertFalse(ymir.isPhase2());
        strike(g, ymir, 0.33F);
        assertTrue(ymir.isPhase2());
        fight(g, 60, 0.5, -60, 0.5);
        assertEquals(2, all(g, Finir.class).size(), "two more at 33 %");
        all(g, Finir.class).forEach(Entity::m_146870_);
        fight(g, 60, 0.5, -60, 0.5);
        assertTrue(all(g, Finir.class).isEmpty(), "and no more");

        strike(g, ymir, 0F);
        assertTrue(ymir.m_21224_());
        assertEquals(0, bar.getProgress());
        assertEquals("message.valvilor.ymir_defeated", g.player.messages.get(0).getString());
        // The flag appears on the 50th tick after the killing blow, not on the 49th.
        g.tick(49);
        assertFalse(Holy.persisted(g.player).m_128471_(Ymir.SLEW_YMIR));
        g.tick(1);
        assertTrue(Holy.persisted(g.player).m_128471_(Ymir.SLEW_YMIR));
        // The stored time equals the level's time value at the tick that set the flag.
        assertEquals(g.level.m_46467_(), Holy.persisted(g.player).m_128454_(Ymir.SLEW_YMIR_TIME));
        assertEquals("message.valvilor.something_awoke", g.player.messages.get(1).getString());
        assertTrue(g.player.f_8906_.sent.stream().anyMatch(p -> p instanceof ClientboundSoundPacket s
                && s.getSound().m_203334_().getLocation().getPath().equals("ambient.distant_roar")), "a distant roar");
        assertEquals("message.valvilor.ymir_defeated", far.messages.get(0).getString());
        assertFalse(Holy.persisted(far).m_128471_(Ymir.SLEW_YMIR), "but only players within 64 blocks are marked");
        g.tick(5);
        assertTrue(ymir.m_213877_());
        g.tick(1);
        assertTrue(g.player.bossEvents.isEmpty(), "its bar leaves with it");
    }

    @Test
    void phaseTwoThrowsTwoBouldersAndBothSummonsComeFromOneBlow() {
        Ymir ymir = egg(g, ModItems.YMIR_SPAWN_EGG, 6, 0, Ymir.class);
        ymir.m_217043_().setSeed(2);
        // Before phase 2, every throw makes exactly one boulder.
        assertEquals(Set.of(1), throwsAtRange(ymir), "one boulder a throw");

        ymir.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200));
        ymir.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 200));
        assertTrue(ymir.m_21220_().isEmpty(), "slowness and poison refused");
        assertFalse(ymir.m_6469_(g.level.m_269111_().m_269109_(), 5), "freezing refused");

        // Going from full health to 0.3 in one blow passes both the 66 % and the 33 % marks.
        strike(g, ymir, 0.3F);
        // The player stands 3 blocks east of Ymir while the summons come.
        fight(g, 100, ymir.m_20185_() + 3, -60, ymir.m_20189_());
        assertEquals(4, all(g, Finir.class).size(), "past 66 % and 33 % at once: both roars");
        all(g, Finir.class).forEach(Entity::m_146870_);
        assertEquals(Set.of(2), throwsAtRange(ymir), "two boulders a throw in phase 2");
    }

    /** The player keeps 20 blocks from Ymir; how many boulders each throw made. */
    Set<Integer> throwsAtRange(Ymir ymir) {
        // seen holds the ids of boulders already counted; perThrow collects how many new boulders
        // each tick brought.
        Set<Integer> seen = new HashSet<>(), perThrow = new HashSet<>();
        for (int i = 0; i < 400; i++) {
            fight(g, 1, ymir.m_20185_() + 20, -60, ymir.m_20189_());
            int fresh = 0;
            // A boulder is new the first time its id is seen, so a throw counts as the boulders
            // that appear in the same tick; a result of {1} means every tick that made boulders
            // made exactly one.
            for (IceBoulder b : all(g, IceBoulder.class)) if (seen.add(b.m_19879_())) fresh++;
            if (fresh > 0) perThrow.add(fresh);
        }
        return perThrow;
    }
}
