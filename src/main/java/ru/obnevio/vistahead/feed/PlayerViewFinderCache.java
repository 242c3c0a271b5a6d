package ru.obnevio.vistahead.feed;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.player.Player;

public final class PlayerViewFinderCache {

    private static final Map<List<?>, PlayerViewFinder> SOURCES = new ConcurrentHashMap<>();

    private PlayerViewFinderCache() {
    }

    public static PlayerViewFinder get(Player player, UUID feedId) {
        // compute makes the check and the replacement atomic per feed and side. A new finder is made
        // when the player is a different instance or is now in another level.
        return SOURCES.compute(List.of(feedId, player.level().isClientSide()), (key, existing) -> {
            if (existing != null && existing.wearer() == player && existing.getLevel() == player.level()) {
                return existing;
            }
            return new PlayerViewFinder(player, feedId);
        });
    }

    public static Iterable<PlayerViewFinder> all() {
        // Live view of the map, so later puts and clear() show through it.
        return SOURCES.values();
    }

    public static void clear() {
        SOURCES.clear();
    }
}
