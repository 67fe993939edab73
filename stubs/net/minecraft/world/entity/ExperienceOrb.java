// Stand-in for Minecraft's ExperienceOrb: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private static final int[] SIZES = {2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3, 1};
    private int age;
    private int health = 5;
    private int value;
    private Player followingPlayer;

    public ExperienceOrb(EntityType<? extends ExperienceOrb> type, Level level) { super(type, level); }

    public ExperienceOrb(Level level, double x, double y, double z, int value) {
        this(EntityType.EXPERIENCE_ORB, level);
        m_6034_(x, y, z);
        m_146922_(f_19796_.m_188501_() * 360.0F);
        m_20334_((f_19796_.m_188500_() * 0.2 - 0.1) * 2.0, f_19796_.m_188500_() * 0.4, (f_19796_.m_188500_() * 0.2 - 0.1) * 2.0);
        this.value = value;
    }

    /**
     * Minecraft first tries to merge each split value into a nearby orb of the same value before
     * adding a new orb; this stub always spawns a fresh orb for every split.
     */
    public static void m_147082_(ServerLevel level, Vec3 pos, int amount) {
        while (amount > 0) {
            int v = getExperienceValue(amount);
            amount -= v;
            level.m_7967_(new ExperienceOrb(level, pos.f_82479_, pos.f_82480_, pos.f_82481_, v));
        }
    }

    public static int getExperienceValue(int amount) {
        for (int s : SIZES) if (amount >= s) return s;
        return 1;
    }

    public int getValue() { return value; }
    @Override public boolean isAttackable() { return false; }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_20069_()) {
            Vec3 v = m_20184_();
            m_20334_(v.f_82479_ * 0.99, Math.min(v.f_82480_ + 5.0E-4, 0.06), v.f_82481_ * 0.99);
        } else if (!m_20068_()) {
            m_20256_(m_20184_().m_82520_(0.0, -0.03, 0.0));
        }
        if (f_19797_ % 20 == 1 || followingPlayer == null || followingPlayer.m_213877_() || followingPlayer.m_20280_(this) > 64.0) {
            Player p = m_9236_().m_45924_(m_20185_(), m_20186_(), m_20189_(), 8.0, false);
            followingPlayer = p != null && !p.m_5833_() && p.m_6084_() ? p : null;
        }
        if (followingPlayer != null) {
            Vec3 to = new Vec3(followingPlayer.m_20185_() - m_20185_(), followingPlayer.m_20186_() + followingPlayer.getEyeHeight() / 2.0 - m_20186_(),
                    followingPlayer.m_20189_() - m_20189_());
            double pull = 1.0 - to.m_82553_() / 8.0;
            if (to.m_82556_() < 64.0 && pull > 0.0) m_20256_(m_20184_().m_82549_(to.m_82541_().m_82490_(pull * pull * 0.1)));
        }
        m_6478_(MoverType.SELF, m_20184_());
        // Minecraft scales ground friction by the friction of the block underneath, times 0.98;
        // this stub always uses 0.6, the friction of an ordinary block.
        float friction = m_20096_() ? 0.6F * 0.98F : 0.98F;
        m_20256_(m_20184_().m_82542_(friction, 0.98, friction));
        if (m_20096_()) m_20256_(m_20184_().m_82542_(1.0, -0.9, 1.0));
        age++;
        if (age >= 6000) m_146870_();
    }

    @Override
    public void playerTouch(Player player) {
        if (m_9236_().f_46443_ || player.takeXpDelay != 0) return;
        player.takeXpDelay = 2;
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.f_11871_, player.m_5720_(), 0.1F,
                0.5F * ((f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.7F + 1.8F));
        // Minecraft first spends the value repairing Mending items and grants only what is left;
        // this stub grants the full value.
        player.giveExperiencePoints(value);
        m_146870_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        markHurt();
        health = (int) (health - amount);
        if (health <= 0) m_146870_();
        return true;
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.putShort("Health", (short) health);
        tag.putShort("Age", (short) age);
        tag.m_128405_("Value", value);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        health = tag.getShort("Health");
        age = tag.getShort("Age");
        value = tag.m_128451_("Value");
    }
}
