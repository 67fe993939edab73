// Stand-in for Minecraft's ItemStack: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ItemAttributeModifierEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);

    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public static ItemStack m_41712_(CompoundTag saved) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(saved.m_128461_("id")));
        if (item == null) return f_41583_;
        ItemStack stack = new ItemStack(item, saved.m_128451_("Count"));
        if (saved.m_128425_("tag", 10)) stack.tag = saved.m_128469_("tag").m_6426_();
        return stack;
    }

    public CompoundTag m_41739_(CompoundTag out) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(m_41720_());
        out.m_128359_("id", id == null ? "minecraft:air" : id.toString());
        out.m_128405_("Count", count);
        if (tag != null) out.m_128365_("tag", tag.m_6426_());
        return out;
    }

    public boolean m_41619_() { return item == null || item == Items.AIR || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    public boolean m_150930_(Item other) { return m_41720_() == other; }
    public boolean m_204117_(TagKey<Item> key) { return key.contains(ForgeRegistries.ITEMS.getKey(m_41720_())); }

    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void setCount(int n) { count = n; }
    public void grow(int n) { count += n; }
    public void m_41774_(int n) { count -= n; }
    public int getMaxStackSize() { return m_41720_().getMaxStackSize(); }
    public boolean isStackable() { return getMaxStackSize() > 1 && !isDamageableItem(); }

    public ItemStack m_41620_(int n) {
        int taken = Math.min(n, m_41613_());
        ItemStack part = m_41777_();
        part.setCount(taken);
        m_41774_(taken);
        return part;
    }

    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack copy = new ItemStack(item, count);
        if (tag != null) copy.tag = tag.m_6426_();
        return copy;
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    public CompoundTag m_41783_() { return tag; }
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }
    public void m_41751_(CompoundTag t) { tag = t; }

    public boolean isDamageableItem() {
        return !m_41619_() && m_41720_().canBeDepleted() && (tag == null || !tag.m_128471_("Unbreakable"));
    }
    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }
    public void m_41721_(int damage) { m_41784_().m_128405_("Damage", Math.max(0, damage)); }
    public int m_41776_() { return m_41720_().getMaxDamage(); }
    public boolean m_41768_() { return isDamageableItem() && m_41773_() > 0; }

    public <T extends LivingEntity> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (entity.m_9236_().f_46443_ || !isDamageableItem()) return;
        if (entity instanceof Player p && p.m_150110_().f_35937_) return;
        // The amount is added directly; Minecraft first lets Unbreaking cancel each point of
        // damage.
        int damage = m_41773_() + amount;
        m_41721_(damage);
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    public void enchant(Enchantment enchantment, int level) {
        CompoundTag t = m_41784_();
        if (!t.m_128425_("Enchantments", 9)) t.m_128365_("Enchantments", new ListTag());
        ListTag list = t.m_128437_("Enchantments", 10);
        list.add(EnchantmentHelper.storeEnchantment(enchantment, level));
    }
    public ListTag getEnchantmentTags() { return tag == null ? new ListTag() : tag.m_128437_("Enchantments", 10); }
    public boolean isEnchanted() { return !getEnchantmentTags().isEmpty(); }
    public boolean m_41790_() { return m_41720_().m_5812_(this); }
    public Rarity getRarity() { return m_41720_().getRarity(this); }

    public String getDescriptionId() { return m_41720_().m_5671_(this); }
    /**
     * A custom name stored in the display tag is ignored here, unlike Minecraft.
     */
    public Component getHoverName() { return Component.m_237115_(getDescriptionId()); }

    public List<Component> getTooltipLines(Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        // Unlike Minecraft, no attribute-modifier, unbreakable, durability or item-id lines are
        // added.
        MutableComponent name = Component.m_237119_().m_7220_(getHoverName()).m_130940_(getRarity().color);
        lines.add(name);
        m_41720_().m_7373_(this, player == null ? null : player.m_9236_(), lines, flag);
        for (Map.Entry<Enchantment, Integer> e : EnchantmentHelper.getEnchantments(this).entrySet())
            lines.add(e.getKey().getFullname(e.getValue()));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag));
        return lines;
    }

    public UseAnim m_41780_() { return m_41720_().m_6164_(this); }
    public int m_41779_() { return m_41720_().m_8105_(this); }

    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        // This starts from the item's modifiers even when the tag holds an AttributeModifiers
        // list, which Minecraft would use instead.
        ItemAttributeModifierEvent event = new ItemAttributeModifierEvent(this, slot, m_41720_().m_7167_(slot));
        MinecraftForge.EVENT_BUS.post(event);
        return event.getModifiers();
    }

    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return m_41720_().m_7203_(level, player, hand);
    }
    public InteractionResult useOn(UseOnContext context) { return m_41720_().m_6225_(context); }
    public void releaseUsing(Level level, LivingEntity entity, int timeLeft) { m_41720_().m_5551_(this, level, entity, timeLeft); }
    public void onUseTick(Level level, LivingEntity entity, int timeLeft) { m_41720_().m_5929_(level, entity, this, timeLeft); }
    public ItemStack finishUsingItem(Level level, LivingEntity entity) { return m_41720_().finishUsingItem(this, level, entity); }
    public void hurtEnemy(LivingEntity target, Player attacker) { m_41720_().m_7579_(this, target, attacker); }
    public void mineBlock(Level level, BlockState state, BlockPos pos, Player player) {
        m_41720_().m_6813_(this, level, state, pos, player);
    }
    public boolean isCorrectToolForDrops(BlockState state) { return m_41720_().isCorrectToolForDrops(this, state); }

    @Override
    public String toString() { return m_41613_() + " " + m_41720_(); }
}
