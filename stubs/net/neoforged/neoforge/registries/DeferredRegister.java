// NeoForge stand-in: holders are bound when RegisterEvent is posted.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.neoforged.bus.api.IEventBus;

public final class DeferredRegister<T> {
    private final List<Runnable> bindings = new ArrayList<>();

    public static <T> DeferredRegister<T> create(ResourceKey<? extends Registry<T>> registry, String namespace) {
        return new DeferredRegister<>();
    }

    /**
     * The name is unused, unlike NeoForge's keyed entries.
     */
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> factory) {
        DeferredHolder<T, I> holder = new DeferredHolder<>();
        bindings.add(() -> holder.value = factory.get());
        return holder;
    }

    /**
     * All factories rerun on every post.
     */
    public void register(IEventBus modBus) { modBus.addListener(RegisterEvent.class, event -> bindings.forEach(Runnable::run)); }
}
