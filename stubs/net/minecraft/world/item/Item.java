// Stand-in for Minecraft's Item: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    protected static final UUID BASE_ATTACK_DAMAGE_UUID = UUID.fromString("CB3F55D3-645C-4F38-A497-9C13A33DB5CF");
    protected static final UUID BASE_ATTACK_SPEED_UUID = UUID.fromString("FA233E1C-4180-4865-B01B-BCCE9785ACA3");
    static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final int maxStackSize;
    private final int maxDamage;
    private final Rarity rarity;
    private final boolean fireResistant;

    /**
     * Only these four properties are kept, whereas Minecraft's Item also takes food, a crafting
     * remainder and other settings from Properties.
     */
    public Item(Item.Properties props) {
        this.maxStackSize = props.maxStackSize;
        this.maxDamage = props.maxDamage;
        this.rarity = props.rarity;
        this.fireResistant = props.fireResistant;
    }

    public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.AIR); }
    public Item m_5456_() { return this; }
    public int getMaxStackSize() { return maxStackSize; }
    public int getMaxDamage() { return maxDamage; }
    public boolean canBeDepleted() { return maxDamage > 0; }
    public boolean isFireResistant() { return fireResistant; }

    public Rarity getRarity(ItemStack stack) {
        if (!stack.isEnchanted()) return rarity;
        return rarity == Rarity.COMMON || rarity == Rarity.UNCOMMON ? Rarity.RARE : rarity == Rarity.RARE ? Rarity.EPIC : rarity;
    }

    public String m_5524_() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.');
    }
    public String m_5671_(ItemStack stack) { return m_5524_(); }

    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // This always passes here; Minecraft's Item starts eating when the item has food
        // properties.
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }
    public InteractionResult m_6225_(UseOnContext context) { return InteractionResult.PASS; }
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) { }
    public void m_5929_(Level level, LivingEntity entity, ItemStack stack, int timeLeft) { }
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) { return stack; }
    public int m_8105_(ItemStack stack) { return 0; }
    public UseAnim m_6164_(ItemStack stack) { return UseAnim.NONE; }
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) { return false; }
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) { return false; }
    public float m_8102_(ItemStack stack, BlockState state) { return 1.0F; }
    public boolean isCorrectToolForDrops(ItemStack stack, BlockState state) { return false; }
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) { }
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) { return ImmutableMultimap.of(); }
    public boolean m_5812_(ItemStack stack) { return stack.isEnchanted(); }
    public boolean m_6832_(ItemStack stack, ItemStack repair) { return false; }
    public int m_6473_() { return 0; }

    public static BlockHitResult m_41435_(Level level, Player player, ClipContext.Fluid fluid) {
        Vec3 from = player.m_146892_();
        // Reach is fixed at 5 blocks here; Minecraft uses the player's block reach.
        Vec3 to = from.m_82549_(player.m_20154_().m_82490_(5.0));
        return level.m_45547_(new ClipContext(from, to, ClipContext.Block.OUTLINE, fluid, player));
    }

    public void initializeClient(Consumer<IClientItemExtensions> consumer) { }
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }
    public boolean canWalkOnPowderedSnow(ItemStack stack, LivingEntity wearer) { return false; }
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) { return false; }
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) { return false; }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }

    public static class Properties {
        int maxStackSize = 64;
        int maxDamage;
        Rarity rarity = Rarity.COMMON;
        boolean fireResistant;

        public Item.Properties m_41487_(int size) {
            if (maxDamage > 0) throw new IllegalStateException("Unable to have damage AND stack.");
            maxStackSize = size;
            return this;
        }
        public Item.Properties m_41503_(int damage) { maxDamage = damage; maxStackSize = 1; return this; }
        Item.Properties defaultDurability(int damage) { return maxDamage == 0 ? m_41503_(damage) : this; }
        public Item.Properties m_41497_(Rarity r) { rarity = r; return this; }
        public Item.Properties m_41486_() { fireResistant = true; return this; }
    }
}
