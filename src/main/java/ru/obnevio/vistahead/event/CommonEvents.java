/*
 * Runs the shared gameplay rules for head-worn cameras, registered on the game bus by the mod
 * constructor. Right-clicks either equip a viewfinder or bind a cassette to the active camera's
 * feed. A periodic player tick keeps that feed pointed at its wearer. Crafting a new viewfinder
 * releases the feeds of its ingredients. claimIfAvailable is the single place that decides whether
 * a feed may move to a player.
 */
package ru.obnevio.vistahead.event;

import java.util.UUID;

import net.mehvahdjukaar.vista.VistaMod;
import net.mehvahdjukaar.vista.common.broadcast.BroadcastManager;
import net.mehvahdjukaar.vista.common.broadcast.IBroadcastLocation;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import ru.obnevio.vistahead.VistaHead;
import ru.obnevio.vistahead.equipment.CameraEquipment;
import ru.obnevio.vistahead.feed.PlayerBroadcastLocation;

public final class CommonEvents {

    private CommonEvents() {
    }

    /**
     * Right-clicking with a viewfinder (without shift) wears it. Shift-right-clicking with an
     * unlinked hollow cassette while a camera is active gives the camera a feed id (if it has
     * none), marks it with a glint, claims the feed and links the cassette to it.
     */
    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        Player player = event.getEntity();
        ItemStack held = event.getItemStack();

        // The event is cancelled on both sides so the item's normal use never runs, but only the
        // server changes items. sidedSuccess swings the arm on the client and consumes on the
        // server.
        if (!player.isShiftKeyDown() && CameraEquipment.isViewFinder(held)) {
            if (!player.level().isClientSide() && CameraEquipment.quickEquip(player, held)) {
                player.getInventory().setChanged();
            }
            event.setCanceled(true);
            event.setCancellationResult(InteractionResult.sidedSuccess(player.level().isClientSide()));
            return;
        }

        if (!player.isShiftKeyDown() || !held.is(VistaMod.HOLLOW_CASSETTE.get())) return;
        // Only a cassette that is not linked yet may be bound here.
        if (held.has(VistaMod.LINKED_FEED_COMPONENT.get())) return;
        // With no camera worn, the event is left uncancelled and the cassette's normal use goes
        // ahead.
        CameraEquipment.CameraSlot camera = CameraEquipment.active(player);
        if (camera == null) return;

        if (!player.level().isClientSide()) {
            UUID feedId = camera.stack().get(VistaHead.FEED_ID.get());
            BroadcastManager manager = BroadcastManager.getInstance(player.level());
            if (feedId == null) {
                // A random id is redrawn until the manager knows no feed by it, so a new camera
                // never takes over an existing feed.
                do {
                    feedId = UUID.randomUUID();
                } while (manager.getFeedLocationById(feedId) != null);
                camera.stack().set(VistaHead.FEED_ID.get(), feedId);
            }
            camera.stack().set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
            // Writes the edited stack back through the slot it came from, helmet or curio, so the
            // change is stored and synced.
            camera.sync();
            // The camera claims the feed before the cassette is linked, so the cassette points at
            // a feed the manager already maps to this player when possible.
            claimIfAvailable(manager, player, feedId);
            held.set(VistaMod.LINKED_FEED_COMPONENT.get(), feedId);
            player.getInventory().setChanged();
        }
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.sidedSuccess(player.level().isClientSide()));
    }

    /** Every 5 ticks on the server, re-claims the feed of the player's active camera. */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        Player player = event.getEntity();
        // Runs on ticks 0, 5, 10 and so on, which is four times a second at 20 ticks per second. A
        // camera without a feed id is skipped.
        if (player.level().isClientSide() || player.tickCount % 5 != 0) return;
        CameraEquipment.CameraSlot camera = CameraEquipment.active(player);
        if (camera == null) return;
        UUID feedId = camera.stack().get(VistaHead.FEED_ID.get());
        if (feedId != null) claimIfAvailable(BroadcastManager.getInstance(player.level()), player, feedId);
    }

    /**
     * A crafted viewfinder starts unlinked: the feeds of all ingredients are unlinked and the
     * result loses its feed id and glint.
     */
    @SubscribeEvent
    public static void onCrafted(PlayerEvent.ItemCraftedEvent event) {
        // Every grid slot is scanned, not only viewfinders. Any ingredient carrying a feed id has
        // that feed unlinked before the result is cleared.
        if (event.getEntity().level().isClientSide() || !CameraEquipment.isViewFinder(event.getCrafting())) return;
        for (int i = 0; i < event.getInventory().getContainerSize(); i++) {
            UUID oldFeed = event.getInventory().getItem(i).get(VistaHead.FEED_ID.get());
            if (oldFeed != null) BroadcastManager.getInstance(event.getEntity().level()).unlinkFeed(oldFeed);
        }
        event.getCrafting().remove(VistaHead.FEED_ID.get());
        event.getCrafting().remove(DataComponents.ENCHANTMENT_GLINT_OVERRIDE);
    }

    /**
     * Leaves the feed alone when it already belongs to this player, or when its current location,
     * of any kind, still reports valid. Otherwise the feed is rebound to this player. For example,
     * a camera handed from player A to player B moves to B only once A's location stops being
     * valid.
     */
    private static void claimIfAvailable(BroadcastManager manager, Player player, UUID feedId) {
        IBroadcastLocation existing = manager.getFeedLocationById(feedId);
        if (existing instanceof PlayerBroadcastLocation location) {
            if (location.playerId().equals(player.getUUID())) return;
            if (location.get(false).isValid()) return;
        } else if (existing != null && existing.get(false).isValid()) {
            return;
        }
        manager.linkFeed(feedId, new PlayerBroadcastLocation(feedId, player.getUUID()));
    }
}
