/*
 * Handles client-only rendering state for worn cameras. It cancels the render of any player whose
 * cached viewfinder feed is currently being drawn live, and empties that cache when the client
 * disconnects.
 */
package ru.obnevio.vistahead.event;

import net.mehvahdjukaar.vista.client.renderer.VistaLevelRenderer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RenderLivingEvent;

import ru.obnevio.vistahead.VistaHead;
import ru.obnevio.vistahead.feed.PlayerViewFinder;
import ru.obnevio.vistahead.feed.PlayerViewFinderCache;

/**
 * Registered only on the client distribution, so the client-only renderer classes referenced here
 * are never loaded on a server.
 */
@EventBusSubscriber(modid = VistaHead.MOD_ID, value = Dist.CLIENT)
public final class ClientEvents {

    private ClientEvents() {
    }

    /** Hides a player while a viewfinder worn by them is rendering a live feed. */
    @SubscribeEvent
    public static void hideWearer(RenderLivingEvent.Pre<?, ?> event) {
        if (!(event.getEntity() instanceof Player player)) return;
        // Every cached viewfinder is checked for each living-entity render. The first one worn by
        // this player with a live feed cancels the render.
        for (PlayerViewFinder source : PlayerViewFinderCache.all()) {
            if (source.wearerId().equals(player.getUUID()) && VistaLevelRenderer.isViewFinderRenderingLiveFeed(source)) {
                event.setCanceled(true);
                return;
            }
        }
    }

    @SubscribeEvent
    public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        // Without this, cached viewfinders from the previous server would outlive the connection
        // and could keep hiding players.
        PlayerViewFinderCache.clear();
    }
}
