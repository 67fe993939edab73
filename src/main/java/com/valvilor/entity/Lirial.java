package com.valvilor.entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.level.Level;
public class Lirial extends AbstractHorse {
    public Lirial(EntityType<? extends Lirial> t, Level l) { super(t, l); }
    public static AttributeSupplier.Builder createAttributes() { return null; }
    public int getVariant() { return 0; }
}
