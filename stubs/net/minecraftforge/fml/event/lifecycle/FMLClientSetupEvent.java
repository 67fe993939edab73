// Stand-in for Forge's FMLClientSetupEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.fml.event.lifecycle;

public class FMLClientSetupEvent extends ParallelDispatchEvent {
}
