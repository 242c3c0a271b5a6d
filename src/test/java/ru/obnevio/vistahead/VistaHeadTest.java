/*
 * Boots the VistaHead mod once, then checks its behaviour by posting the NeoForge events the game
 * would send. These events cover right clicks that put a viewfinder on the head or link a hollow
 * cassette to a worn camera, player ticks that reclaim feeds, crafting that unlinks them, and
 * render events around live feeds. All tests share one feed map, FEEDS, which the stub
 * BroadcastManager returns for any level, so a feed linked in one test stays there unless it is
 * unlinked. Helpers join a player wearing a given item, post a right click with a chosen hand,
 * stack and shift state, link a cassette, and look up which player holds a feed. The mod-list test
 * adds Curios back in a finally block so that tests running after it still find Curios loaded.
 */
package ru.obnevio.vistahead;

import static net.minecraft.world.InteractionHand.*;
import static net.minecraft.world.entity.EquipmentSlot.HEAD;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import io.netty.buffer.*;
import java.util.*;
import net.mehvahdjukaar.moonlight.api.platform.PlatHelper;
import net.mehvahdjukaar.vista.VistaMod;
import net.mehvahdjukaar.vista.client.renderer.VistaLevelRenderer;
import net.mehvahdjukaar.vista.common.broadcast.*;
import net.mehvahdjukaar.vista.common.view_finder.ReferenceFrame;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.*;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.Boot;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent.ItemCraftedEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent.RightClickItem;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import org.junit.jupiter.api.Test;
import ru.obnevio.vistahead.compat.CuriosCompat;
import ru.obnevio.vistahead.equipment.CameraEquipment;
import ru.obnevio.vistahead.feed.*;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;

/** Boots the mod as the loader does and plays the game's part by posting its events. */
class VistaHeadTest {

    static {
        // Kept above the static fields because Java runs static initializers in text order, so the
        // fields below are read only after the boot has run.
        Boot.boot();
    }

    static final Item VIEWFINDER = VistaMod.VIEWFINDER.get().asItem();
    /**
     * The stub manager ignores its level argument and always returns its single instance, so null
     * here gives the same feed map the mod uses from either side.
     */
    static final BroadcastManager FEEDS = BroadcastManager.getInstance(null);
    /**
     * Read once: a later change to Minecraft's level field is not seen through CLIENT.
     */
    static final Level CLIENT = Minecraft.getInstance().level;

    static ItemStack viewfinder(int count) {
        return new ItemStack(VIEWFINDER, count);
    }

    /**
     * Each call joins a fresh player named Steve and sets the head slot directly, without posting
     * any event.
     */
    static Player wearing(ItemStack head) {
        Player player = Boot.join("Steve");
        player.setItemSlot(HEAD, head);
        return player;
    }

    /**
     * Hand item and shift state are set before posting because the handlers read them from the
     * player; the event is returned so callers can check its cancellation and result.
     */
    static RightClickItem rightClick(Player player, InteractionHand hand, ItemStack held, boolean shift) {
        player.setItemInHand(hand, held);
        player.shiftKeyDown = shift;
        return NeoForge.EVENT_BUS.post(new RightClickItem(player, hand));
    }

    /**
     * Shift-right-clicks a fresh cassette and returns the feed id the handler wrote on it, or null
     * when no feed was linked, as for a player with nothing on the head.
     */
    static UUID link(Player player) {
        ItemStack cassette = new ItemStack(VistaMod.HOLLOW_CASSETTE.get(), 1);
        rightClick(player, MAIN_HAND, cassette, true);
        return cassette.get(VistaMod.LINKED_FEED_COMPONENT.get());
    }

    /**
     * Throws NullPointerException when the feed is not in FEEDS, since the lookup then gives null.
     */
    static UUID holder(UUID feed) {
        return ((PlayerBroadcastLocation) FEEDS.getFeedLocationById(feed)).playerId();
    }

    /**
     * The count is set before posting because the handler's result depends on it: below, counts 3
     * and 5 leave the feed where it is, while 10 moves a lost feed.
     */
    static void tick(Player player, int tickCount) {
        player.tickCount = tickCount;
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
    }

    @Test
    void loadBindsRegistriesAndCurio() {
        assertNotNull(VistaHead.FEED_ID.get());
        assertSame(PlayerBroadcastLocation.TYPE, VistaHead.PLAYER_LOCATION.get());
        // Equipping through Curios succeeds right after load, which shows the Curios head slot is
        // bound.
        assertTrue(CuriosCompat.tryEquipHead(wearing(ItemStack.EMPTY), viewfinder(1)));
        assertTrue(CuriosRendererRegistry.getRenderer(VIEWFINDER).isPresent());
        // A plain right click with a viewfinder is canceled, which shows the right-click handler
        // is on the bus.
        assertTrue(rightClick(wearing(ItemStack.EMPTY), MAIN_HAND, viewfinder(1), false).isCanceled());
    }

    @Test
    void rightClickWearsOneViewfinderOnTheServerOnly() {
        Player client = new Player(CLIENT, UUID.randomUUID(), "Alex");
        // A player in the client level gets SUCCESS, but the head stays empty because only the
        // server side equips.
        assertEquals(InteractionResult.SUCCESS, rightClick(client, MAIN_HAND, viewfinder(3), false).getCancellationResult());
        assertTrue(client.getItemBySlot(HEAD).isEmpty());
        Player player = wearing(ItemStack.EMPTY);
        ItemStack held = viewfinder(3);
        RightClickItem event = rightClick(player, MAIN_HAND, held, false);
        assertTrue(event.isCanceled());
        // CONSUME is what sidedSuccess gives for the server side.
        assertEquals(InteractionResult.CONSUME, event.getCancellationResult());
        assertEquals(1, player.getItemBySlot(HEAD).getCount());
        // The second click with the same stack leaves it at 2 (3 minus the one worn), so a player
        // who already wears one takes no more.
        rightClick(player, MAIN_HAND, held, false);
        assertEquals(2, held.getCount());
    }

    @Test
    void wornHelmetMakesWayForTheViewfinder() {
        ItemStack helmet = new ItemStack(new Item(), 1);
        Player curios = wearing(helmet);
        // While Curios is loaded, the viewfinder goes to the head curio and the helmet stays in
        // the vanilla head slot.
        rightClick(curios, MAIN_HAND, viewfinder(1), false);
        assertSame(helmet, curios.getItemBySlot(HEAD));
        assertNotNull(CameraEquipment.active(curios));
        // Without the curios id the mod takes its vanilla path; the finally block adds the id
        // back.
        ModList.get().mods().remove("curios");
        try {
            Player single = wearing(helmet);
            // From the off hand, the emptied hand takes the helmet.
            rightClick(single, OFF_HAND, viewfinder(1), false);
            assertSame(helmet, single.getOffhandItem());
            assertTrue(CameraEquipment.isViewFinder(single.getItemBySlot(HEAD)));
            Player stack = wearing(helmet);
            // With two viewfinders in the main hand, one stays there after equipping, so the
            // helmet goes to the first inventory slot.
            rightClick(stack, MAIN_HAND, viewfinder(2), false);
            assertSame(helmet, stack.getInventory().getItem(0));
            Player full = wearing(helmet);
            // Every slot is filled with viewfinders, so the helmet has nowhere to go and is
            // dropped into the level.
            Arrays.fill(full.getInventory().items, viewfinder(1));
            rightClick(full, MAIN_HAND, viewfinder(2), false);
            assertTrue(full.level().droppedItems.contains(helmet));
            // With Curios unloaded, the first player's curio camera is no longer reported as
            // active.
            assertNull(CameraEquipment.active(curios));
        } finally {
            ModList.get().mods().add("curios");
        }
    }

    @Test
    void shiftRightClickLinksCassetteToWornCamera() {
        ItemStack camera = viewfinder(1);
        Player player = wearing(camera);
        UUID feed = link(player);
        // The camera gets the same feed id as the cassette, plus a forced enchantment glint.
        assertEquals(feed, camera.get(VistaHead.FEED_ID.get()));
        assertEquals(true, camera.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));
        assertEquals(player.getUUID(), holder(feed));
        // Linking again reuses the camera's id instead of making a new feed.
        assertEquals(feed, link(player));
        ItemStack linked = new ItemStack(VistaMod.HOLLOW_CASSETTE.get(), 1);
        linked.set(VistaMod.LINKED_FEED_COMPONENT.get(), UUID.randomUUID());
        // A cassette already linked to another feed is passed over, and the event stays
        // uncanceled.
        assertFalse(rightClick(player, MAIN_HAND, linked, true).isCanceled());
        // With no camera worn, the cassette gets no id.
        assertNull(link(wearing(ItemStack.EMPTY)));
    }

    @Test
    void tickReclaimsALostFeedOnly() {
        ItemStack camera = viewfinder(1);
        Player owner = wearing(camera);
        UUID feed = link(owner);
        // copyWithCount keeps the stack's components, so the second player wears a camera with the
        // same feed id.
        Player other = wearing(camera.copyWithCount(1));
        // While the owner still wears the camera, another wearer's tick does not take the feed.
        tick(other, 5);
        assertEquals(owner.getUUID(), holder(feed));
        owner.setItemSlot(HEAD, ItemStack.EMPTY);
        // Count 3 leaves even a lost feed with its old holder.
        tick(other, 3);
        assertEquals(owner.getUUID(), holder(feed));
        // Count 10 moves the lost feed to the player who now wears the camera.
        tick(other, 10);
        assertEquals(other.getUUID(), holder(feed));
        // After unlinking, holder resolves again only because the tick at count 0 links the feed
        // anew with the wearer as holder.
        FEEDS.unlinkFeed(feed);
        tick(other, 0);
        assertEquals(other.getUUID(), holder(feed));
    }

    @Test
    void craftingUnlinksIngredientsAndResetsResult() {
        ItemStack camera = viewfinder(1);
        Player player = wearing(camera);
        UUID feed = link(player);
        Inventory grid = new Inventory();
        // The linked camera sits in the grid, and the result is a copy carrying the same feed id
        // and glint.
        grid.items[4] = camera;
        ItemStack result = camera.copyWithCount(1);
        NeoForge.EVENT_BUS.post(new ItemCraftedEvent(player, result, grid));
        // Crafting removes the ingredient's feed from the manager and strips both components from
        // the result.
        assertNull(FEEDS.getFeedLocationById(feed));
        assertFalse(result.has(VistaHead.FEED_ID.get()) || result.has(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));
    }

    @Test
    void boundViewfinderIsNotPlaced() {
        ItemStack bound = viewfinder(2);
        bound.set(VistaHead.FEED_ID.get(), UUID.randomUUID());
        // A viewfinder carrying a feed id refuses to be placed and keeps its count of 2.
        assertEquals(InteractionResult.FAIL, ((BlockItem) VIEWFINDER).place(new BlockPlaceContext(bound)));
        assertEquals(2, bound.getCount());
        assertEquals(InteractionResult.SUCCESS, ((BlockItem) VIEWFINDER).place(new BlockPlaceContext(viewfinder(1))));
        // The check applies to the viewfinder only: another block item with a feed id still
        // places.
        BlockItem other = (BlockItem) new Block().asItem();
        ItemStack otherStack = new ItemStack(other, 1);
        otherStack.set(VistaHead.FEED_ID.get(), UUID.randomUUID());
        assertEquals(InteractionResult.SUCCESS, other.place(new BlockPlaceContext(otherStack)));
    }

    @Test
    void locationFollowsTheWearer() {
        ItemStack camera = viewfinder(1);
        Player wearer = wearing(camera);
        IBroadcastLocation location = FEEDS.getFeedLocationById(link(wearer));
        assertInstanceOf(PlayerViewFinder.class, location.get(false).value());
        // The client side stays empty until a client player with the wearer's UUID wears the
        // camera.
        assertTrue(location.get(true).isEmpty());
        new Player(CLIENT, wearer.getUUID(), "Steve").setItemSlot(HEAD, camera);
        assertTrue(location.get(true).isValid());
        wearer.position = new Vec3(10.5, 70, -3.2);
        // Each axis is floored: 10.5 gives 10, 70 stays 70 and -3.2 gives -4.
        assertEquals(GlobalPos.of(Level.OVERWORLD, new BlockPos(10, 70, -4)), location.getChunkSendPosition());
        assertEquals("Worn by Steve", location.getTooltipComponent(wearer.level()).getString());
        // A level the wearer is not in gives the unknown-player text.
        assertEquals("Worn by an unknown player", location.getTooltipComponent(new Level(false, Level.OVERWORLD)).getString());
        // A dead wearer makes the location invalid rather than empty, and it names no chunk to
        // send.
        wearer.health = 0;
        assertFalse(location.get(false).isValid() || location.get(false).isEmpty());
        assertNull(location.getChunkSendPosition());
        // Once the wearer is gone from the server player list, the location reports empty.
        PlatHelper.getCurrentServer().getPlayerList().getPlayers().remove(wearer);
        assertTrue(location.get(false).isEmpty());
    }

    @Test
    void locationCodecsRoundTrip() {
        // Both ids are random, so equality after decoding shows that each field survives.
        PlayerBroadcastLocation location = new PlayerBroadcastLocation(UUID.randomUUID(), UUID.randomUUID());
        BroadcastLocationType type = PlayerBroadcastLocation.TYPE;
        Map<String, Object> map = new HashMap<>();
        type.codec().encode().accept(location, map);
        // The map form writes exactly the two named fields.
        assertEquals(Set.of("feed_id", "player_id"), map.keySet());
        assertEquals(location, type.codec().decode().apply(map));
        ByteBuf buf = Unpooled.buffer();
        type.streamCodec().encode().accept(buf, location);
        assertEquals(location, type.streamCodec().decode().apply(buf));
    }

    @Test
    void viewFinderSitsAtTheEyesAndIsRenewed() {
        Player player = wearing(ItemStack.EMPTY);
        UUID feed = UUID.randomUUID();
        // The cache holds one finder per feed, and asking for a client player with the same UUID
        // does not replace it.
        PlayerViewFinder finder = PlayerViewFinderCache.get(player, feed);
        PlayerViewFinderCache.get(new Player(CLIENT, player.getUUID(), "Steve"), feed);
        assertSame(finder, PlayerViewFinderCache.get(player, feed));
        ReferenceFrame frame = finder.getReferenceFrame();
        player.position = new Vec3(1, 2, 3);
        // The frame sits at the eyes: a y of 2 plus an eye height of 1.62 gives 3.62.
        assertEquals(new Vec3(1, 3.62, 3), frame.position(0));
        Object ahead = frame.getRotation(0);
        // The rotation is read live from the player, so turning him changes it.
        player.yRot = 90;
        assertNotEquals(ahead, frame.getRotation(0));
        player.removed = true;
        assertFalse(frame.isStillValid(player));
        // Moving the player to another level gives a fresh finder, and so does asking with a
        // different player for the same feed.
        player.level = new Level(false, Level.OVERWORLD);
        assertNotSame(finder, PlayerViewFinderCache.get(player, feed));
        assertNotSame(finder, PlayerViewFinderCache.get(wearing(ItemStack.EMPTY), feed));
        // Logging out clears the whole cache.
        NeoForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        assertFalse(PlayerViewFinderCache.all().iterator().hasNext());
    }

    @Test
    void wearerIsHiddenOnlyWhileHisCameraRendersLive() {
        ItemStack camera = viewfinder(1);
        Player wearer = wearing(camera);
        UUID feed = link(wearer);
        Player seen = new Player(CLIENT, wearer.getUUID(), "Steve");
        // seen must wear the camera first, because renderLiveFeed draws nobody unless the feed's
        // client-side source is a ViewFinderBlockEntity.
        seen.setItemSlot(HEAD, camera);
        Player other = new Player(CLIENT, UUID.randomUUID(), "Alex");
        List<Player> drawn = VistaLevelRenderer.renderLiveFeed(feed);
        // During that render the wearer is skipped while other players are still drawn.
        assertFalse(drawn.contains(seen));
        assertTrue(drawn.contains(other));
        // Outside a live render, the same event for the wearer is not canceled.
        assertFalse(NeoForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(seen)).isCanceled());
    }

    /**
     * Its head part has every offset and rotation at zero, so moving to the head adds no
     * translation or turn of its own.
     */
    static final class Head extends EntityModel<LivingEntity> implements HeadedModel {
        public ModelPart getHead() { return new ModelPart(); }
    }

    /**
     * Renders stack on entity through the Curios renderer for the viewfinder and reports whether
     * the stack reached the item renderer; the list is cleared first so that only this call
     * counts.
     */
    static boolean drawnOnHead(ItemStack stack, LivingEntity entity) {
        List<ItemStack> drawn = Minecraft.getInstance().getItemRenderer().drawn;
        drawn.clear();
        PoseStack pose = new PoseStack();
        CuriosRendererRegistry.getRenderer(VIEWFINDER).orElseThrow()
                .render(stack, new SlotContext(entity), pose, Head::new, null, 0, 0, 0, 0, 0, 0, 0);
        // Every pushPose must be matched by a popPose, since clear is true only when the base pose
        // alone is left.
        assertTrue(pose.clear());
        return drawn.contains(stack);
    }

    @Test
    void curiosHeadSlotHoldsTheCamera() {
        Player player = wearing(ItemStack.EMPTY);
        ItemStack held = viewfinder(2);
        // The first equip takes one of two; the second finds the curio slot taken and leaves the
        // count at 1.
        assertTrue(CuriosCompat.tryEquipHead(player, held));
        assertFalse(CuriosCompat.tryEquipHead(player, held));
        assertEquals(1, held.getCount());
        ItemStack curio = CameraEquipment.active(player).stack();
        assertTrue(drawnOnHead(curio, player));
        assertTrue(drawnOnHead(curio, new LivingEntity(CLIENT)));
        // A viewfinder in the vanilla head slot replaces the curio as the active camera, and the
        // curio is then not drawn.
        player.setItemSlot(HEAD, viewfinder(1));
        assertNotSame(curio, CameraEquipment.active(player).stack());
        assertFalse(drawnOnHead(curio, player));
    }
}
