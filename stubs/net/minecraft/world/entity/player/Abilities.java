// Stand-in for Minecraft's Abilities: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35935_;
    public boolean f_35937_;
    public boolean f_35936_;
}
