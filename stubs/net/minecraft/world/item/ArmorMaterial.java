// Stand-in for Minecraft's ArmorMaterial: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import com.mojang.datafixers.types.Type;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.crafting.Ingredient;

public interface ArmorMaterial {
    default int m_7366_(ArmorItem.Type p0) { return 0; }
    default int m_266425_(ArmorItem.Type p0) { return 0; }
    default int m_6646_() { return 0; }
    default SoundEvent m_7344_() { return null; }
    default float m_6649_() { return 0.0F; }
    default String m_6082_() { return null; }
    default Ingredient m_6230_() { return null; }
    default float m_6651_() { return 0.0F; }
}
