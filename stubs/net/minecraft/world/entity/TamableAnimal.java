// Stand-in for Minecraft's TamableAnimal: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
    public boolean m_21825_() { return false; }
    public boolean m_21827_() { return false; }
    public boolean m_21830_(LivingEntity p0) { return false; }
    public boolean m_21824_() { return false; }
    public void m_21837_(boolean p0) { }
    public void m_21839_(boolean p0) { }
    public void m_21828_(Player p0) { }
    public boolean m_7757_(LivingEntity p0, LivingEntity p1) { return false; }
    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }
}
