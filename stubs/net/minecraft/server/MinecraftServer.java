// Minecraft stand-in.
package net.minecraft.server;

import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Level overworld = new Level(false, Level.OVERWORLD);
    private final PlayerList playerList = new PlayerList();

    public Level overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
}
