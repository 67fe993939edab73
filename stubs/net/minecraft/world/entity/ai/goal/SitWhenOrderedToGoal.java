// Stand-in for Minecraft's SitWhenOrderedToGoal: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.TamableAnimal;

public class SitWhenOrderedToGoal extends Goal {
    public SitWhenOrderedToGoal(TamableAnimal mob) { }
}
