// Stand-in for Minecraft's AbstractHorse: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.animal.horse;

import java.util.UUID;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.Saddleable;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Animal implements OwnableEntity, Saddleable {
    protected boolean m_30628_() { return false; }
    public static AttributeSupplier.Builder m_30627_() { return null; }
    protected boolean m_5994_(Player p0, ItemStack p1) { return false; }
    public boolean m_30614_() { return false; }
    public void m_7564_() { }
    public void m_30586_(UUID p0) { }
    public void m_30651_(boolean p0) { }
    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) { super(type, level); }
}
