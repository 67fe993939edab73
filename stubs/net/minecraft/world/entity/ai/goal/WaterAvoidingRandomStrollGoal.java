// Stand-in for Minecraft's WaterAvoidingRandomStrollGoal: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;

public class WaterAvoidingRandomStrollGoal extends Goal {
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed) { }
    public WaterAvoidingRandomStrollGoal(PathfinderMob mob, double speed, float probability) { }
}
