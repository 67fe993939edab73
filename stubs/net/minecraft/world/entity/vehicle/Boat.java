// Stand-in for Minecraft's Boat: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.vehicle;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

public class Boat extends Entity {
    private float damage;
    private int hurtTime;

    public Boat(EntityType<? extends Boat> type, Level level) { super(type, level); }

    /**
     * Always air, so a broken boat drops nothing; Minecraft's Boat returns the boat item for its
     * wood type.
     */
    public Item m_38369_() { return Items.AIR; }

    protected int getMaxPassengers() { return 2; }

    @Override
    protected boolean canAddPassenger(Entity passenger) { return getPassengers().size() < getMaxPassengers(); }

    @Override
    public LivingEntity m_6688_() { return m_146895_() instanceof LivingEntity rider ? rider : null; }

    @Override
    public boolean m_6087_() { return !m_213877_(); }

    @Override
    public boolean m_6094_() { return true; }

    @Override
    public double m_6048_() { return -0.1; }

    @Override
    public InteractionResult interact(Player player, InteractionHand hand) {
        if (player.m_36341_()) return InteractionResult.PASS;
        if (m_9236_().f_46443_) return InteractionResult.SUCCESS;
        return player.m_20329_(this) ? InteractionResult.CONSUME : InteractionResult.PASS;
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        if (m_9236_().f_46443_ || m_213877_()) return true;
        hurtTime = 10;
        damage += amount * 10.0F;
        boolean creative = source.m_7639_() instanceof Player p && p.m_150110_().f_35937_;
        if (creative || damage > 40.0F) {
            // Drops regardless of the doEntityDrops game rule, which Minecraft's Boat checks
            // first.
            if (!creative) destroy(source);
            m_146870_();
        }
        return true;
    }

    protected void destroy(DamageSource source) {
        if (m_38369_() != Items.AIR) m_19998_(m_38369_());
    }

    /**
     * Simplified movement; Minecraft's Boat works out buoyancy and friction from its water status
     * and ramps turning through a rotation speed.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (hurtTime > 0) hurtTime--;
        if (damage > 0.0F) damage -= 1.0F;
        Vec3 v = m_20184_();
        if (m_6688_() instanceof Player rider) {
            m_146922_(m_146908_() - Math.signum(rider.f_20900_) * 5.0F);
            double push = rider.f_20902_ > 0.0F ? 0.04 : rider.f_20902_ < 0.0F ? -0.005 : 0.0;
            float yaw = m_146908_() * ((float) Math.PI / 180F);
            v = v.m_82520_(-Math.sin(yaw) * push, 0.0, Math.cos(yaw) * push);
        }
        boolean water = m_9236_().m_8055_(m_20183_()).m_60713_(Blocks.f_49990_);
        double friction = water ? 0.9 : m_20096_() ? 0.5 : 0.9;
        v = new Vec3(v.f_82479_ * friction, water ? Math.min(v.f_82480_ + 0.06, 0.1) : v.f_82480_ - 0.04, v.f_82481_ * friction);
        m_20256_(v);
        m_6478_(MoverType.SELF, v);
    }
}
