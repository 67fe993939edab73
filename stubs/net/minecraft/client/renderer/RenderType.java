// Stand-in for Minecraft's RenderType: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private static final Map<String, RenderType> TYPES = new HashMap<>();
    private final String name;
    private final ResourceLocation texture;

    private RenderType(String name, ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType named(String name, ResourceLocation texture) {
        return TYPES.computeIfAbsent(name + "|" + texture, k -> new RenderType(name, texture));
    }

    public String name() { return name; }
    public ResourceLocation texture() { return texture; }
    public String toString() { return texture == null ? name : name + "[" + texture + "]"; }

    /**
     * u and v are ignored here, so swirls with different offsets share one type; Minecraft's
     * energySwirl uses them as texture offsets.
     */
    public static RenderType m_110436_(ResourceLocation texture, float u, float v) { return named("energy_swirl", texture); }
    public static RenderType m_110452_(ResourceLocation texture) { return named("entity_cutout", texture); }
    public static RenderType m_110458_(ResourceLocation texture) { return named("entity_cutout_no_cull", texture); }
    public static RenderType m_110473_(ResourceLocation texture) { return named("entity_translucent", texture); }
    public static RenderType m_234338_(ResourceLocation texture) { return named("entity_translucent_emissive", texture); }
    public static RenderType m_110488_(ResourceLocation texture) { return named("eyes", texture); }
    public static RenderType m_110502_() { return named("lightning", null); }
    public static RenderType armorCutoutNoCull(ResourceLocation texture) { return named("armor_cutout_no_cull", texture); }
    public static RenderType beaconBeam(ResourceLocation texture, boolean translucent) { return named(translucent ? "beacon_beam_translucent" : "beacon_beam", texture); }
    public static RenderType glint() { return named("glint", null); }
}
