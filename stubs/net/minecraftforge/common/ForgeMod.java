// Stand-in for Forge's ForgeMod: the members Valvilor uses, plain behaviour.
package net.minecraftforge.common;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraftforge.registries.RegistryObject;

public class ForgeMod {
    public static final RegistryObject<Attribute> ENTITY_REACH = null;
}
