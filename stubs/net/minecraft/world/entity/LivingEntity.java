// Stand-in for Minecraft's LivingEntity: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import com.google.common.collect.Multimap;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.living.ShieldBlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class LivingEntity extends Entity {
    private static final UUID FROST_SLOW = UUID.fromString("1e6f9d20-3c55-4f0e-9a3b-7d2c51b0e6a1");
    private static final TagKey<DamageType> BYPASSES_ARMOR = damageTag("bypasses_armor");
    private static final TagKey<DamageType> BYPASSES_SHIELD = damageTag("bypasses_shield");
    private static final TagKey<DamageType> BYPASSES_RESISTANCE = damageTag("bypasses_resistance");
    private static final TagKey<DamageType> IS_EXPLOSION = damageTag("is_explosion");

    private final AttributeSupplier attributeSupplier;
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final ItemStack[] handItems = {ItemStack.f_41583_, ItemStack.f_41583_};
    private final ItemStack[] armorItems = {ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_, ItemStack.f_41583_};
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new HashMap<>();
    private float health;
    private float absorption;
    private float speed;
    private float lastHurt;
    private int noJumpDelay;
    private int arrowCount;
    protected boolean fallFlying;
    protected int fallFlyTicks;
    protected boolean dead;
    protected int lastHurtByPlayerTime;
    protected Player lastHurtByPlayer;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private Entity lastHurtMob;
    private int lastHurtMobTimestamp;
    protected ItemStack useItem = ItemStack.f_41583_;
    protected int useItemRemaining;
    private boolean usingItem;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    public InteractionHand swingingArm = InteractionHand.MAIN_HAND;
    public float attackAnim;
    public int hurtDuration;
    public float yya;

    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    public int f_20919_;
    public int f_20916_;
    public boolean f_20899_;
    public int f_20913_;
    public boolean f_20911_;
    public float f_20900_;
    public float f_20902_;
    public float f_20883_;
    public float f_20884_;
    public float f_20885_;
    public float f_20886_;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributeSupplier = DefaultAttributes.getSupplier(type);
        this.health = m_21233_();
        this.f_20883_ = (float) (f_19796_.m_188500_() * 360.0);
        this.f_20885_ = m_146908_();
    }

    private static TagKey<DamageType> damageTag(String name) { return TagKey.m_203882_(Registries.DAMAGE_TYPE, new ResourceLocation(name)); }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.f_22276_).add(Attributes.f_22278_)
                .add(Attributes.f_22279_).add(Attributes.f_22284_).add(Attributes.f_22285_);
    }

    // ---- attributes

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, a -> attributeSupplier.createInstance(a, this::onAttributeChanged));
    }

    public double m_21133_(Attribute attribute) {
        AttributeInstance inst = m_21051_(attribute);
        if (inst == null) throw new IllegalArgumentException("Can't find attribute " + ForgeRegistries.ATTRIBUTES.getKey(attribute) + " on " + this);
        return inst.getValue();
    }

    private void onAttributeChanged(AttributeInstance inst) {
        if (inst.getAttribute() == Attributes.f_22276_ && health > inst.getValue()) health = (float) inst.getValue();
    }

    // ---- health

    public float m_21223_() { return health; }
    public void m_21153_(float h) { health = Mth.m_14036_(h, 0.0F, m_21233_()); }
    public float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    /**
     * Heals without posting Forge's LivingHealEvent, which Minecraft with Forge posts first and
     * whose cancellation or changed amount it honours.
     */
    public void m_5634_(float amount) { if (m_21223_() > 0.0F) m_21153_(m_21223_() + amount); }
    public float getAbsorptionAmount() { return absorption; }
    public void setAbsorptionAmount(float v) { absorption = Math.max(0.0F, v); }
    public boolean m_21224_() { return m_21223_() <= 0.0F; }
    @Override public boolean m_6084_() { return !m_213877_() && m_21223_() > 0.0F; }
    public int m_21230_() { AttributeInstance a = m_21051_(Attributes.f_22284_); return a == null ? 0 : Mth.m_14107_(a.getValue()); }
    public MobType m_6336_() { return MobType.UNDEFINED; }
    public boolean m_6162_() { return false; }
    public boolean m_21255_() { return fallFlying; }
    public int m_21234_() { return arrowCount; }
    public void m_21317_(int count) { arrowCount = count; }
    @Override public boolean m_6087_() { return !m_213877_(); }
    @Override public boolean m_6094_() { return m_6084_() && !m_5833_(); }
    @Override public boolean canBeCollidedWith() { return false; }
    @Override public float getYHeadRot() { return f_20885_; }
    @Override public void setYHeadRot(float v) { f_20885_ = v; }
    @Override public void setYBodyRot(float v) { f_20883_ = v; }
    @Override public float m_5675_(float pt) { return pt == 1.0F ? f_20885_ : Mth.rotLerp(pt, f_20886_, f_20885_); }
    public float getSpeed() { return speed; }
    public void setSpeed(float speed) { this.speed = speed; }
    @Override public boolean isCurrentlyGlowing() { return super.isCurrentlyGlowing() || m_21023_(MobEffects.f_19619_); }

    // ---- ticking

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.m_8119_();
        updatingUsingItem();
        updateSwingTime();
        if (!m_9236_().f_46443_) detectEquipmentUpdates();
        if (!m_213877_()) m_8107_();
        double dx = m_20185_() - f_19854_, dz = m_20189_() - f_19856_;
        float target = f_20883_;
        if (dx * dx + dz * dz > 0.0025) target = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
        if (attackAnim > 0.0F) target = m_146908_();
        tickHeadTurn(target);
    }

    protected void tickHeadTurn(float target) {
        f_20883_ += Mth.wrapDegrees(target - f_20883_) * 0.3F;
        float diff = Mth.wrapDegrees(m_146908_() - f_20883_);
        if (Math.abs(diff) > 75.0F) f_20883_ += diff - Math.signum(diff) * 75.0F;
    }

    @Override
    public void baseTick() {
        f_20884_ = f_20883_;
        f_20886_ = f_20885_;
        // This stub's baseTick tracks no air supply and deals no suffocation, drowning or
        // world-border damage, all of which Minecraft's LivingEntity does.
        super.baseTick();
        if (f_20916_ > 0) f_20916_--;
        if (f_19802_ > 0) f_19802_--;
        if (m_21224_()) m_6153_();
        if (lastHurtByPlayerTime > 0) lastHurtByPlayerTime--;
        else lastHurtByPlayer = null;
        if (lastHurtMob != null && !lastHurtMob.m_6084_()) lastHurtMob = null;
        if (lastHurtByMob != null && (!lastHurtByMob.m_6084_() || f_19797_ - lastHurtByMobTimestamp > 100)) lastHurtByMob = null;
        tickEffects();
    }

    @Override
    protected void onBelowWorld() { m_6469_(m_269291_().fellOutOfWorld(), 4.0F); }

    public void m_8107_() {
        if (noJumpDelay > 0) noJumpDelay--;
        Vec3 v = m_20184_();
        m_20334_(Math.abs(v.f_82479_) < 0.003 ? 0.0 : v.f_82479_, Math.abs(v.f_82480_) < 0.003 ? 0.0 : v.f_82480_,
                Math.abs(v.f_82481_) < 0.003 ? 0.0 : v.f_82481_);
        if (m_21224_()) {
            f_20899_ = false;
            f_20900_ = 0.0F;
            f_20902_ = 0.0F;
        }
        if (f_20899_) {
            if (m_20069_()) m_20256_(m_20184_().m_82520_(0.0, 0.04, 0.0));
            else if (m_20096_() && noJumpDelay == 0) {
                jumpFromGround();
                noJumpDelay = 10;
            }
        } else {
            noJumpDelay = 0;
        }
        f_20900_ *= 0.98F;
        f_20902_ *= 0.98F;
        updateFallFlying();
        if (!m_20159_()) m_7023_(new Vec3(f_20900_, yya, f_20902_));
        if (!m_9236_().f_46443_ && !m_21224_()) {
            // Frozen ticks only fall by two here; Minecraft also raises them by one each tick
            // while an entity that can freeze is in powder snow.
            m_146917_(Math.max(0, m_146888_() - 2));
            AttributeInstance speedAttr = m_21051_(Attributes.f_22279_);
            if (speedAttr != null) {
                speedAttr.m_22120_(FROST_SLOW);
                if (m_146888_() > 0 && m_142079_())
                    speedAttr.m_22118_(new AttributeModifier(FROST_SLOW, "Powder snow slow", -0.05 * getPercentFrozen(), AttributeModifier.Operation.ADDITION));
            }
            // Freeze damage is always 1 here, whereas Minecraft deals 5 to entity types in the
            // freeze_hurts_extra_types tag.
            if (f_19797_ % 40 == 0 && isFullyFrozen() && m_142079_()) m_6469_(m_269291_().m_269109_(), 1.0F);
        }
        pushEntities();
    }

    protected void updateFallFlying() {
        ItemStack chest = m_6844_(EquipmentSlot.CHEST);
        fallFlying = fallFlying && !m_20096_() && !m_20159_() && chest.m_41720_().canElytraFly(chest, this)
                && chest.m_41720_().elytraFlightTick(chest, this, fallFlyTicks);
        fallFlyTicks = fallFlying ? fallFlyTicks + 1 : 0;
    }

    protected void pushEntities() {
        // Pushes neighbours but never deals the maxEntityCramming game-rule damage that Minecraft
        // applies when too many entities overlap.
        for (Entity e : m_9236_().m_6249_(this, m_20191_(), x -> x.m_6094_() && !(x instanceof LivingEntity l && l.m_21224_())))
            m_7324_(e);
    }

    protected void m_7324_(Entity other) { other.push(this); }

    public void m_7023_(Vec3 input) {
        // Gravity is a fixed 0.08 and Levitation is ignored here; Forge reads the entity gravity
        // attribute, and Minecraft lifts entities under Levitation.
        double gravity = 0.08;
        if (m_20184_().f_82480_ <= 0.0 && m_21023_(MobEffects.f_19591_)) {
            gravity = 0.01;
            resetFallDistance();
        }
        if (fallFlying) {
            Vec3 look = m_20154_();
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 v = m_20184_().m_82520_(look.f_82479_ * 0.05, -gravity * 0.25, look.f_82481_ * 0.05);
            m_20334_(v.f_82479_ * 0.99, v.f_82480_ * 0.98, v.f_82481_ * 0.99);
            if (v.f_82480_ > -0.5) f_19789_ = 1.0F;
        } else if (m_20069_()) {
            float drag = m_21023_(MobEffects.f_19593_) ? 0.96F : m_20142_() ? 0.9F : 0.8F;
            moveRelative(0.02F, input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 v = m_20184_().m_82542_(drag, 0.8, drag);
            if (!m_20068_()) v = v.m_82520_(0.0, -gravity / 16.0, 0.0);
            m_20256_(v);
        } else {
            // Ground friction is always 0.6 here, while Minecraft takes it from the block under
            // the entity, so ice or slime change nothing in this stub.
            float blockFriction = 0.6F;
            float friction = m_20096_() ? blockFriction * 0.91F : 0.91F;
            moveRelative(m_20096_() ? getSpeed() * (0.216F / (blockFriction * blockFriction * blockFriction)) : getFlyingSpeed(), input);
            m_6478_(MoverType.SELF, m_20184_());
            Vec3 v = m_20184_();
            double dy = m_20068_() ? v.f_82480_ : v.f_82480_ - gravity;
            m_20334_(v.f_82479_ * friction, dy * 0.98, v.f_82481_ * friction);
        }
        m_267651_(false);
    }

    protected float getFlyingSpeed() { return m_6688_() instanceof Player ? getSpeed() * 0.1F : 0.02F; }

    public void m_267651_(boolean includeHeight) {
        double dx = m_20185_() - f_19854_, dy = includeHeight ? m_20186_() - f_19855_ : 0.0, dz = m_20189_() - f_19856_;
        float dist = (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
        f_267362_.m_267566_(Math.min(dist * 4.0F, 1.0F), 0.4F);
    }

    protected float getJumpPower() { return 0.42F; }
    public double getJumpBoostPower() { return m_21023_(MobEffects.f_19603_) ? 0.1 * (m_21124_(MobEffects.f_19603_).m_19564_() + 1) : 0.0; }

    public void jumpFromGround() {
        Vec3 v = m_20184_();
        // No Forge LivingJumpEvent is posted and no block jump factor such as honey's scales the
        // jump, unlike Minecraft with Forge.
        m_20334_(v.f_82479_, getJumpPower() + getJumpBoostPower(), v.f_82481_);
        if (m_20142_()) {
            double yaw = Math.toRadians(m_146908_());
            m_20256_(m_20184_().m_82520_(-Math.sin(yaw) * 0.2, 0.0, Math.cos(yaw) * 0.2));
        }
        f_19812_ = true;
    }

    protected Vec3 m_274312_(Player rider, Vec3 input) { return input; }
    protected float m_245547_(Player rider) { return getSpeed(); }
    protected void m_274498_(Player rider, Vec3 input) { }

    // ---- effects

    protected void tickEffects() {
        for (MobEffect effect : List.copyOf(activeEffects.keySet())) {
            MobEffectInstance inst = activeEffects.get(effect);
            if (inst == null) continue;
            // Expired effects are dropped without posting Forge's MobEffectEvent.Expired, which
            // Minecraft with Forge posts.
            if (!inst.tick(this) && activeEffects.get(effect) == inst) {
                activeEffects.remove(effect);
                onEffectRemoved(inst);
            }
        }
    }

    public boolean m_7292_(MobEffectInstance inst) { return m_147207_(inst, null); }

    public boolean m_147207_(MobEffectInstance inst, Entity source) {
        if (!canBeAffected(inst)) return false;
        // No Forge MobEffectEvent.Added is posted when an effect is added or updated here, unlike
        // Minecraft with Forge.
        MobEffectInstance old = activeEffects.get(inst.m_19544_());
        if (old == null) {
            activeEffects.put(inst.m_19544_(), inst);
            onEffectAdded(inst, source);
            return true;
        }
        int oldAmp = old.m_19564_();
        if (old.update(inst)) {
            inst.m_19544_().removeAttributeModifiers(this, oldAmp);
            inst.m_19544_().addAttributeModifiers(this, old.m_19564_());
            return true;
        }
        return false;
    }

    public boolean canBeAffected(MobEffectInstance inst) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, inst);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() != Event.Result.DEFAULT) return event.getResult() == Event.Result.ALLOW;
        MobEffect e = inst.m_19544_();
        return !(m_6336_() == MobType.f_21641_ && (e == MobEffects.f_19605_ || e == MobEffects.f_19614_));
    }

    protected void onEffectAdded(MobEffectInstance inst, Entity source) { inst.m_19544_().addAttributeModifiers(this, inst.m_19564_()); }
    protected void onEffectRemoved(MobEffectInstance inst) { inst.m_19544_().removeAttributeModifiers(this, inst.m_19564_()); }

    public MobEffectInstance removeEffectNoUpdate(MobEffect effect) { return activeEffects.remove(effect); }

    public boolean m_21195_(MobEffect effect) {
        // Removes without posting Forge's MobEffectEvent.Remove, which in Minecraft with Forge can
        // cancel the removal.
        MobEffectInstance inst = removeEffectNoUpdate(effect);
        if (inst == null) return false;
        onEffectRemoved(inst);
        return true;
    }

    public boolean m_21219_() {
        if (activeEffects.isEmpty()) return false;
        for (MobEffect e : List.copyOf(activeEffects.keySet())) m_21195_(e);
        return true;
    }

    public Collection<MobEffectInstance> m_21220_() { return activeEffects.values(); }
    public boolean m_21023_(MobEffect effect) { return activeEffects.containsKey(effect); }
    public MobEffectInstance m_21124_(MobEffect effect) { return activeEffects.get(effect); }

    // ---- damage

    public boolean m_6469_(DamageSource source, float amount) {
        // Forge's LivingAttackEvent is not posted first, and no damage skips the invulnerability
        // window below, unlike Minecraft, where bypasses_cooldown damage does.
        if (m_6673_(source) || m_9236_().f_46443_ || m_21224_()) return false;
        if (source.m_269533_(DamageTypeTags.f_268745_) && m_21023_(MobEffects.f_19607_)) return false;
        boolean blocked = false;
        if (amount > 0.0F && isDamageSourceBlocked(source)) {
            ShieldBlockEvent ev = new ShieldBlockEvent(this, source, amount);
            if (!MinecraftForge.EVENT_BUS.post(ev)) {
                hurtCurrentlyUsedShield(ev.getBlockedDamage());
                amount -= ev.getBlockedDamage();
                if (!source.m_269533_(DamageTypeTags.f_268524_) && source.m_7640_() instanceof LivingEntity attacker) blockUsingShield(attacker);
                blocked = amount <= 0.0F;
                m_5496_(SoundEvents.SHIELD_BLOCK, 1.0F, 0.8F + m_9236_().f_46441_.m_188501_() * 0.4F);
            }
        }
        f_267362_.setSpeed(1.5F);
        boolean fresh = true;
        if (f_19802_ > 10) {
            if (amount <= lastHurt) return false;
            actuallyHurt(source, amount - lastHurt);
            lastHurt = amount;
            fresh = false;
        } else {
            lastHurt = amount;
            f_19802_ = 20;
            actuallyHurt(source, amount);
            hurtDuration = 10;
            f_20916_ = hurtDuration;
        }
        Entity attacker = source.m_7639_();
        if (attacker != null) {
            if (attacker instanceof LivingEntity l && !(attacker instanceof Player)) setLastHurtByMob(l);
            if (attacker instanceof Player p) {
                lastHurtByPlayerTime = 100;
                lastHurtByPlayer = p;
                setLastHurtByMob(p);
            }
        }
        if (fresh) {
            m_9236_().m_7605_(this, blocked ? (byte) 29 : (byte) 2);
            if (!blocked) markHurt();
            if (attacker != null && !source.m_269533_(IS_EXPLOSION)) {
                double dx = attacker.m_20185_() - m_20185_(), dz = attacker.m_20189_() - m_20189_();
                while (dx * dx + dz * dz < 1.0E-4) {
                    dx = (Math.random() - Math.random()) * 0.01;
                    dz = (Math.random() - Math.random()) * 0.01;
                }
                m_147240_(0.4, dx, dz);
            }
        }
        // Death follows at zero health with no totem check; Minecraft first lets a Totem of
        // Undying in either hand prevent it.
        if (m_21224_()) {
            SoundEvent death = m_5592_();
            if (fresh && death != null) m_5496_(death, m_6121_(), m_6100_());
            m_6667_(source);
        } else if (fresh) {
            SoundEvent hurt = m_7975_(source);
            if (hurt != null) m_5496_(hurt, m_6121_(), m_6100_());
        }
        return !blocked || amount > 0.0F;
    }

    protected void actuallyHurt(DamageSource source, float amount) {
        if (m_6673_(source)) return;
        LivingHurtEvent ev = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(ev)) return;
        amount = ev.getAmount();
        if (amount <= 0.0F) return;
        amount = getDamageAfterArmorAbsorb(source, amount);
        amount = getDamageAfterMagicAbsorb(source, amount);
        // Forge's LivingDamageEvent, posted in Minecraft after absorption is taken, is not posted
        // here, so listeners cannot change the final health loss.
        float afterAbsorption = Math.max(amount - absorption, 0.0F);
        setAbsorptionAmount(absorption - (amount - afterAbsorption));
        if (afterAbsorption != 0.0F) m_21153_(m_21223_() - afterAbsorption);
    }

    protected float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
        if (source.m_269533_(BYPASSES_ARMOR)) return amount;
        hurtArmor(source, amount);
        float armor = m_21230_();
        float toughness = (float) m_21133_(Attributes.f_22285_);
        float divisor = 2.0F + toughness / 4.0F;
        float effective = Mth.m_14036_(armor - amount / divisor, armor * 0.2F, 20.0F);
        return amount * (1.0F - effective / 25.0F);
    }

    protected void hurtArmor(DamageSource source, float amount) { }

    protected float getDamageAfterMagicAbsorb(DamageSource source, float amount) {
        if (m_21023_(MobEffects.f_19606_) && !source.m_269533_(BYPASSES_RESISTANCE)) {
            int level = m_21124_(MobEffects.f_19606_).m_19564_() + 1;
            amount = Math.max(amount * (25 - level * 5) / 25.0F, 0.0F);
        }
        // Only Resistance lowers damage here; Minecraft also lowers it by protection enchantments
        // on worn armour.
        return amount;
    }

    public boolean isDamageSourceBlocked(DamageSource source) {
        // Piercing arrows are not exempt here, whereas Minecraft lets an arrow with a pierce level
        // get past a raised shield.
        if (!m_21254_() || source.m_269533_(BYPASSES_SHIELD)) return false;
        Vec3 from = source.getSourcePosition();
        if (from == null) return false;
        Vec3 view = calculateViewVector(0.0F, f_20885_);
        Vec3 to = from.m_82546_(m_20182_());
        to = new Vec3(to.f_82479_, 0.0, to.f_82481_).m_82541_();
        return to.m_82526_(view) > 0.0;
    }

    protected void hurtCurrentlyUsedShield(float amount) { }

    protected void blockUsingShield(LivingEntity attacker) {
        attacker.m_147240_(0.5, m_20185_() - attacker.m_20185_(), m_20189_() - attacker.m_20189_());
    }

    public boolean m_21254_() {
        if (!m_6117_() || useItem.m_41619_()) return false;
        if (!(useItem.m_41720_() instanceof ShieldItem) && useItem.m_41780_() != UseAnim.BLOCK) return false;
        return useItem.m_41779_() - useItemRemaining >= 5;
    }

    public void m_147240_(double strength, double x, double z) {
        // No Forge LivingKnockBackEvent is posted, so strength and direction cannot be changed or
        // cancelled as in Minecraft with Forge.
        strength *= 1.0 - m_21133_(Attributes.f_22278_);
        if (strength <= 0.0) return;
        f_19812_ = true;
        Vec3 v = m_20184_();
        Vec3 push = new Vec3(x, 0.0, z).m_82541_().m_82490_(strength);
        m_20334_(v.f_82479_ / 2.0 - push.f_82479_, m_20096_() ? Math.min(0.4, v.f_82480_ / 2.0 + strength) : v.f_82480_,
                v.f_82481_ / 2.0 - push.f_82481_);
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        LivingFallEvent ev = new LivingFallEvent(this, distance, multiplier);
        if (MinecraftForge.EVENT_BUS.post(ev)) return false;
        distance = ev.getDistance();
        multiplier = ev.getDamageMultiplier();
        boolean passengers = super.m_142535_(distance, multiplier, source);
        int damage = Mth.ceil((distance - 3.0F - getJumpBoostPower() * 10.0) * multiplier);
        if (damage <= 0) return passengers;
        m_5496_(damage > 4 ? SoundEvents.GENERIC_BIG_FALL : SoundEvents.f_11916_, 1.0F, 1.0F);
        m_6469_(source, damage);
        return true;
    }

    @Override
    public void m_6074_() { m_6469_(m_269291_().genericKill(), Float.MAX_VALUE); }

    public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
    public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }

    public void setLastHurtByMob(LivingEntity mob) {
        lastHurtByMob = mob;
        lastHurtByMobTimestamp = f_19797_;
    }

    public Entity getLastHurtMob() { return lastHurtMob; }
    public int getLastHurtMobTimestamp() { return lastHurtMobTimestamp; }

    public void setLastHurtMob(Entity e) {
        lastHurtMob = e;
        lastHurtMobTimestamp = f_19797_;
    }

    public LivingEntity getKillCredit() {
        if (lastHurtByPlayer != null) return lastHurtByPlayer;
        return lastHurtByMob;
    }

    public boolean m_6779_(LivingEntity target) {
        // Ignores difficulty, unlike Minecraft, which forbids attacking players on Peaceful.
        return !(target instanceof Player p && (p.m_5833_() || p.m_7500_())) && target.m_6084_();
    }

    public boolean m_7327_(Entity target) {
        setLastHurtMob(target);
        AttributeInstance dmg = m_21051_(Attributes.f_22281_);
        // Minecraft's LivingEntity only records the target and returns false here; this stub also
        // deals mob-attack damage from the attack damage attribute.
        return target.m_6469_(m_269291_().m_269333_(this), dmg == null ? 1.0F : (float) dmg.getValue());
    }

    public boolean m_142582_(Entity other) {
        if (other.m_9236_() != m_9236_()) return false;
        Vec3 from = new Vec3(m_20185_(), m_20188_(), m_20189_()), to = new Vec3(other.m_20185_(), other.m_20188_(), other.m_20189_());
        if (to.m_82554_(from) > 128.0) return false;
        return m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).m_6662_() == HitResult.Type.MISS;
    }

    protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.GENERIC_HURT; }
    protected SoundEvent m_5592_() { return SoundEvents.GENERIC_DEATH; }
    protected float m_6121_() { return 1.0F; }
    public float m_6100_() { return (f_19796_.m_188501_() - f_19796_.m_188501_()) * 0.2F + (m_6162_() ? 1.5F : 1.0F); }

    // ---- death

    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        if (m_213877_() || dead) return;
        dead = true;
        LivingEntity credit = getKillCredit();
        if (credit != null) credit.setLastHurtMob(this);
        if (!m_9236_().f_46443_) m_6668_(source);
        m_9236_().m_7605_(this, (byte) 3);
        setPose(Pose.DYING);
    }

    protected void m_6668_(DamageSource source) {
        boolean recentlyHit = lastHurtByPlayerTime > 0;
        // Looting is always 0, and no loot table, doMobLoot rule or Forge LivingDropsEvent is
        // involved, unlike Minecraft, which rolls the loot table and posts the drops event.
        if (m_6125_()) m_7472_(source, 0, recentlyHit);
        m_5907_();
        dropExperience();
    }

    protected void m_7472_(DamageSource source, int looting, boolean recentlyHit) { }
    protected void m_5907_() { }
    protected boolean m_6125_() { return !m_6162_(); }
    protected boolean isAlwaysExperienceDropper() { return false; }
    protected int getExperienceReward() { return 0; }

    protected void dropExperience() {
        if (m_9236_() instanceof ServerLevel level && (isAlwaysExperienceDropper() || lastHurtByPlayerTime > 0)) {
            int xp = getExperienceReward();
            if (xp > 0) ExperienceOrb.m_147082_(level, m_20182_(), xp);
        }
    }

    protected void m_6153_() {
        f_20919_++;
        if (f_20919_ >= 20 && !m_9236_().f_46443_ && !m_213877_()) {
            m_9236_().m_7605_(this, (byte) 60);
            m_142687_(RemovalReason.KILLED);
        }
    }

    // ---- equipment

    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot.m_20743_() == EquipmentSlot.Type.HAND ? handItems[slot.getIndex()] : armorItems[slot.getIndex()];
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot.m_20743_() == EquipmentSlot.Type.HAND) handItems[slot.getIndex()] = stack;
        else armorItems[slot.getIndex()] = stack;
    }

    @Override public Iterable<ItemStack> m_6168_() { return List.of(m_6844_(EquipmentSlot.FEET), m_6844_(EquipmentSlot.LEGS), m_6844_(EquipmentSlot.CHEST), m_6844_(EquipmentSlot.HEAD)); }

    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack getOffhandItem() { return m_6844_(EquipmentSlot.OFFHAND); }
    public ItemStack m_6298_(ItemStack weapon) { return ItemStack.f_41583_; }

    protected void detectEquipmentUpdates() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack now = m_6844_(slot);
            ItemStack before = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            if (ItemStack.isSameItemSameTags(before, now) && before.m_41613_() == now.m_41613_()) continue;
            if (!before.m_41619_()) applyModifiers(before.m_41638_(slot), false);
            if (!now.m_41619_()) applyModifiers(now.m_41638_(slot), true);
            // Changes post no Forge LivingEquipmentChangeEvent and send no equipment packet here,
            // unlike Minecraft with Forge.
            lastEquipment.put(slot, now.m_41777_());
        }
    }

    private void applyModifiers(Multimap<Attribute, AttributeModifier> mods, boolean add) {
        for (Map.Entry<Attribute, AttributeModifier> e : mods.entries()) {
            AttributeInstance inst = m_21051_(e.getKey());
            if (inst == null) continue;
            inst.m_22120_(e.getValue().getId());
            if (add) inst.m_22118_(e.getValue());
        }
    }

    public void m_21166_(EquipmentSlot slot) {
        byte id = switch (slot) {
            case MAINHAND -> 47; case OFFHAND -> 48; case HEAD -> 49; case CHEST -> 50; case LEGS -> 51; case FEET -> 52;
        };
        m_9236_().m_7605_(this, id);
    }

    public void m_21190_(InteractionHand hand) { m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }

    // ---- swinging

    public void swing(InteractionHand hand) { m_21011_(hand, false); }

    public void m_21011_(InteractionHand hand, boolean updateSelf) {
        // Swing length is fixed at six ticks here; Minecraft shortens it with Haste, lengthens it
        // with Mining Fatigue and sends an animate packet from the server.
        if (!f_20911_ || f_20913_ >= 3 || f_20913_ < 0) {
            f_20913_ = -1;
            f_20911_ = true;
            swingingArm = hand;
        }
    }

    protected void updateSwingTime() {
        if (f_20911_) {
            f_20913_++;
            if (f_20913_ >= 6) {
                f_20913_ = 0;
                f_20911_ = false;
            }
        } else {
            f_20913_ = 0;
        }
        attackAnim = f_20913_ / 6.0F;
    }

    // ---- using items

    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (stack.m_41619_() || m_6117_()) return;
        // Forge's LivingEntityUseItemEvent.Start, which can change or cancel the duration, is not
        // posted here.
        int duration = stack.m_41779_();
        if (duration <= 0) return;
        useItem = stack;
        useItemRemaining = duration;
        usedHand = hand;
        usingItem = true;
    }

    protected void updatingUsingItem() {
        if (!m_6117_()) return;
        ItemStack held = m_21120_(usedHand);
        if (held.m_41619_() || held.m_41720_() != useItem.m_41720_()) {
            stopUsingItem();
            return;
        }
        useItem = held;
        if (useItemRemaining > 0) held.onUseTick(m_9236_(), this, useItemRemaining);
        // Completion ignores useOnRelease items and posts no Forge use Tick or Finish event, both
        // of which Minecraft with Forge checks and posts.
        if (--useItemRemaining == 0 && !m_9236_().f_46443_) completeUsingItem();
    }

    protected void completeUsingItem() {
        if (!m_6117_()) return;
        ItemStack before = useItem;
        ItemStack result = useItem.finishUsingItem(m_9236_(), this);
        if (result != before) setItemInHand(usedHand, result);
        stopUsingItem();
    }

    public void m_21253_() {
        if (!useItem.m_41619_()) useItem.releaseUsing(m_9236_(), this, useItemRemaining);
        stopUsingItem();
    }

    public void stopUsingItem() {
        useItem = ItemStack.f_41583_;
        useItemRemaining = 0;
        usingItem = false;
    }

    public boolean m_6117_() { return usingItem; }
    public ItemStack m_21211_() { return useItem; }
    public int m_21212_() { return useItemRemaining; }
    public InteractionHand m_7655_() { return usedHand; }

    // ---- NBT

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", m_21223_());
        tag.putShort("HurtTime", (short) f_20916_);
        tag.m_128405_("HurtByTimestamp", lastHurtByMobTimestamp);
        tag.putShort("DeathTime", (short) f_20919_);
        tag.m_128350_("AbsorptionAmount", absorption);
        ListTag attrs = new ListTag();
        for (AttributeInstance inst : attributes.values()) if (inst != null) attrs.add(inst.save());
        tag.m_128365_("Attributes", attrs);
        if (!activeEffects.isEmpty()) {
            ListTag effects = new ListTag();
            for (MobEffectInstance inst : activeEffects.values()) effects.add(inst.save(new CompoundTag()));
            tag.m_128365_("ActiveEffects", effects);
        }
        // Minecraft's LivingEntity saves a FallFlying flag and leaves hand and armour lists to
        // Mob; this stub writes both lists itself and omits FallFlying.
        tag.m_128365_("HandItems", stacks(handItems));
        tag.m_128365_("ArmorItems", stacks(armorItems));
    }

    private static ListTag stacks(ItemStack[] items) {
        ListTag list = new ListTag();
        for (ItemStack s : items) list.add(s.m_41739_(new CompoundTag()));
        return list;
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        absorption = tag.m_128457_("AbsorptionAmount");
        ListTag attrs = tag.m_128437_("Attributes", 10);
        for (int i = 0; i < attrs.size(); i++) {
            CompoundTag a = attrs.getCompound(i);
            Attribute attribute = ForgeRegistries.ATTRIBUTES.getValue(new ResourceLocation(a.m_128461_("Name")));
            AttributeInstance inst = attribute == null ? null : m_21051_(attribute);
            if (inst != null) inst.load(a);
        }
        activeEffects.clear();
        ListTag effects = tag.m_128437_("ActiveEffects", 10);
        for (int i = 0; i < effects.size(); i++) {
            MobEffectInstance inst = MobEffectInstance.load(effects.getCompound(i));
            if (inst != null) {
                activeEffects.put(inst.m_19544_(), inst);
                // Minecraft puts loaded effects into the map without re-adding their attribute
                // modifiers, which return with the saved attributes; this stub re-applies them.
                onEffectAdded(inst, null);
            }
        }
        if (tag.m_128425_("Health", 99)) m_21153_(tag.m_128457_("Health"));
        f_20916_ = tag.getShort("HurtTime");
        f_20919_ = tag.getShort("DeathTime");
        lastHurtByMobTimestamp = tag.m_128451_("HurtByTimestamp");
        ListTag hands = tag.m_128437_("HandItems", 10), armor = tag.m_128437_("ArmorItems", 10);
        for (int i = 0; i < handItems.length && i < hands.size(); i++) handItems[i] = ItemStack.m_41712_(hands.getCompound(i));
        for (int i = 0; i < armorItems.length && i < armor.size(); i++) armorItems[i] = ItemStack.m_41712_(armor.getCompound(i));
    }
}
