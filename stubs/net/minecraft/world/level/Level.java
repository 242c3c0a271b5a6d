// Minecraft stand-in.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>("minecraft:overworld");
    /**
     * Collects stacks from Player.drop in place of item entities.
     */
    public final List<ItemStack> droppedItems = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final boolean clientSide;
    private final ResourceKey<Level> dimension;

    public Level(boolean clientSide, ResourceKey<Level> dimension) { this.clientSide = clientSide; this.dimension = dimension; }
    public boolean isClientSide() { return clientSide; }
    public ResourceKey<Level> dimension() { return dimension; }
    public List<Player> players() { return players; }

    public Player getPlayerByUUID(UUID id) {
        return players.stream().filter(player -> player.getUUID().equals(id)).findFirst().orElse(null);
    }
}
