// NeoForge stand-in.
package net.neoforged.fml;

import java.util.*;

public final class ModList {
    private static final ModList INSTANCE = new ModList();
    /**
     * Ids only, editable by callers.
     */
    private final Set<String> mods = new LinkedHashSet<>();

    public static ModList get() { return INSTANCE; }
    public Set<String> mods() { return mods; }
    public boolean isLoaded(String modId) { return mods.contains(modId); }
}
