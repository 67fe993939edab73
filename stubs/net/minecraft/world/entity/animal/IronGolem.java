// Stand-in for Minecraft's IronGolem: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;

public class IronGolem extends PathfinderMob implements NeutralMob {
    public IronGolem(EntityType<? extends IronGolem> type, Level level) { super(type, level); }
}
