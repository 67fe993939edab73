/*
 * A beneficial MobEffect defined only by its category and the colour 0xB8C8FF.
 */
package com.valvilor.registry;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class MoonChildEffect extends MobEffect {
    public MoonChildEffect() {
        super(MobEffectCategory.BENEFICIAL, 0xB8C8FF);
    }
}
