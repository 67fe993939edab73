/*
 * Lazily builds one custom armor model per equipment slot for each of seven armor sets, then
 * caches it. Each getter maps the slot to one of four layer locations declared on that set's model
 * class. It then calls computeIfAbsent on that set's own static EnumMap, so the layer is baked
 * through the client instance only on the first request for that slot. Later calls return the same
 * model object. Nothing here removes entries, so cached models stay for as long as the class is
 * loaded.
 */
package com.valvilor.client;

import com.valvilor.client.model.AbyssalArmorModel;
import com.valvilor.client.model.AncientCopperArmorModel;
import com.valvilor.client.model.CelestiumArmorModel;
import com.valvilor.client.model.EclipsiumArmorModel;
import com.valvilor.client.model.FinirArmorModel;
import com.valvilor.client.model.ValvilorArmorModel;
import com.valvilor.client.model.MoonSilverArmorModel;
import com.valvilor.client.model.NidhoggrArmorModel;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.world.entity.EquipmentSlot;

public final class ArmorModels {
    private ArmorModels() {}

    /**
     * This map backs get. It is keyed by the requested slot, not by the layer, so two slots that
     * resolve to the same layer each hold their own model.
     */
    private static final Map<EquipmentSlot, ValvilorArmorModel> CACHE = new EnumMap<>(EquipmentSlot.class);
    private static final Map<EquipmentSlot, MoonSilverArmorModel> MOON = new EnumMap<>(EquipmentSlot.class);
    private static final Map<EquipmentSlot, AncientCopperArmorModel> COPPER = new EnumMap<>(EquipmentSlot.class);
    private static final Map<EquipmentSlot, EclipsiumArmorModel> ECLIPSE = new EnumMap<>(EquipmentSlot.class);
    private static final Map<EquipmentSlot, AbyssalArmorModel> ABYSSAL = new EnumMap<>(EquipmentSlot.class);
    private static final Map<EquipmentSlot, CelestiumArmorModel> CELESTIUM = new EnumMap<>(EquipmentSlot.class);
    private static final Map<EquipmentSlot, FinirArmorModel> FINIR = new EnumMap<>(EquipmentSlot.class);

    /**
     * Returns the cached armor model for the given slot, baking its layer
     * on first use.
     */
    public static HumanoidModel<?> get(EquipmentSlot slot, HumanoidModel<?> original) {
        // Any slot other than HEAD, CHEST or LEGS falls to the boots layer, including feet and the
        // hand slots. For example MAINHAND resolves to the boots layer and gets a cache entry of
        // its own.
        ModelLayerLocation location = switch (slot) {
            case HEAD -> ValvilorArmorModel.HELMET;
            case CHEST -> ValvilorArmorModel.CHEST;
            case LEGS -> ValvilorArmorModel.LEGS;
            default -> ValvilorArmorModel.BOOTS;
        };
        // The location is computed on every call, but the lambda runs only when the slot has no
        // entry yet, so every later call just returns the cached model.
        return CACHE.computeIfAbsent(slot, s ->
                new ValvilorArmorModel(Minecraft.m_91087_().m_167973_().m_171103_(location)));
    }

    /** Cached Moon Silver armor model for the given slot. */
    public static HumanoidModel<?> getMoon(EquipmentSlot slot) {
        ModelLayerLocation l = switch (slot) {
            case HEAD -> MoonSilverArmorModel.HELMET;
            case CHEST -> MoonSilverArmorModel.CHEST;
            case LEGS -> MoonSilverArmorModel.LEGS;
            default -> MoonSilverArmorModel.BOOTS;
        };
        // This uses the same slot-to-layer pattern as get, with a separate map so a Moon Silver
        // model never collides with another set's model in the same slot.
        return MOON.computeIfAbsent(slot, s ->
                new MoonSilverArmorModel(Minecraft.m_91087_().m_167973_().m_171103_(l)));
    }

    /** Cached Ancient Copper armor model for the given slot. */
    public static HumanoidModel<?> getCopper(EquipmentSlot slot) {
        ModelLayerLocation l = switch (slot) {
            case HEAD -> AncientCopperArmorModel.HELMET;
            case CHEST -> AncientCopperArmorModel.CHEST;
            case LEGS -> AncientCopperArmorModel.LEGS;
            default -> AncientCopperArmorModel.BOOTS;
        };
        // Each set has its own map, so an Ancient Copper chest and a Moon Silver chest are
        // distinct cached objects even though both are keyed by CHEST.
        return COPPER.computeIfAbsent(slot, s ->
                new AncientCopperArmorModel(Minecraft.m_91087_().m_167973_().m_171103_(l)));
    }

    /** Cached Eclipsium armor model for the given slot. */
    public static HumanoidModel<?> getEclipsium(EquipmentSlot slot) {
        ModelLayerLocation l = switch (slot) {
            case HEAD -> EclipsiumArmorModel.HELMET;
            case CHEST -> EclipsiumArmorModel.CHEST;
            case LEGS -> EclipsiumArmorModel.LEGS;
            default -> EclipsiumArmorModel.BOOTS;
        };
        return ECLIPSE.computeIfAbsent(slot, s ->
                new EclipsiumArmorModel(Minecraft.m_91087_().m_167973_().m_171103_(l)));
    }

    /** Cached Abyssal armor model for the given slot. */
    public static HumanoidModel<?> getAbyssal(EquipmentSlot slot) {
        ModelLayerLocation l = switch (slot) {
            case HEAD -> AbyssalArmorModel.HELMET;
            case CHEST -> AbyssalArmorModel.CHEST;
            case LEGS -> AbyssalArmorModel.LEGS;
            default -> AbyssalArmorModel.BOOTS;
        };
        return ABYSSAL.computeIfAbsent(slot, s ->
                new AbyssalArmorModel(Minecraft.m_91087_().m_167973_().m_171103_(l)));
    }

    /** Cached Celestium armor model for the given slot. */
    public static HumanoidModel<?> getCelestium(EquipmentSlot slot) {
        ModelLayerLocation l = switch (slot) {
            case HEAD -> CelestiumArmorModel.HELMET;
            case CHEST -> CelestiumArmorModel.CHEST;
            case LEGS -> CelestiumArmorModel.LEGS;
            default -> CelestiumArmorModel.BOOTS;
        };
        return CELESTIUM.computeIfAbsent(slot, s ->
                new CelestiumArmorModel(Minecraft.m_91087_().m_167973_().m_171103_(l)));
    }

    /**
     * This map is declared apart from the others but is a static initializer like them, so it
     * exists before any getter can run.
     */
    private static final Map<EquipmentSlot, NidhoggrArmorModel> NIDHOGGR = new EnumMap<>(EquipmentSlot.class);

    /** Returns the cached Nidhoggr armor model for the given slot. */
    public static HumanoidModel<?> getNidhoggr(EquipmentSlot slot) {
        ModelLayerLocation l = switch (slot) {
            case HEAD -> NidhoggrArmorModel.HELMET;
            case CHEST -> NidhoggrArmorModel.CHEST;
            case LEGS -> NidhoggrArmorModel.LEGS;
            default -> NidhoggrArmorModel.BOOTS;
        };
        return NIDHOGGR.computeIfAbsent(slot, s ->
                new NidhoggrArmorModel(Minecraft.m_91087_().m_167973_().m_171103_(l)));
    }

    public static HumanoidModel<?> getFinir(EquipmentSlot slot) {
        // The mapping is the same as in the other getters: any slot outside HEAD, CHEST and LEGS
        // gets the boots layer.
        ModelLayerLocation l = switch (slot) {
            case HEAD -> FinirArmorModel.HELMET;
            case CHEST -> FinirArmorModel.CHEST;
            case LEGS -> FinirArmorModel.LEGS;
            default -> FinirArmorModel.BOOTS;
        };
        // Like every getter here, this returns the general HumanoidModel type, so callers never
        // see the set-specific class.
        return FINIR.computeIfAbsent(slot, s ->
                new FinirArmorModel(Minecraft.m_91087_().m_167973_().m_171103_(l)));
    }
}
