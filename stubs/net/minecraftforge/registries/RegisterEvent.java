// Stand-in for Forge's RegisterEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.registries;

import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
}
