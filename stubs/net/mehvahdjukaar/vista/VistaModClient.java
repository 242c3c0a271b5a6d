// Vista stand-in.
package net.mehvahdjukaar.vista;

public final class VistaModClient {
    public static net.minecraft.world.level.Level getLocalLevel() { return net.minecraft.client.Minecraft.getInstance().level; }
}
