// Stand-in for Minecraft's Item: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import com.google.common.collect.Multimap;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.network.chat.Component;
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
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class Item implements ItemLike {
    public void m_7373_(ItemStack p0, Level p1, List<Component> p2, TooltipFlag p3) { }
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot p0) { return null; }
    public String m_5524_() { return null; }
    public String m_5671_(ItemStack p0) { return null; }
    public int m_6473_() { return 0; }
    public static BlockHitResult m_41435_(Level p0, Player p1, ClipContext.Fluid p2) { return null; }
    public UseAnim m_6164_(ItemStack p0) { return null; }
    public int m_8105_(ItemStack p0) { return 0; }
    public boolean m_7579_(ItemStack p0, LivingEntity p1, LivingEntity p2) { return false; }
    public boolean m_5812_(ItemStack p0) { return false; }
    public boolean m_6832_(ItemStack p0, ItemStack p1) { return false; }
    public void m_5929_(Level p0, LivingEntity p1, ItemStack p2, int p3) { }
    public void m_5551_(ItemStack p0, Level p1, LivingEntity p2, int p3) { }
    public InteractionResultHolder<ItemStack> m_7203_(Level p0, Player p1, InteractionHand p2) { return null; }
    public InteractionResult m_6225_(UseOnContext p0) { return null; }
    public Item(Item.Properties props) { }
    public void initializeClient(Consumer<IClientItemExtensions> consumer) { }
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }
    public boolean canWalkOnPowderedSnow(ItemStack stack, LivingEntity wearer) { return false; }
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) { return false; }
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) { return false; }

    public static class Properties {
        public Item.Properties m_41503_(int p0) { return null; }
        public Item.Properties m_41486_() { return null; }
        public Item.Properties m_41497_(Rarity p0) { return null; }
        public Item.Properties m_41487_(int p0) { return null; }
    }
}
