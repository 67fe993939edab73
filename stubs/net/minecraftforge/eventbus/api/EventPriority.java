// Stand-in for Forge's EventPriority: the members Valvilor uses, plain behaviour.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST;

}
