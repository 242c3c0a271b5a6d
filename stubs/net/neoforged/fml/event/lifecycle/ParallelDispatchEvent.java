// NeoForge stand-in.
package net.neoforged.fml.event.lifecycle;

import java.util.*;

public abstract class ParallelDispatchEvent extends net.neoforged.bus.api.Event {
    private final List<Runnable> work = new ArrayList<>();

    /**
     * Returns nothing; NeoForge returns a future.
     */
    public void enqueueWork(Runnable task) { work.add(task); }
    public void runEnqueuedWork() { work.forEach(Runnable::run); }
}
