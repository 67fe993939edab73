// Stand-in for Minecraft's ItemEntity: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.item;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity implements TraceableEntity {
    private static final int NEVER = 32767;
    private ItemStack stack = ItemStack.f_41583_;
    private int age;
    private int pickupDelay;
    private int health = 5;
    private UUID thrower;
    private UUID target;
    public int lifespan = 6000;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack, level.f_46441_.m_188500_() * 0.2 - 0.1, 0.2, level.f_46441_.m_188500_() * 0.2 - 0.1);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        m_20334_(dx, dy, dz);
        m_146922_(f_19796_.m_188501_() * 360.0F);
        setItem(stack);
    }

    public ItemStack getItem() { return stack; }
    public void setItem(ItemStack stack) { this.stack = stack; }
    public int getAge() { return age; }
    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
    public void setDefaultPickUpDelay() { pickupDelay = 10; }
    public void m_32061_() { pickupDelay = 0; }

    @Override public Entity m_19749_() { return thrower != null && m_9236_() instanceof ServerLevel l ? l.m_8791_(thrower) : null; }
    @Override public boolean isAttackable() { return false; }
    @Override protected Component getTypeName() { return stack.getHoverName(); }

    @Override
    public void m_8119_() {
        if (stack.m_41619_()) {
            m_146870_();
            return;
        }
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != NEVER) pickupDelay--;
        Vec3 v = m_20184_();
        if (m_20069_()) m_20334_(v.f_82479_ * 0.99, v.f_82480_ + (v.f_82480_ < 0.06 ? 5.0E-4 : 0.0), v.f_82481_ * 0.99);
        else if (!m_20068_()) m_20256_(v.m_82520_(0.0, -0.04, 0.0));
        if (!m_20096_() || m_20184_().m_165925_() > 1.0E-5 || (f_19797_ + m_19879_()) % 4 == 0) {
            m_6478_(MoverType.SELF, m_20184_());
            float friction = m_20096_() ? 0.6F * 0.98F : 0.98F;
            m_20256_(m_20184_().m_82542_(friction, 0.98, friction));
            if (m_20096_() && m_20184_().f_82480_ < 0.0) m_20256_(m_20184_().m_82542_(1.0, -0.5, 1.0));
        }
        // Unlike Minecraft, age always rises here, because the stub has no -32768 value that stops
        // despawning. This tick also never merges with nearby item entities and has no lava
        // movement.
        age++;
        if (!m_9236_().f_46443_ && age >= lifespan) m_146870_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        if (source.m_269533_(DamageTypeTags.f_268745_) && stack.m_41720_().isFireResistant()) return false;
        markHurt();
        health = (int) (health - amount);
        if (health <= 0) m_146870_();
        return true;
    }

    @Override
    public void playerTouch(Player player) {
        if (m_9236_().f_46443_ || pickupDelay != 0 || (target != null && !target.equals(player.m_20148_()))) return;
        if (!player.m_150109_().add(stack)) return;
        m_9236_().m_6263_(null, m_20185_(), m_20186_(), m_20189_(), SoundEvents.ITEM_PICKUP, player.m_5720_(), 0.2F,
                (f_19796_.m_188501_() - f_19796_.m_188501_()) * 1.4F + 2.0F);
        if (stack.m_41619_()) m_146870_();
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.putShort("Health", (short) health);
        tag.putShort("Age", (short) age);
        tag.putShort("PickupDelay", (short) pickupDelay);
        tag.m_128405_("Lifespan", lifespan);
        if (thrower != null) tag.m_128362_("Thrower", thrower);
        if (target != null) tag.m_128362_("Owner", target);
        if (!stack.m_41619_()) tag.m_128365_("Item", stack.m_41739_(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        health = tag.getShort("Health");
        age = tag.getShort("Age");
        if (tag.m_128441_("PickupDelay")) pickupDelay = tag.getShort("PickupDelay");
        if (tag.m_128441_("Lifespan")) lifespan = tag.m_128451_("Lifespan");
        if (tag.m_128403_("Thrower")) thrower = tag.m_128342_("Thrower");
        if (tag.m_128403_("Owner")) target = tag.m_128342_("Owner");
        stack = ItemStack.m_41712_(tag.m_128469_("Item"));
        if (stack.m_41619_()) m_146870_();
    }
}
