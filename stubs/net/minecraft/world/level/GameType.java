// Stand-in for Minecraft's GameType: the game modes a player can be in, plain behaviour.
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Abilities;

public enum GameType {
    SURVIVAL("survival"), CREATIVE("creative"), ADVENTURE("adventure"), SPECTATOR("spectator");

    private final String name;

    GameType(String name) { this.name = name; }

    public String getName() { return name; }

    public void updatePlayerAbilities(Abilities a) {
        a.f_35936_ = this == CREATIVE || this == SPECTATOR;
        a.f_35937_ = this == CREATIVE;
        a.invulnerable = this == CREATIVE || this == SPECTATOR;
        a.mayBuild = this != ADVENTURE && this != SPECTATOR;
        if (this == SPECTATOR) a.f_35935_ = true;
        else if (this != CREATIVE) a.f_35935_ = false;
    }
}
