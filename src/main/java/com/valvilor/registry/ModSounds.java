/*
 * Declares the mod's sound events on one DeferredRegister. Each field goes through reg, which uses
 * the same name both as the registry key and as the event's own location, so the two always agree.
 * Names are dotted paths grouped by entity, such as entity.finir.howl, plus one under ambient.
 */
package com.valvilor.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "valvilor");

    /**
     * SOUNDS is declared above every field that calls reg, so it is already assigned when those
     * static initializers run. Moving it below them would leave reg working with a null register.
     * Passing a name that is already registered makes register throw.
     */
    private static RegistryObject<SoundEvent> reg(String name) {
        return SOUNDS.register(name, () -> SoundEvent.m_262824_(
                new ResourceLocation("valvilor", name)));
    }

    /**
     * The Finir group is split: FINIR_TRANSFORM is declared further down, after the Ymir group.
     * Field order has no effect on the ids.
     */
    public static final RegistryObject<SoundEvent> FINIR_AMBIENT = reg("entity.finir.ambient");
    public static final RegistryObject<SoundEvent> FINIR_GROWL = reg("entity.finir.growl");
    public static final RegistryObject<SoundEvent> FINIR_HOWL = reg("entity.finir.howl");
    public static final RegistryObject<SoundEvent> FINIR_ATTACK = reg("entity.finir.attack");
    public static final RegistryObject<SoundEvent> FINIR_HURT = reg("entity.finir.hurt");
    public static final RegistryObject<SoundEvent> FINIR_DEATH = reg("entity.finir.death");
    public static final RegistryObject<SoundEvent> FINIR_STEP = reg("entity.finir.step");
    public static final RegistryObject<SoundEvent> YMIR_AMBIENT = reg("entity.ymir.ambient");
    public static final RegistryObject<SoundEvent> YMIR_ROAR = reg("entity.ymir.roar");
    public static final RegistryObject<SoundEvent> YMIR_SWING = reg("entity.ymir.swing");
    public static final RegistryObject<SoundEvent> YMIR_SLAM = reg("entity.ymir.slam");
    public static final RegistryObject<SoundEvent> YMIR_HURT = reg("entity.ymir.hurt");
    public static final RegistryObject<SoundEvent> YMIR_DEATH = reg("entity.ymir.death");
    public static final RegistryObject<SoundEvent> YMIR_STEP = reg("entity.ymir.step");
    /**
     * DISTANT_ROAR is the only event whose id does not start with "entity.".
     */
    public static final RegistryObject<SoundEvent> DISTANT_ROAR = reg("ambient.distant_roar");
    public static final RegistryObject<SoundEvent> FINIR_TRANSFORM = reg("entity.finir.transform");
    public static final RegistryObject<SoundEvent> NIDHOGGR_ROAR    = reg("entity.nidhoggr.roar");
    public static final RegistryObject<SoundEvent> NIDHOGGR_PHASE   = reg("entity.nidhoggr.phase");
    public static final RegistryObject<SoundEvent> NIDHOGGR_CALL    = reg("entity.nidhoggr.call");
    public static final RegistryObject<SoundEvent> NIDHOGGR_AMBIENT = reg("entity.nidhoggr.ambient");
    public static final RegistryObject<SoundEvent> NIDHOGGR_HURT    = reg("entity.nidhoggr.hurt");
    public static final RegistryObject<SoundEvent> NIDHOGGR_DEATH   = reg("entity.nidhoggr.death");
    public static final RegistryObject<SoundEvent> NIDHOGGR_WING    = reg("entity.nidhoggr.wing");
    public static final RegistryObject<SoundEvent> NIDHOGGR_GUST    = reg("entity.nidhoggr.gust");
    public static final RegistryObject<SoundEvent> NIDHOGGR_BREATH  = reg("entity.nidhoggr.breath");
    public static final RegistryObject<SoundEvent> NIDHOGGR_BITE    = reg("entity.nidhoggr.bite");
    public static final RegistryObject<SoundEvent> NIDHOGGR_STOMP   = reg("entity.nidhoggr.stomp");
    public static final RegistryObject<SoundEvent> NIDHOGGR_DIVE    = reg("entity.nidhoggr.dive");
    /**
     * The three vortex events use the nidhoggr_vortex segment, which matches that entity's path in
     * ModEntities.
     */
    public static final RegistryObject<SoundEvent> VORTEX_OPEN      = reg("entity.nidhoggr_vortex.open");
    public static final RegistryObject<SoundEvent> VORTEX_LOOP      = reg("entity.nidhoggr_vortex.loop");
    public static final RegistryObject<SoundEvent> VORTEX_CLOSE     = reg("entity.nidhoggr_vortex.close");
}
