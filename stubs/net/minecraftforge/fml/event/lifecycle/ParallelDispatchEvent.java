// Stand-in for Forge's ParallelDispatchEvent: setup work queued by listeners, run after them in order.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraftforge.eventbus.api.Event;

public class ParallelDispatchEvent extends Event {
    private final List<Runnable> work = new ArrayList<>();
    private final List<CompletableFuture<Void>> futures = new ArrayList<>();

    public CompletableFuture<Void> enqueueWork(Runnable work) {
        CompletableFuture<Void> f = new CompletableFuture<>();
        this.work.add(work);
        futures.add(f);
        return f;
    }

    // Runs the enqueued work in order, after all listeners (called by the loader).
    public void runWork() {
        for (int i = 0; i < work.size(); i++) {
            work.get(i).run();
            futures.get(i).complete(null);
        }
    }
}
