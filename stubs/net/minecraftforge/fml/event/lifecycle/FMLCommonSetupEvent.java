// Stand-in for Forge's FMLCommonSetupEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
