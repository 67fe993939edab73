// Stand-in for Minecraft's SoundEvents: the members Valvilor uses, plain behaviour.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Only the sounds listed here are registered in this stub, while Minecraft's SoundEvents registers
 * every vanilla sound.
 */
public class SoundEvents {
    public static final SoundEvent f_144242_ = register("block.amethyst_block.break");
    public static final SoundEvent f_144243_ = register("block.amethyst_block.chime");
    public static final SoundEvent f_144245_ = register("block.amethyst_block.hit");
    public static final SoundEvent f_276532_ = register("block.amethyst_block.resonate");
    public static final SoundEvent f_11668_ = register("block.anvil.land");
    public static final SoundEvent f_11671_ = register("block.anvil.use");
    public static final SoundEvent f_11672_ = register("item.armor.equip_chain");
    public static final SoundEvent f_11673_ = register("item.armor.equip_diamond");
    public static final SoundEvent f_11676_ = register("item.armor.equip_gold");
    public static final SoundEvent f_11678_ = register("item.armor.equip_leather");
    public static final SoundEvent f_11679_ = register("item.armor.equip_netherite");
    public static final SoundEvent f_11687_ = register("entity.arrow.shoot");
    public static final SoundEvent f_11736_ = register("block.beacon.activate");
    public static final SoundEvent f_11737_ = register("block.beacon.ambient");
    public static final SoundEvent f_11738_ = register("block.beacon.deactivate");
    public static final SoundEvent f_11739_ = register("block.beacon.power_select");
    public static final SoundEvent f_11700_ = register("block.bell.resonate");
    public static final SoundEvent f_11701_ = register("entity.blaze.ambient");
    public static final SoundEvent f_11702_ = register("entity.blaze.burn");
    public static final SoundEvent f_11703_ = register("entity.blaze.death");
    public static final SoundEvent f_11704_ = register("entity.blaze.hurt");
    public static final SoundEvent f_11705_ = register("entity.blaze.shoot");
    public static final SoundEvent f_11711_ = register("block.bone_block.place");
    public static final SoundEvent f_11794_ = register("block.chain.break");
    public static final SoundEvent f_11747_ = register("block.chest.close");
    public static final SoundEvent f_11749_ = register("block.chest.open");
    public static final SoundEvent f_11840_ = register("item.crossbow.hit");
    public static final SoundEvent f_11841_ = register("item.crossbow.loading_end");
    public static final SoundEvent f_11842_ = register("item.crossbow.loading_middle");
    public static final SoundEvent f_11847_ = register("item.crossbow.shoot");
    public static final SoundEvent f_11880_ = register("entity.elder_guardian.curse");
    public static final SoundEvent f_11887_ = register("block.enchantment_table.use");
    public static final SoundEvent f_11893_ = register("entity.ender_dragon.flap");
    public static final SoundEvent f_11860_ = register("block.end_portal.spawn");
    public static final SoundEvent f_11869_ = register("entity.evoker.prepare_summon");
    public static final SoundEvent f_11871_ = register("entity.experience_orb.pickup");
    public static final SoundEvent f_11874_ = register("item.firecharge.use");
    public static final SoundEvent f_11912_ = register("entity.generic.eat");
    public static final SoundEvent f_11913_ = register("entity.generic.explode");
    public static final SoundEvent f_11916_ = register("entity.generic.small_fall");
    public static final SoundEvent f_11983_ = register("block.glass.break");
    public static final SoundEvent f_11975_ = register("entity.horse.death");
    public static final SoundEvent f_11978_ = register("entity.horse.hurt");
    public static final SoundEvent f_12034_ = register("entity.horse.saddle");
    public static final SoundEvent f_12049_ = register("entity.illusioner.cast_spell");
    public static final SoundEvent f_12052_ = register("entity.illusioner.mirror_move");
    public static final SoundEvent f_12089_ = register("entity.lightning_bolt.impact");
    public static final SoundEvent f_12090_ = register("entity.lightning_bolt.thunder");
    public static final SoundEvent f_12230_ = register("entity.phantom.flap");
    public static final SoundEvent f_12311_ = register("block.piston.contract");
    public static final SoundEvent f_12317_ = register("entity.player.attack.sweep");
    public static final SoundEvent f_144205_ = register("entity.player.hurt_freeze");
    public static final SoundEvent f_12278_ = register("entity.player.splash.high_speed");
    public static final SoundEvent f_12286_ = register("block.portal.ambient");
    public static final SoundEvent f_144200_ = register("block.powder_snow.break");
    public static final SoundEvent f_12356_ = register("entity.ravager.ambient");
    public static final SoundEvent f_12360_ = register("entity.ravager.hurt");
    public static final SoundEvent f_12363_ = register("entity.ravager.roar");
    public static final SoundEvent f_215734_ = register("block.sculk.charge");
    public static final SoundEvent f_12344_ = register("entity.sheep.shear");
    public static final SoundEvent f_12474_ = register("block.snow.break");
    public static final SoundEvent f_12479_ = register("entity.snow_golem.shoot");
    public static final SoundEvent f_12513_ = register("item.totem.use");
    public static final SoundEvent f_12521_ = register("item.trident.thunder");
    public static final SoundEvent f_12534_ = register("entity.turtle.egg_crack");
    public static final SoundEvent f_12535_ = register("entity.turtle.egg_hatch");
    public static final SoundEvent f_215781_ = register("entity.warden.emerge");
    public static final SoundEvent f_215771_ = register("entity.warden.sonic_boom");
    public static final SoundEvent f_12556_ = register("entity.wither.death");
    public static final SoundEvent f_12563_ = register("entity.wither.spawn");
    public static final SoundEvent f_12617_ = register("entity.wolf.ambient");
    public static final SoundEvent f_12618_ = register("entity.wolf.death");
    public static final SoundEvent f_12619_ = register("entity.wolf.growl");
    public static final SoundEvent f_12620_ = register("entity.wolf.howl");
    public static final SoundEvent f_12621_ = register("entity.wolf.hurt");
    public static final SoundEvent f_12622_ = register("entity.wolf.pant");
    public static final SoundEvent f_12624_ = register("entity.wolf.step");
    public static final SoundEvent f_12625_ = register("entity.wolf.whine");

    // entity sounds the stand-in plays
    public static final SoundEvent GENERIC_HURT = register("entity.generic.hurt");
    public static final SoundEvent GENERIC_DEATH = register("entity.generic.death");
    public static final SoundEvent GENERIC_BIG_FALL = register("entity.generic.big_fall");
    public static final SoundEvent PLAYER_HURT = register("entity.player.hurt");
    public static final SoundEvent PLAYER_DEATH = register("entity.player.death");
    public static final SoundEvent PLAYER_ATTACK_CRIT = register("entity.player.attack.crit");
    public static final SoundEvent PLAYER_ATTACK_STRONG = register("entity.player.attack.strong");
    public static final SoundEvent ITEM_PICKUP = register("entity.item.pickup");
    public static final SoundEvent SHIELD_BLOCK = register("item.shield.block");
    public static final SoundEvent ARROW_HIT = register("entity.arrow.hit");

    private static SoundEvent register(String id) {
        SoundEvent e = SoundEvent.m_262824_(new ResourceLocation(id));
        ForgeRegistries.SOUND_EVENTS.register(e.getLocation(), e);
        return e;
    }
}
