// NeoForge stand-in: a registry entry, usable once registration bound it.
package net.neoforged.neoforge.registries;

public final class DeferredHolder<R, T extends R> implements java.util.function.Supplier<T> {
    T value;

    public T get() { return java.util.Objects.requireNonNull(value, "registry entry not bound yet"); }
}
