package com.valvilor.item;

import com.valvilor.client.ArmorModels;
import com.valvilor.client.model.ValvilorArmorModel;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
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
 * Armor of the Valvilor set. One class serves all pieces: {@link #getArmorTexture}
 * picks {@code valvilor_layer_1} or, for the leggings, {@code valvilor_layer_2}. The
 * model for each slot comes from {@link com.valvilor.client.ArmorModels} and is animated while worn.
 * The set bonuses live in the event handlers; this class only looks the part.
 */
public class ValvilorArmorItem extends ArmorItem {

    public ValvilorArmorItem(ArmorMaterial material, Type type, Properties props) {
        super(material, type, props);
    }

    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        // Only the leggings use layer 2; every other slot gets layer 1.
        int layer = (slot == EquipmentSlot.LEGS) ? 2 : 1;
        return "valvilor:textures/models/armor/valvilor_layer_" + layer + ".png";
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity entity, ItemStack stack,
                                                          EquipmentSlot slot, HumanoidModel<?> original) {
                // Unlike the other sets, this one hands the original model on to ArmorModels along
                // with the slot.
                HumanoidModel<?> model = ArmorModels.get(slot, original);
                // A null entity, or a model that is not a ValvilorArmorModel, is returned without
                // animating.
                if (model instanceof ValvilorArmorModel m && entity != null) {
                    // per-entity offset so wearers don't animate in sync
                    float time = entity.f_19797_ + Minecraft.m_91087_().m_91296_()
                            + (entity.m_19879_() % 7) * 5F;
                    // The offset is (id mod 7) × 5, at most 30 ticks. An entity with id 9 runs 2 ×
                    // 5 = 10 ticks ahead of one with id 0.
                    m.animate(time);
                }
                return model;
            }
        });
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Both lines are translation keys resolved from the language files. The set line is light
        // purple and the piece line gray.
        tooltip.add(Component.m_237115_("tooltip.valvilor.valvilor_armor.set").m_130940_(ChatFormatting.LIGHT_PURPLE));
        tooltip.add(Component.m_237115_("tooltip.valvilor.valvilor_armor.piece").m_130940_(ChatFormatting.GRAY));
    }
}
