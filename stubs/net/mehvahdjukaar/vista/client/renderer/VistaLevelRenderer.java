// Vista stand-in: posts RenderLivingEvent.Pre for each player it draws.
package net.mehvahdjukaar.vista.client.renderer;

import java.util.*;
import net.mehvahdjukaar.vista.VistaModClient;
import net.mehvahdjukaar.vista.common.broadcast.*;
import net.mehvahdjukaar.vista.common.view_finder.ViewFinderBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.event.RenderLivingEvent;
import net.neoforged.neoforge.common.NeoForge;

public final class VistaLevelRenderer {
    private static ViewFinderBlockEntity rendering;

    public static boolean isViewFinderRenderingLiveFeed(ViewFinderBlockEntity viewFinder) { return rendering == viewFinder; }

    /**
     * Draws no image: it posts each local player's RenderLivingEvent.Pre and lists those not
     * canceled, where Vista renders the level from the camera.
     */
    public static List<Player> renderLiveFeed(UUID feedId) {
        Level level = VistaModClient.getLocalLevel();
        IBroadcastLocation location = BroadcastManager.getInstance(level).getFeedLocationById(feedId);
        List<Player> drawn = new ArrayList<>();
        if (location == null || !(location.get(true).value() instanceof ViewFinderBlockEntity viewFinder)) return drawn;
        rendering = viewFinder;
        try {
            for (Player player : level.players()) {
                if (!NeoForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(player)).isCanceled()) drawn.add(player);
            }
        } finally {
            rendering = null;
        }
        return drawn;
    }
}
