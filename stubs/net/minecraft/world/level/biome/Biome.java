// Stand-in for Minecraft's Biome: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.biome;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.Codec;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;

public class Biome {
    public static final Codec<Holder<Biome>> f_47431_ = Biome::decode;
    private final float temperature;

    public Biome(float temperature) { this.temperature = temperature; }

    /**
     * Cooling above y 80 has no noise term here, unlike Minecraft, which adds per-position noise,
     * so values here change only with y.
     */
    public float temperatureAt(BlockPos pos) { return temperature - Math.max(0, pos.getY() - 80) * 0.05F / 40.0F; }
    public boolean m_198904_(BlockPos pos) { return temperatureAt(pos) < 0.15F; }

    public static ForgeRegistry<Biome> registry() { return ForgeRegistries.get(Registries.BIOME); }

    public static Holder<Biome> holder(ResourceLocation id) {
        Biome b = registry().getValue(id);
        if (b == null) b = load(id);
        return registry().m_263177_(b);
    }

    @SuppressWarnings("unchecked")
    private static Holder<Biome> decode(Object v) {
        if (v instanceof Holder<?> h) return (Holder<Biome>) h;
        if (v instanceof Biome b) return registry().m_263177_(b);
        if (v instanceof String s) return holder(new ResourceLocation(s));
        throw new IllegalArgumentException("Not a biome: " + v);
    }

    private static Biome load(ResourceLocation id) {
        String file = "data/" + id.getNamespace() + "/worldgen/biome/" + id.getPath() + ".json";
        try (InputStream in = Biome.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) throw new IllegalArgumentException("Unknown biome " + id);
            JsonObject o = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            Biome b = new Biome(o.get("temperature").getAsFloat());
            registry().register(id, b);
            return b;
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException("Cannot read " + file, e);
        }
    }

    static {
        String[] ids = {"plains", "ocean", "deep_ocean", "cold_ocean", "frozen_ocean", "warm_ocean", "river", "beach", "forest",
                "taiga", "snowy_plains", "desert", "meadow", "stony_peaks", "windswept_hills"};
        // Frozen ocean's frozen temperature modifier is not applied, so it stays a flat 0.0 here,
        // unlike Minecraft.
        float[] temps = {0.8F, 0.5F, 0.5F, 0.5F, 0.0F, 0.5F, 0.5F, 0.8F, 0.7F, 0.25F, 0.0F, 2.0F, 0.5F, 1.0F, 0.2F};
        for (int i = 0; i < ids.length; i++) registry().register(new ResourceLocation(ids[i]), new Biome(temps[i]));
    }
}
