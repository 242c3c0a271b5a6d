// Moonlight stand-in.
package net.mehvahdjukaar.moonlight.api.platform;

import net.minecraft.server.MinecraftServer;

public final class PlatHelper {
    public static MinecraftServer currentServer;

    /**
     * Returns a field set by hand, unlike Moonlight, which asks the platform for the running
     * server.
     */
    public static MinecraftServer getCurrentServer() { return currentServer; }
}
