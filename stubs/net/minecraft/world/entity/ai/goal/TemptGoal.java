// Stand-in for Minecraft's TemptGoal: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.item.crafting.Ingredient;

public class TemptGoal extends Goal {
    public TemptGoal(PathfinderMob mob, double speed, Ingredient items, boolean canScare) { }
}
