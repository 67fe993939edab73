// Stand-in for Minecraft's Zombie: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
    protected void m_6878_() { }
    protected boolean m_7593_() { return false; }
    public static AttributeSupplier.Builder m_34328_() { return null; }
    protected boolean m_5884_() { return false; }
    public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }
}
