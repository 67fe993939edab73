package com.valvilor.item;

import com.valvilor.client.ArmorModels;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

/**
 * Armor of the Ancient Copper set. One class serves all pieces: {@link #getArmorTexture}
 * picks {@code ancient_copper_layer_1} or, for the leggings, {@code ancient_copper_layer_2}. The
 * model for each slot comes from {@link com.valvilor.client.ArmorModels}.
 * The set bonuses live in the event handlers; this class only looks the part.
 */
public class AncientCopperArmorItem extends ArmorItem {

    public AncientCopperArmorItem(ArmorMaterial material, Type type, Properties props) {
        super(material, type, props);
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        int layer = (slot == EquipmentSlot.LEGS) ? 2 : 1;
        return "valvilor:textures/models/armor/ancient_copper_layer_" + layer + ".png";
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack,
                                                          EquipmentSlot slot, HumanoidModel<?> original) {
                return ArmorModels.getCopper(slot);
            }
        });
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.valvilor.ancient_copper_armor.set").m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.valvilor.ancient_copper_armor.piece").m_130940_(ChatFormatting.GRAY));
    }
}
