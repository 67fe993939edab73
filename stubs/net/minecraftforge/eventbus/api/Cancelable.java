// Stand-in for Forge's Cancelable: the members Valvilor uses, plain behaviour.
package net.minecraftforge.eventbus.api;

public @interface Cancelable {
}
