// Stand-in for Minecraft's RandomLookAroundGoal: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomLookAroundGoal extends Goal {
    public RandomLookAroundGoal(Mob mob) { }
}
