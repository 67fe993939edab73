// Stand-in for Minecraft's Animal: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    public boolean m_7848_(Animal p0) { return false; }
    public boolean m_6898_(ItemStack p0) { return false; }
    public boolean m_27593_() { return false; }
    public void m_27595_(Player p0) { }
    protected Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }
}
