/*
 * Armour piece that merges a flat max-health modifier into its own slot's attributes, lets the
 * boots walk on powdered snow, and lets the chestplate fly like an Elytra only while all four
 * armour slots hold this class. Flight costs chestplate durability on the server and stops once
 * canElytraFly turns false. On the client, the texture frame comes from the wearer's tick counter,
 * and the model is animated on each request using a per-entity time offset and a glide spread
 * smoothed in a static map keyed by entity id.
 */
package com.valvilor.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;
import com.valvilor.client.ArmorModels;
import com.valvilor.client.model.NidhoggrArmorModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

/**
 * Nidhoggr Armor: each piece adds max health, the boots walk on powdered
 * snow, and a full set lets the chestplate glide like an Elytra, consuming
 * durability. The armor textures animate over an 8-frame sequence.
 */
public class NidhoggrArmorItem extends ArmorItem {

    /** Frames in each layer's animated texture. */
    public static final int FRAMES = 8;

    /**
     * One id per armour type, picked by type.ordinal(), so the four pieces carry distinct health
     * modifiers that add up on one wearer (four pieces give +24).
     */
    private static final UUID[] HEALTH_IDS = {
            UUID.fromString("9a7d3e10-5b2c-4c8e-a1f0-7d6e5c4b3001"),
            UUID.fromString("9a7d3e10-5b2c-4c8e-a1f0-7d6e5c4b3002"),
            UUID.fromString("9a7d3e10-5b2c-4c8e-a1f0-7d6e5c4b3003"),
            UUID.fromString("9a7d3e10-5b2c-4c8e-a1f0-7d6e5c4b3004")
    };

    private final Multimap<Attribute, AttributeModifier> modifiers;

    public NidhoggrArmorItem(ArmorMaterial material, ArmorItem.Type type, Properties properties) {
        super(material, type, properties);
        ImmutableMultimap.Builder<Attribute, AttributeModifier> b = ImmutableMultimap.builder();
        // Base modifiers for this type's slot go in first, so the health entry is added alongside
        // them rather than replacing them.
        b.putAll(super.m_7167_(type.m_266308_()));
        // +6 max health per piece.
        b.put(Attributes.f_22276_, new AttributeModifier(HEALTH_IDS[type.ordinal()],
                "Nidhoggr health", 6.0, AttributeModifier.Operation.ADDITION));
        modifiers = b.build();
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot slot) {
        // f_265916_ is this item's ArmorItem.Type; only its own slot gets the extended map, and
        // every other slot gets the base result.
        return slot == f_265916_.m_266308_() ? modifiers : super.m_7167_(slot);
    }

    // ---- full-set state -------------------------------------------------

    public static boolean fullSet(LivingEntity e) {
        // Checks only that each slot's item is a NidhoggrArmorItem, returning false at the first
        // slot that is not.
        for (EquipmentSlot slot : new EquipmentSlot[]{
                EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET}) {
            if (!(e.m_6844_(slot).m_41720_() instanceof NidhoggrArmorItem)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean canWalkOnPowderedSnow(ItemStack stack, LivingEntity wearer) {
        // Depends only on this item's type; stack and wearer are ignored, so the boots work
        // without a full set.
        return this.f_265916_ == ArmorItem.Type.BOOTS; // solo: snow boots
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tooltip.valvilor.nidhoggr_armor.piece")
                .m_130940_(ChatFormatting.AQUA));
        tooltip.add(Component.m_237115_("tooltip.valvilor.nidhoggr_armor.set")
                .m_130940_(ChatFormatting.DARK_AQUA));
        tooltip.add(Component.m_237115_("tooltip.valvilor.nidhoggr_armor.slow").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.valvilor.nidhoggr_armor.frost").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.valvilor.nidhoggr_armor.glide").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.valvilor.nidhoggr_armor.nova").m_130940_(ChatFormatting.GRAY));
        tooltip.add(Component.m_237115_("tooltip.valvilor.nidhoggr_armor.walk").m_130940_(ChatFormatting.GRAY));
    }

    // ---- animated armor texture and model ---------------------------------

    /** Layer texture for the current frame; the frame advances every 3 ticks. */
    @Override
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) {
        int layer = slot == EquipmentSlot.LEGS ? 2 : 1;
        // For f_19797_ = 53, 53 / 3 = 17 and 17 % 8 = 1, so a helmet shows
        // nidhoggr_layer_1_f1.png; a null entity always gets frame 0.
        int frame = entity == null ? 0 : (entity.f_19797_ / 3) % FRAMES;
        return "valvilor:textures/models/armor/nidhoggr_layer_" + layer + "_f" + frame + ".png";
    }

    // ---- glide spread eases in/out -----------------------------------------

    /** Per-entity-id smoothed glide-spread [current, lastTickTime]. */
    private static final Map<Integer, float[]> SPREAD = new HashMap<>();

    private static float spread(LivingEntity living) {
        // s[0] is the smoothed spread and s[1] the time of the previous call; both start at 0 for
        // a new id.
        float[] s = SPREAD.computeIfAbsent(living.m_19879_(), k -> new float[]{0f, 0f});
        float now = living.f_19797_ + Minecraft.m_91087_().m_91296_();
        // Clamped to 0..5: a jump back in time leaves the value unchanged for one call, and a long
        // gap, such as the first call for an id, counts as 5.
        float dt = Math.max(0f, Math.min(5f, now - s[1])); // ~ticks this frame
        s[1] = now;
        float target = living.m_21255_() ? 1f : 0f;
        // Closes a quarter of the gap per tick, capped at the whole gap: starting at 0 with target
        // 1 and dt = 1 it gives 0.25, then 0.4375; any dt of 4 or more snaps straight to the
        // target.
        s[0] += (target - s[0]) * Math.min(1f, dt * 0.25f);
        // Once more than 256 ids are stored the whole map is emptied; the value already computed
        // is still returned, and entries rebuild on later calls.
        if (SPREAD.size() > 256) {
            SPREAD.clear();
        }
        return s[0];
    }

    // ---- frost glide (elytra flight) ------------------------------------

    @Override
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        // Needs the chestplate, a full set and m_41773_() below m_41776_() - 1: with m_41776_() =
        // 400, flight is allowed up to m_41773_() = 398.
        return f_265916_ == ArmorItem.Type.CHESTPLATE
                && fullSet(entity) && stack.m_41773_() < stack.m_41776_() - 1;
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // Server side only, once per 40 flight ticks: at flightTicks 39, 79, 119 and so on.
        if (!entity.m_9236_().f_46443_ && (flightTicks + 1) % 40 == 0) {
            stack.m_41622_(1, entity, le -> le.m_21166_(EquipmentSlot.CHEST));
        }
        // Rechecked after the damage, so flight ends on the tick the stack leaves the allowed
        // range or the set is broken.
        return canElytraFly(stack, entity);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public HumanoidModel<?> getHumanoidArmorModel(LivingEntity living, ItemStack stack,
                                                          EquipmentSlot slot, HumanoidModel<?> original) {
                HumanoidModel<?> model = ArmorModels.getNidhoggr(slot);
                if (model instanceof NidhoggrArmorModel m) {
                    // Per-entity phase offset so a crowd doesn't pulse in sync.
                    float t = living == null ? 0f
                            : living.f_19797_ + Minecraft.m_91087_().m_91296_()
                            + (living.m_19879_() % 13) * 5f;
                    // Entity id 27 adds (27 % 13) * 5 = 5 ticks. Calling spread here is what
                    // advances the smoothing, so it only moves while this model is being
                    // requested.
                    m.animate(t, living == null ? 0f : spread(living));
                }
                return model;
            }
        });
    }
}
