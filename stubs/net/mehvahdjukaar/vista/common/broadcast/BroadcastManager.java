// Vista stand-in: one feed map for the whole game (the stand-in has no client sync).
package net.mehvahdjukaar.vista.common.broadcast;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.world.level.Level;

public final class BroadcastManager {
    private static final BroadcastManager INSTANCE = new BroadcastManager();
    private final Map<UUID, IBroadcastLocation> feeds = new ConcurrentHashMap<>();

    public static BroadcastManager getInstance(Level level) { return INSTANCE; }
    public IBroadcastLocation getFeedLocationById(UUID feedId) { return feeds.get(feedId); }
    public void linkFeed(UUID feedId, IBroadcastLocation location) { feeds.put(feedId, location); }
    public void unlinkFeed(UUID feedId) { feeds.remove(feedId); }
}
