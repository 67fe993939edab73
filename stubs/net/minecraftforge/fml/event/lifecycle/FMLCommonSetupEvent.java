// Stand-in for Forge's FMLCommonSetupEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.fml.event.lifecycle;

import java.lang.Runnable;
import java.util.concurrent.CompletableFuture;
import net.minecraftforge.eventbus.api.Event;

public class FMLCommonSetupEvent extends Event {
    public CompletableFuture<Void> enqueueWork(Runnable work) { return null; }
}
