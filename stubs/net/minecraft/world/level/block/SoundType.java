// Stand-in for Minecraft's SoundType: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SoundType {
    public static final SoundType f_154654_ = new SoundType("amethyst_block");
    public static final SoundType f_154655_ = new SoundType("amethyst_cluster");
    public static final SoundType f_56726_ = new SoundType("ancient_debris");
    public static final SoundType f_56718_ = new SoundType("basalt");
    public static final SoundType f_154660_ = new SoundType("calcite");
    public static final SoundType f_154677_ = new SoundType("deepslate");
    public static final SoundType f_154678_ = new SoundType("deepslate_bricks");
    public static final SoundType f_154679_ = new SoundType("deepslate_tiles");
    public static final SoundType f_56744_ = new SoundType("glass");
    public static final SoundType f_56740_ = new SoundType("grass");
    public static final SoundType f_56743_ = new SoundType("metal");
    public static final SoundType f_56725_ = new SoundType("netherite_block");
    public static final SoundType f_56746_ = new SoundType("sand");
    public static final SoundType f_56742_ = new SoundType("stone");
    public static final SoundType f_56736_ = new SoundType("wood");
    public static final SoundType SNOW = new SoundType("snow");

    public final float volume = 1.0F;
    /**
     * Volume and pitch are fixed at 1.0 for every type here, while Minecraft sets them per type,
     * for instance pitch 1.5 for metal.
     */
    public final float pitch = 1.0F;
    private final SoundEvent breakSound, stepSound, placeSound, hitSound, fallSound;

    public SoundType(String name) {
        this.breakSound = event(name, "break");
        this.stepSound = event(name, "step");
        this.placeSound = event(name, "place");
        this.hitSound = event(name, "hit");
        this.fallSound = event(name, "fall");
    }

    private static SoundEvent event(String name, String kind) {
        return SoundEvent.m_262824_(new ResourceLocation("block." + name + "." + kind));
    }

    public SoundEvent getStepSound() { return stepSound; }
}
