// Stand-in for Minecraft's ParticleTypes: the members Valvilor uses, plain behaviour.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.registries.Registries;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleTypes {
    /**
     * Each type here holds only its limiter flag, while Minecraft's block and dust types also
     * carry a deserializer and codec for their options.
     */
    public static final ParticleType<BlockParticleOption> f_123794_ = register("block", new ParticleType<BlockParticleOption>(false) { });
    /**
     * Limiter flag is false here, while Minecraft registers campfire_cosy_smoke with true.
     */
    public static final SimpleParticleType f_123777_ = register("campfire_cosy_smoke", new SimpleParticleType(false));
    public static final SimpleParticleType f_123796_ = register("cloud", new SimpleParticleType(false));
    public static final SimpleParticleType f_123784_ = register("crimson_spore", new SimpleParticleType(false));
    /**
     * Limiter flag is false here, while Minecraft registers damage_indicator with true.
     */
    public static final SimpleParticleType f_123798_ = register("damage_indicator", new SimpleParticleType(false));
    public static final SimpleParticleType f_123799_ = register("dragon_breath", new SimpleParticleType(false));
    public static final SimpleParticleType f_175830_ = register("electric_spark", new SimpleParticleType(false));
    public static final SimpleParticleType f_123809_ = register("enchant", new SimpleParticleType(false));
    public static final SimpleParticleType f_123810_ = register("end_rod", new SimpleParticleType(false));
    public static final SimpleParticleType f_123812_ = register("explosion_emitter", new SimpleParticleType(true));
    public static final SimpleParticleType f_123813_ = register("explosion", new SimpleParticleType(true));
    public static final SimpleParticleType f_123815_ = register("firework", new SimpleParticleType(false));
    public static final SimpleParticleType f_123744_ = register("flame", new SimpleParticleType(false));
    public static final SimpleParticleType f_123747_ = register("flash", new SimpleParticleType(false));
    public static final SimpleParticleType f_175827_ = register("glow", new SimpleParticleType(false));
    public static final SimpleParticleType f_123748_ = register("happy_villager", new SimpleParticleType(false));
    public static final SimpleParticleType f_123750_ = register("heart", new SimpleParticleType(false));
    public static final SimpleParticleType f_123754_ = register("item_snowball", new SimpleParticleType(false));
    public static final SimpleParticleType f_123755_ = register("large_smoke", new SimpleParticleType(false));
    public static final SimpleParticleType f_123756_ = register("lava", new SimpleParticleType(false));
    public static final SimpleParticleType f_123760_ = register("portal", new SimpleParticleType(false));
    public static final SimpleParticleType f_123789_ = register("reverse_portal", new SimpleParticleType(false));
    public static final SimpleParticleType f_175821_ = register("snowflake", new SimpleParticleType(false));
    public static final SimpleParticleType f_235902_ = register("sonic_boom", new SimpleParticleType(true));
    public static final SimpleParticleType f_123745_ = register("soul_fire_flame", new SimpleParticleType(false));
    public static final SimpleParticleType f_123769_ = register("splash", new SimpleParticleType(false));
    public static final SimpleParticleType f_123766_ = register("sweep_attack", new SimpleParticleType(true));
    public static final SimpleParticleType f_123767_ = register("totem_of_undying", new SimpleParticleType(false));
    public static final SimpleParticleType f_175828_ = register("wax_on", new SimpleParticleType(false));
    public static final SimpleParticleType f_123771_ = register("witch", new SimpleParticleType(false));
    public static final ParticleType<DustParticleOptions> DUST = register("dust", new ParticleType<DustParticleOptions>(false) { });
    public static final ParticleType<DustColorTransitionOptions> DUST_COLOR_TRANSITION = register("dust_color_transition", new ParticleType<DustColorTransitionOptions>(false) { });

    private static <T extends ParticleType<?>> T register(String id, T type) {
        ForgeRegistries.get(Registries.PARTICLE_TYPE).register(new ResourceLocation(id), type);
        return type;
    }
}
