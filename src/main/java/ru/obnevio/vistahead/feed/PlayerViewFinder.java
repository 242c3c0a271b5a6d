/*
 * Reuses the viewfinder block entity as a camera carried by a player. It sits at the zero block
 * position with the default viewfinder state, while its view comes from a PlayerReferenceFrame on
 * the wearer.
 */
package ru.obnevio.vistahead.feed;

import java.util.UUID;

import net.mehvahdjukaar.vista.VistaMod;
import net.mehvahdjukaar.vista.common.view_finder.ViewFinderBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class PlayerViewFinder extends ViewFinderBlockEntity {

    private final UUID feedId;
    private final UUID wearerId;
    private final Player wearer;

    public PlayerViewFinder(Player player, UUID feedId) {
        super(BlockPos.ZERO, VistaMod.VIEWFINDER.get().defaultBlockState());
        this.feedId = feedId;
        this.wearerId = player.getUUID();
        this.wearer = player;
        // The level is copied from the player; the cache compares it with the player's current
        // level to decide whether to rebuild this finder.
        this.level = player.level();
        this.setReferenceFrame(new PlayerReferenceFrame(player));
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /**
     * Returns the feed id as the broadcast id, so finders for the same feed broadcast under one
     * UUID.
     */
    public UUID getBroadcastUUID() {
        return this.feedId;
    }

    public UUID wearerId() {
        return this.wearerId;
    }

    public Player wearer() {
        return this.wearer;
    }
}
