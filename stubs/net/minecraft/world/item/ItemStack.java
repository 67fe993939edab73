// Stand-in for Minecraft's ItemStack: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import java.util.function.Consumer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = null;
    public ItemStack m_41777_() { return null; }
    public int m_41613_() { return 0; }
    public int m_41773_() { return 0; }
    public Item m_41720_() { return null; }
    public int m_41776_() { return 0; }
    public CompoundTag m_41784_() { return null; }
    public CompoundTag m_41783_() { return null; }
    public UseAnim m_41780_() { return null; }
    public int m_41779_() { return 0; }
    public boolean m_41790_() { return false; }
    public <T extends LivingEntity> void m_41622_(int p0, T p1, Consumer<T> p2) { }
    public boolean m_150930_(Item p0) { return false; }
    public boolean m_204117_(TagKey<Item> p0) { return false; }
    public boolean m_41768_() { return false; }
    public boolean m_41619_() { return false; }
    public void m_41721_(int p0) { }
    public void m_41751_(CompoundTag p0) { }
    public void m_41774_(int p0) { }
    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) { }
}
