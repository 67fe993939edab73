// Stand-in for Minecraft's AbstractHorse: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.animal.horse;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.Saddleable;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractHorse extends Animal implements OwnableEntity, Saddleable {
    private static final EntityDataAccessor<Boolean> DATA_TAMED = SynchedEntityData.m_135353_(AbstractHorse.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Boolean> DATA_SADDLED = SynchedEntityData.m_135353_(AbstractHorse.class, EntityDataSerializers.f_135035_);
    private UUID ownerUUID;
    protected int temper;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder m_30627_() {
        return m_21552_().m_22268_(Attributes.f_22288_, 0.7).m_22268_(Attributes.f_22276_, 53.0).m_22268_(Attributes.f_22279_, 0.225);
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        f_19804_.m_135372_(DATA_TAMED, false);
        f_19804_.m_135372_(DATA_SADDLED, false);
    }

    @Override
    protected void m_8099_() {
        f_21345_.m_25352_(0, new FloatGoal(this));
        f_21345_.m_25352_(2, new Animal.BreedGoal(this));
        f_21345_.m_25352_(6, new WaterAvoidingRandomStrollGoal(this, 0.7));
        f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 6.0F));
        f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
    }

    public boolean m_30614_() { return f_19804_.m_135370_(DATA_TAMED); }
    public void m_30651_(boolean tamed) { f_19804_.m_135381_(DATA_TAMED, tamed); }
    @Override
    public UUID m_21805_() { return ownerUUID; }
    public void m_30586_(UUID ownerUUID) { this.ownerUUID = ownerUUID; }

    public boolean tameWithName(Player player) {
        m_30586_(player.m_20148_());
        m_30651_(true);
        m_9236_().m_7605_(this, (byte) 7);
        return true;
    }

    @Override
    public boolean m_6741_() { return m_6084_() && !m_6162_() && m_30614_(); }
    @Override
    public boolean m_6254_() { return f_19804_.m_135370_(DATA_SADDLED); }
    @Override
    public void m_5853_(SoundSource source) {
        // The stub only sets a synced flag. Minecraft's horse places a saddle stack in its
        // inventory slot and tracks the saddled state in a flags byte.
        f_19804_.m_135381_(DATA_SADDLED, true);
        if (source != null) m_9236_().m_6269_(null, this, SoundEvents.f_12034_, source, 0.5F, 1.0F);
    }

    protected boolean m_30628_() {
        return !m_20160_() && !m_20159_() && m_30614_() && !m_6162_() && m_21223_() >= m_21233_() && m_27593_();
    }

    /**
     * This always returns false in the stub, so feeding heals, grows and calms nothing and never
     * uses up the item. Minecraft's horse applies the food's effects and reports whether any of
     * them took hold.
     */
    protected boolean m_5994_(Player player, ItemStack stack) { return false; }

    public void m_7564_() {
        ejectPassengers();
        SoundEvent sound = m_7515_();
        if (sound != null) m_5496_(sound, m_6121_(), m_6100_());
    }

    public void doPlayerRide(Player player) {
        if (m_9236_().f_46443_) return;
        player.m_146922_(m_146908_());
        player.m_146926_(m_146909_());
        player.m_20329_(this);
    }

    @Override
    public InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (m_20160_()) return super.m_6071_(player, hand);
        boolean client = m_9236_().f_46443_;
        ItemStack stack = player.m_21120_(hand);
        if (!stack.m_41619_()) {
            if (m_6898_(stack)) {
                if (!client && m_5994_(player, stack) && !player.m_150110_().f_35937_) stack.m_41774_(1);
                return InteractionResult.m_19078_(client);
            }
            if (stack.m_150930_(Items.f_42450_) && m_6741_() && !m_6254_()) {
                if (!client) {
                    m_5853_(SoundSource.NEUTRAL);
                    if (!player.m_150110_().f_35937_) stack.m_41774_(1);
                }
                return InteractionResult.m_19078_(client);
            }
        }
        if (m_6162_()) return super.m_6071_(player, hand);
        doPlayerRide(player);
        return InteractionResult.m_19078_(client);
    }

    @Override
    public LivingEntity m_6688_() {
        return m_6254_() && m_146895_() instanceof Player player ? player : null;
    }

    @Override
    protected void m_274498_(Player rider, Vec3 input) {
        super.m_274498_(rider, input);
        m_146922_(rider.m_146908_());
        m_146926_(rider.m_146909_() * 0.5F);
        m_19915_(m_146908_(), m_146909_());
        f_20883_ = f_20885_ = m_146908_();
        // The stub jumps at full jump strength whenever the rider's jump flag is set on the
        // ground. Minecraft scales the jump by the rider's charged jump bar.
        if (rider.f_20899_ && m_20096_()) {
            Vec3 v = m_20184_();
            m_20334_(v.f_82479_, m_21133_(Attributes.f_22288_), v.f_82481_);
            f_19812_ = true;
        }
    }

    @Override
    protected Vec3 m_274312_(Player rider, Vec3 input) {
        float forward = rider.f_20902_ <= 0.0F ? rider.f_20902_ * 0.25F : rider.f_20902_;
        return new Vec3(rider.f_20900_ * 0.5F, 0.0, forward);
    }

    @Override
    protected float m_245547_(Player rider) { return (float) m_21133_(Attributes.f_22279_); }

    @Override
    public void m_8107_() {
        super.m_8107_();
        // Minecraft runs this taming roll from a riding goal on random ticks, and that goal throws
        // the rider off. Here the roll happens in aiStep every 20 ticks, and m_7564_ does the
        // ejecting.
        if (m_9236_().f_46443_ || m_30614_() || !(m_146895_() instanceof Player rider) || f_19797_ % 20 != 0) return;
        if (f_19796_.m_188503_(100) < temper) tameWithName(rider);
        else {
            temper = Math.min(100, temper + 5);
            m_7564_();
        }
    }

    @Override
    protected void m_5907_() {
        super.m_5907_();
        if (m_6254_()) m_19998_(Items.f_42450_);
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("Tame", m_30614_());
        tag.m_128405_("Temper", temper);
        // Minecraft saves the saddle as a "SaddleItem" stack compound rather than this "Saddle"
        // boolean.
        tag.m_128379_("Saddle", m_6254_());
        if (ownerUUID != null) tag.m_128362_("Owner", ownerUUID);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        m_30651_(tag.m_128471_("Tame"));
        temper = tag.m_128451_("Temper");
        f_19804_.m_135381_(DATA_SADDLED, tag.m_128471_("Saddle"));
        ownerUUID = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
    }
}
