// Stand-in for Minecraft's Player: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

/**
 * Unlike the game's Player, whose message and stat methods are empty, this stub stores messages
 * and stat counts in its public fields; it has no food, sleep, score or inventory menu.
 */
public abstract class Player extends LivingEntity {
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    private static final EntityDimensions CROUCHING = EntityDimensions.m_20395_(0.6F, 1.5F);

    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    protected GameType gameMode = GameType.SURVIVAL;
    public final List<Component> messages = new ArrayList<>();
    public final List<Boolean> messageOverlay = new ArrayList<>();
    public final Map<Stat<?>, Integer> stats = new LinkedHashMap<>();
    public AbstractContainerMenu f_36096_;
    private int containerCounter;
    public int f_36078_;
    public int totalExperience;
    public float experienceProgress;
    public int takeXpDelay;
    protected int attackStrengthTicker;

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = profile;
        if (profile != null && profile.getId() != null) setUUID(profile.getId());
        m_7678_(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1)
                .add(Attributes.f_22283_).add(Attributes.f_22286_).add(ForgeMod.ENTITY_REACH.get());
    }

    public GameProfile getGameProfile() { return gameProfile; }
    @Override public Component getName() { return Component.m_237113_(gameProfile == null ? "Player" : gameProfile.getName()); }
    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    public ItemCooldowns m_36335_() { return cooldowns; }
    public GameType gameMode() { return gameMode; }

    public void setGameMode(GameType mode) {
        gameMode = mode;
        mode.updatePlayerAbilities(abilities);
        m_6885_();
    }

    public boolean m_7500_() { return gameMode == GameType.CREATIVE; }
    @Override public boolean m_5833_() { return gameMode == GameType.SPECTATOR; }
    public void m_6885_() { }
    public boolean m_36341_() { return m_6144_(); }
    public boolean m_7099_(Player other) { return true; }
    @Override public double m_6049_() { return -0.35; }
    @Override public SoundSource m_5720_() { return SoundSource.PLAYERS; }
    @Override protected SoundEvent m_7975_(DamageSource source) { return SoundEvents.PLAYER_HURT; }
    @Override protected SoundEvent m_5592_() { return SoundEvents.PLAYER_DEATH; }

    // ---- messages and stats

    @Override public void m_213846_(Component message) { m_5661_(message, false); }

    public void m_5661_(Component message, boolean overlay) {
        messages.add(message);
        messageOverlay.add(overlay);
    }

    public void m_36246_(Stat<?> stat) { awardStat(stat, 1); }
    public void awardStat(Stat<?> stat, int amount) { stats.merge(stat, amount, Integer::sum); }

    // ---- size

    @Override public EntityDimensions m_6972_(Pose pose) { return pose == Pose.CROUCHING ? CROUCHING : super.m_6972_(pose); }
    /**
     * Only crouching differs from standing here; the game also gives lower eye heights and smaller
     * boxes for the sleeping, swimming, gliding and spin-attack poses.
     */
    @Override protected float getEyeHeight(Pose pose, EntityDimensions dims) { return pose == Pose.CROUCHING ? 1.27F : 1.62F; }

    // ---- ticking

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        f_19794_ = m_5833_();
        if (m_5833_()) m_6853_(false);
        if (takeXpDelay > 0) takeXpDelay--;
        attackStrengthTicker++;
        super.m_8119_();
        // A menu that stops being valid becomes null here, where the game closes it and falls back
        // to the inventory menu.
        if (!m_9236_().f_46443_ && f_36096_ != null && !f_36096_.m_6875_(this)) m_6915_();
        cooldowns.tick();
        // The game also picks swimming, gliding and sleeping poses and keeps the old pose when the
        // new box would not fit; this stub does neither.
        Pose want = m_6144_() && !abilities.f_35935_ ? Pose.CROUCHING : Pose.STANDING;
        if (!m_21224_() && getPose() != want) {
            setPose(want);
            m_6210_();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override
    public void m_8107_() {
        setSpeed((float) m_21133_(Attributes.f_22279_));
        super.m_8107_();
        f_20885_ = m_146908_();
        if (m_21223_() > 0.0F && !m_5833_()) {
            for (Entity e : m_9236_().m_6249_(this, m_20191_().m_82377_(1.0, 0.5, 1.0), x -> !x.m_213877_())) e.playerTouch(this);
        }
    }

    @Override
    public void m_7023_(Vec3 input) {
        if (abilities.f_35935_ && !m_20159_()) {
            double dy = m_20184_().f_82480_;
            super.m_7023_(input);
            Vec3 v = m_20184_();
            m_20334_(v.f_82479_, dy * 0.6, v.f_82481_);
            resetFallDistance();
        } else {
            super.m_7023_(input);
        }
    }

    @Override
    protected float getFlyingSpeed() {
        if (abilities.f_35935_ && !m_20159_()) return m_20142_() ? abilities.flyingSpeed * 2.0F : abilities.flyingSpeed;
        return m_20142_() ? 0.026F : 0.02F;
    }

    // ---- damage and death

    @Override
    public boolean m_6673_(DamageSource source) {
        // The game also grants immunity to drowning, fall, fire and freeze damage when their game
        // rules are off; no game rule is read here.
        if (super.m_6673_(source)) return true;
        return abilities.invulnerable && !source.m_269533_(DamageTypeTags.f_268738_);
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // No difficulty scaling happens here, unlike the game, which zeroes difficulty-scaled
        // damage on Peaceful, cuts it on Easy and raises it by half on Hard.
        if (m_6673_(source) || m_21224_() || amount == 0.0F) return false;
        return super.m_6469_(source, amount);
    }

    @Override
    public boolean m_142535_(float distance, float multiplier, DamageSource source) {
        if (abilities.f_35936_) return false;
        return super.m_142535_(distance, multiplier, source);
    }

    @Override
    protected void hurtArmor(DamageSource source, float amount) {
        if (amount <= 0.0F) return;
        int dmg = (int) Math.max(1.0F, amount / 4.0F);
        for (EquipmentSlot slot : new EquipmentSlot[]{EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD}) {
            ItemStack s = m_6844_(slot);
            if (s.m_41720_() instanceof ArmorItem && !(source.m_269533_(DamageTypeTags.f_268745_) && s.m_41720_().isFireResistant()))
                s.m_41622_(dmg, this, p -> p.m_21166_(slot));
        }
    }

    @Override
    protected void hurtCurrentlyUsedShield(float amount) {
        if (!(useItem.m_41720_() instanceof ShieldItem) || amount < 3.0F) return;
        InteractionHand hand = m_7655_();
        useItem.m_41622_(1 + (int) Math.floor(amount), this, p -> p.m_21190_(hand));
        if (useItem.m_41619_()) {
            setItemInHand(hand, ItemStack.f_41583_);
            stopUsingItem();
        }
    }

    @Override protected boolean isAlwaysExperienceDropper() { return true; }
    @Override protected int getExperienceReward() { return m_5833_() ? 0 : Math.min(f_36078_ * 7, 100); }
    @Override protected boolean m_6125_() { return true; }

    @Override
    protected void m_5907_() {
        // Everything drops regardless of keepInventory, and Curse of Vanishing items are not
        // destroyed first as they are in the game.
        inventory.dropAll();
    }

    public ItemEntity drop(ItemStack stack, boolean around) {
        if (stack.m_41619_() || m_9236_().f_46443_) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        item.setPickUpDelay(40);
        if (around) {
            double a = f_19796_.m_188500_() * Math.PI * 2.0, s = f_19796_.m_188501_() * 0.5;
            item.m_20334_(-Math.sin(a) * s, 0.2, Math.cos(a) * s);
        } else {
            item.m_20256_(m_20154_().m_82490_(0.3).m_82520_(0.0, 0.1, 0.0));
        }
        m_9236_().m_7967_(item);
        return item;
    }

    // ---- equipment

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            default -> inventory.armor.get(slot.getIndex());
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.setItem(inventory.selected, stack);
            case OFFHAND -> inventory.f_35976_.set(0, stack);
            default -> inventory.armor.set(slot.getIndex(), stack);
        }
    }

    @Override
    public ItemStack m_6298_(ItemStack weapon) {
        if (!(weapon.m_41720_() instanceof BowItem)) return ItemStack.f_41583_;
        // Only bows are served; the game also finds crossbow ammunition, fireworks included, and
        // lets Forge hooks change the result.
        for (ItemStack s : new ItemStack[]{getOffhandItem(), m_21205_()}) if (isArrow(s)) return s;
        for (ItemStack s : inventory.f_35974_) if (isArrow(s)) return s;
        return abilities.f_35937_ ? new ItemStack(Items.f_42412_) : ItemStack.f_41583_;
    }

    private static boolean isArrow(ItemStack s) { return !s.m_41619_() && (s.m_41720_() instanceof ArrowItem || s.m_204117_(ItemTags.f_13161_)); }

    public boolean m_36298_(BlockState state) {
        return !state.requiresCorrectToolForDrops() || inventory.m_36056_().isCorrectToolForDrops(state);
    }

    // Forge's dig speed: the held tool's speed for the block, a fifth with the eyes in water or off the ground, then BreakSpeed's.
    public float getDigSpeed(BlockState state, BlockPos pos) {
        // No Efficiency, Haste, Mining Fatigue or Aqua Affinity adjustment is applied, so water
        // always divides the speed by five.
        ItemStack tool = inventory.m_36056_();
        float speed = tool.m_41720_().m_8102_(tool, state);
        if (m_204029_(FluidTags.f_13131_)) speed /= 5.0F;
        if (!m_20096_()) speed /= 5.0F;
        PlayerEvent.BreakSpeed event = new PlayerEvent.BreakSpeed(this, state, speed, pos);
        return MinecraftForge.EVENT_BUS.post(event) ? -1.0F : event.getNewSpeed();
    }

    // ---- experience

    public void giveExperiencePoints(int xp) {
        experienceProgress += (float) xp / getXpNeededForNextLevel();
        totalExperience = Math.max(0, totalExperience + xp);
        while (experienceProgress < 0.0F) {
            float lost = experienceProgress * getXpNeededForNextLevel();
            if (f_36078_ > 0) {
                m_6749_(-1);
                experienceProgress = 1.0F + lost / getXpNeededForNextLevel();
            } else {
                m_6749_(-1);
                experienceProgress = 0.0F;
            }
        }
        while (experienceProgress >= 1.0F) {
            experienceProgress = (experienceProgress - 1.0F) * getXpNeededForNextLevel();
            m_6749_(1);
            experienceProgress /= getXpNeededForNextLevel();
        }
    }

    public void m_6749_(int levels) {
        f_36078_ += levels;
        if (f_36078_ < 0) {
            f_36078_ = 0;
            experienceProgress = 0.0F;
            totalExperience = 0;
        }
    }

    public int getXpNeededForNextLevel() {
        if (f_36078_ >= 30) return 112 + (f_36078_ - 30) * 9;
        return f_36078_ >= 15 ? 37 + (f_36078_ - 15) * 5 : 7 + f_36078_ * 2;
    }

    // ---- actions

    public float getAttackStrengthScale(float adjust) {
        float delay = (float) (20.0 / m_21133_(Attributes.f_22283_));
        return Math.max(0.0F, Math.min(1.0F, (attackStrengthTicker + adjust) / delay));
    }

    public void resetAttackStrengthTicker() { attackStrengthTicker = 0; }

    /**
     * Forge's attack and critical-hit events, enchantment damage and knockback, Fire Aspect,
     * Sweeping Edge, exhaustion and the walking-speed check on sweeps are all left out.
     */
    public void m_5706_(Entity target) {
        if (!target.isAttackable() || m_5833_()) return;
        float damage = (float) m_21133_(Attributes.f_22281_);
        float strength = getAttackStrengthScale(0.5F);
        damage *= 0.2F + strength * strength * 0.8F;
        resetAttackStrengthTicker();
        if (damage <= 0.0F) return;
        boolean strong = strength > 0.9F;
        double knock = (m_21051_(Attributes.f_22282_) == null ? 0.0 : m_21133_(Attributes.f_22282_)) + (m_20142_() && strong ? 1.0 : 0.0);
        boolean crit = strong && f_19789_ > 0.0F && !m_20096_() && !m_20069_() && !m_21023_(MobEffects.f_19610_)
                && !m_20159_() && target instanceof LivingEntity && !m_20142_();
        if (crit) damage *= 1.5F;
        ItemStack weapon = m_21205_();
        boolean sweep = strong && !crit && !m_20142_() && m_20096_() && weapon.m_41720_() instanceof SwordItem;
        if (!target.m_6469_(m_269291_().m_269075_(this), damage)) return;
        double yaw = Math.toRadians(m_146908_());
        if (knock > 0.0) {
            if (target instanceof LivingEntity l) l.m_147240_(knock * 0.5, Math.sin(yaw), -Math.cos(yaw));
            else target.m_5997_(-Math.sin(yaw) * knock * 0.5, 0.1, Math.cos(yaw) * knock * 0.5);
            m_20256_(m_20184_().m_82542_(0.6, 1.0, 0.6));
            setSprinting(false);
        }
        if (sweep) {
            for (LivingEntity e : m_9236_().m_45976_(LivingEntity.class, target.m_20191_().m_82377_(1.0, 0.25, 1.0))) {
                if (e != this && e != target && !m_7307_(e) && m_20280_(e) < 9.0) {
                    e.m_147240_(0.4, Math.sin(yaw), -Math.cos(yaw));
                    e.m_6469_(m_269291_().m_269075_(this), 1.0F);
                }
            }
            m_5496_(SoundEvents.f_12317_, 1.0F, 1.0F);
        } else if (crit) {
            m_5496_(SoundEvents.PLAYER_ATTACK_CRIT, 1.0F, 1.0F);
        } else if (strong) {
            m_5496_(SoundEvents.PLAYER_ATTACK_STRONG, 1.0F, 1.0F);
        }
        setLastHurtMob(target);
        if (target instanceof LivingEntity l && !weapon.m_41619_()) {
            weapon.hurtEnemy(l, this);
            if (weapon.m_41619_()) setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        }
    }

    public InteractionResult m_36157_(Entity entity, InteractionHand hand) {
        if (m_5833_()) return InteractionResult.PASS;
        ItemStack stack = m_21120_(hand);
        int count = stack.m_41613_();
        InteractionResult result = entity.interact(this, hand);
        if (result.consumesAction()) {
            if (m_7500_() && stack == m_21120_(hand) && stack.m_41613_() < count) stack.setCount(count);
            return result;
        }
        return InteractionResult.PASS;
    }

    public OptionalInt m_5893_(MenuProvider provider) {
        // The game's Player returns empty here and leaves opening to the server player; this stub
        // opens the menu itself.
        if (provider == null) return OptionalInt.empty();
        if (f_36096_ != null) m_6915_();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, inventory, this);
        if (menu == null) return OptionalInt.empty();
        f_36096_ = menu;
        return OptionalInt.of(containerCounter);
    }

    public void m_6915_() {
        // The removed hook runs here, which the game's Player leaves to the server player, and the
        // field becomes null, not the inventory menu.
        if (f_36096_ != null) f_36096_.m_6877_(this);
        f_36096_ = null;
    }

    // ---- NBT

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Inventory", inventory.save(new ListTag()));
        tag.m_128405_("SelectedItemSlot", inventory.selected);
        tag.m_128350_("XpP", experienceProgress);
        tag.m_128405_("XpLevel", f_36078_);
        tag.m_128405_("XpTotal", totalExperience);
        tag.m_128405_("playerGameType", gameMode.ordinal());
        abilities.addSaveData(tag);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        inventory.load(tag.m_128437_("Inventory", 10));
        inventory.selected = tag.m_128451_("SelectedItemSlot");
        experienceProgress = tag.m_128457_("XpP");
        f_36078_ = tag.m_128451_("XpLevel");
        totalExperience = tag.m_128451_("XpTotal");
        gameMode = GameType.values()[Math.max(0, Math.min(3, tag.m_128451_("playerGameType")))];
        abilities.loadSaveData(tag);
    }
}
