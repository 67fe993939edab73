// Stand-in for Minecraft's Animal: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.animal;

import java.util.EnumSet;
import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    private int inLove;
    private UUID loveCause;

    protected Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }

    /**
     * Always false here; Minecraft's Animal accepts wheat.
     */
    public boolean m_6898_(ItemStack stack) { return false; }
    public boolean m_27593_() { return inLove > 0; }

    public void m_27595_(Player player) {
        inLove = 600;
        if (player != null) loveCause = player.m_20148_();
        m_9236_().m_7605_(this, (byte) 18);
    }

    public boolean m_7848_(Animal other) {
        return other != this && other.getClass() == getClass() && m_27593_() && other.m_27593_();
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!m_6898_(stack)) return super.m_6071_(player, hand);
        boolean client = m_9236_().f_46443_;
        if (age == 0 && !m_27593_()) {
            if (!client) {
                if (!player.m_150110_().f_35937_) stack.m_41774_(1);
                m_27595_(player);
            }
            return InteractionResult.m_19078_(client);
        }
        if (m_6162_()) {
            if (!player.m_150110_().f_35937_) stack.m_41774_(1);
            m_146740_(-age / 200, true);
            return InteractionResult.m_19078_(client);
        }
        return super.m_6071_(player, hand);
    }

    public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
        AgeableMob child = m_142606_(level, partner);
        // Ages and love reset even with no child; Minecraft does so only once a child exists, and
        // also drops experience and awards breeding stats.
        m_146762_(6000);
        partner.m_146762_(6000);
        inLove = 0;
        partner.inLove = 0;
        if (child == null) return;
        child.m_6863_(true);
        child.m_7678_(m_20185_(), m_20186_(), m_20189_(), 0.0F, 0.0F);
        level.m_7967_(child);
        level.m_7605_(this, (byte) 18);
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        if (age != 0) inLove = 0;
        if (inLove > 0) inLove--;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("InLove", inLove);
        if (loveCause != null) tag.m_128362_("LoveCause", loveCause);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inLove = tag.m_128451_("InLove");
        loveCause = tag.m_128403_("LoveCause") ? tag.m_128342_("LoveCause") : null;
    }

    /**
     * Minecraft's BreedGoal is a class of its own in the goal package and takes a speed; this one
     * always moves at 1.0.
     */
    protected static class BreedGoal extends Goal {
        private final Animal animal;
        private Animal partner;
        private int loveTime;

        public BreedGoal(Animal animal) {
            this.animal = animal;
            m_7021_(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean m_8036_() {
            if (!animal.m_27593_()) return false;
            partner = null;
            double best = Double.MAX_VALUE;
            for (Animal other : animal.m_9236_().m_6443_(animal.getClass(), animal.m_20191_().m_82400_(8.0), animal::m_7848_)) {
                double d = animal.m_20280_(other);
                if (d < best) { best = d; partner = other; }
            }
            return partner != null;
        }

        @Override
        public boolean m_8045_() { return partner.m_6084_() && partner.m_27593_() && loveTime < 60; }

        @Override
        public void m_8041_() { partner = null; loveTime = 0; }

        @Override
        public void m_8037_() {
            animal.m_21563_().m_24960_(partner, 10.0F, 40.0F);
            animal.m_21573_().m_5624_(partner, 1.0);
            if (++loveTime >= adjustedTickDelay(60) && animal.m_20280_(partner) < 9.0 && animal.m_9236_() instanceof ServerLevel level)
                animal.spawnChildFromBreeding(level, partner);
        }
    }
}
