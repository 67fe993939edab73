// Stand-in for Minecraft's Fluids: empty, water and lava sources (no flowing fluids), plain behaviour.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluids {
    public static final Fluid EMPTY = register("empty", new Fluid(true));
    public static final Fluid WATER = register("water", new Fluid(false));
    public static final Fluid LAVA = register("lava", new Fluid(false));

    private static Fluid register(String id, Fluid fluid) {
        ForgeRegistries.get(Registries.FLUID).register(new ResourceLocation(id), fluid);
        return fluid;
    }
}
