// Stand-in for Minecraft's Player: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.OptionalInt;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Player extends LivingEntity {
    public void m_36246_(Stat<?> p0) { }
    public boolean m_7099_(Player p0) { return false; }
    public AbstractContainerMenu f_36096_;
    public void m_5661_(Component p0, boolean p1) { }
    public int f_36078_;
    public Abilities m_150110_() { return null; }
    public ItemCooldowns m_36335_() { return null; }
    public Inventory m_150109_() { return null; }
    public void m_6749_(int p0) { }
    public boolean m_36298_(BlockState p0) { return false; }
    public boolean m_7500_() { return false; }
    public boolean m_36341_() { return false; }
    public void m_6885_() { }
    public OptionalInt m_5893_(MenuProvider p0) { return null; }
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) { super(null, level); }
}
