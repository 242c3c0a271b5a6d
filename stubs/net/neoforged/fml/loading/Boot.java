// The loader's part: boots the mod once per JVM as NeoForge does, with a server and a client level.
package net.neoforged.fml.loading;

import java.util.*;
import net.mehvahdjukaar.moonlight.api.platform.PlatHelper;
import net.mehvahdjukaar.vista.VistaMod;
import net.mehvahdjukaar.vista.common.broadcast.BroadcastManager;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import ru.obnevio.vistahead.VistaHead;
import ru.obnevio.vistahead.event.ClientEvents;

public final class Boot {
    private static IEventBus modBus;

    public static synchronized void boot() {
        if (modBus != null) return;
        ModList.get().mods().addAll(List.of(VistaHead.MOD_ID, "vista", "curios"));
        modBus = BusBuilder.builder().build();
        new VistaHead(modBus);
        if (List.of(ClientEvents.class.getAnnotation(EventBusSubscriber.class).value()).contains(Dist.CLIENT)) {
            NeoForge.EVENT_BUS.register(ClientEvents.class);
        }
        // Registration, common setup and client setup post in this fixed order on one thread, and
        // each event's queued work runs right after its post; NeoForge runs setup listeners of
        // different mods in parallel.
        modBus.post(new RegisterEvent());
        modBus.post(new FMLCommonSetupEvent()).runEnqueuedWork();
        modBus.post(new FMLClientSetupEvent()).runEnqueuedWork();
        PlatHelper.currentServer = new MinecraftServer();
        Minecraft.getInstance().level = new Level(true, Level.OVERWORLD);
    }

    public static ServerPlayer join(String name) {
        ServerPlayer player = new ServerPlayer(PlatHelper.currentServer.overworld(), UUID.randomUUID(), name);
        PlatHelper.currentServer.getPlayerList().getPlayers().add(player);
        return player;
    }

    public static void main(String[] args) {
        boot();
        ServerPlayer steve = join("Steve");
        ItemStack cassette = new ItemStack(VistaMod.HOLLOW_CASSETTE.get(), 1);
        for (ItemStack held : List.of(new ItemStack(VistaMod.VIEWFINDER.get().asItem(), 1), cassette)) {
            steve.setItemInHand(InteractionHand.MAIN_HAND, held);
            steve.shiftKeyDown = held == cassette;
            NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(steve, InteractionHand.MAIN_HAND));
        }
        ItemStack camera = steve.getItemBySlot(EquipmentSlot.HEAD);
        UUID feed = cassette.get(VistaMod.LINKED_FEED_COMPONENT.get());
        System.out.println("Steve wears a viewfinder of feed " + camera.get(VistaHead.FEED_ID.get())
                + "; his cassette is linked to feed " + feed + ": "
                + BroadcastManager.getInstance(steve.level()).getFeedLocationById(feed).getTooltipComponent(steve.level()).getString());
        System.out.println("Placing the bound viewfinder: " + ((BlockItem) camera.getItem()).place(new BlockPlaceContext(camera)));
    }
}
