/*
 * Registers four mob effects under the valvilor namespace through one deferred register, each
 * created by its effect class's no-argument constructor when the register fires.
 */
package com.valvilor.registry;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * All mob effects registered by Valvilor.
 */
public class ModEffects {

    /**
     * Until this register fires, the four RegistryObject fields below hold no effect, so nothing
     * may read them earlier.
     */
    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "valvilor");

    public static final RegistryObject<MobEffect> GREEN_FIRE =
            EFFECTS.register("green_fire", GreenFireEffect::new);

    public static final RegistryObject<MobEffect> CELESTIAL_CHILD =
            EFFECTS.register("celestial_child", CelestialChildEffect::new);

    public static final RegistryObject<MobEffect> BLEEDING =
            EFFECTS.register("bleeding", BleedingEffect::new);

    public static final RegistryObject<MobEffect> MOON_CHILD =
            EFFECTS.register("moon_child", MoonChildEffect::new);
}
