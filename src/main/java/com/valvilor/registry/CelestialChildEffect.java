package com.valvilor.registry;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

// ─────────────────────────────────────────────────────────────────────────────
// CelestialChildEffect — Beneficial
//    Does nothing itself; it only marks the entity that carries it.
// ─────────────────────────────────────────────────────────────────────────────
public class CelestialChildEffect extends MobEffect {
    /**
     * Nothing is overridden, so carrying this effect has no behaviour of its own.
     */
    public CelestialChildEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x6FE0E8);
    }
}
