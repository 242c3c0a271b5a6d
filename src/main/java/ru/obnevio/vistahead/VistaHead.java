/*
 * Registers the mod's content when the mod is constructed. It creates a UUID data component, which
 * is saved with the item and synced to clients, and a broadcast location type added to Vista's own
 * registry. It then puts the static handlers of CommonEvents on the game event bus. The Curios
 * integration is wired up only when that mod is loaded.
 */
package ru.obnevio.vistahead;

import java.util.UUID;

import net.mehvahdjukaar.vista.VistaMod;
import net.mehvahdjukaar.vista.common.broadcast.BroadcastLocationType;
import net.minecraft.core.UUIDUtil;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import ru.obnevio.vistahead.compat.CuriosCompat;
import ru.obnevio.vistahead.event.CommonEvents;
import ru.obnevio.vistahead.feed.PlayerBroadcastLocation;

@Mod(VistaHead.MOD_ID)
public final class VistaHead {

    public static final String MOD_ID = "vista_head";

    /**
     * Entries are created only after this register is attached to the mod bus in the constructor,
     * so FEED_ID.get() fails before registration.
     */
    private static final DeferredRegister<DataComponentType<?>> DATA_COMPONENTS =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, MOD_ID);
    /**
     * Keyed by Vista's broadcast location registry, so the "vista_head:player_location" entry
     * lands beside Vista's own location types.
     */
    private static final DeferredRegister<BroadcastLocationType> BROADCAST_LOCATIONS =
            DeferredRegister.create(VistaMod.BROADCAST_LOCATION_REGISTRY.key(), MOD_ID);

    /** Id of the broadcast feed a viewfinder is linked to. */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<UUID>> FEED_ID =
            DATA_COMPONENTS.register("feed_id", () -> DataComponentType.<UUID>builder()
                    .persistent(UUIDUtil.CODEC)
                    .networkSynchronized(UUIDUtil.STREAM_CODEC)
                    .build());

    /** Broadcast location type bound to a player. */
    public static final DeferredHolder<BroadcastLocationType, BroadcastLocationType> PLAYER_LOCATION =
            BROADCAST_LOCATIONS.register("player_location", () -> PlayerBroadcastLocation.TYPE);

    /**
     * Both deferred registers must be attached here, during construction, or their registry events
     * pass and the holders never resolve.
     */
    public VistaHead(IEventBus modBus) {
        DATA_COMPONENTS.register(modBus);
        BROADCAST_LOCATIONS.register(modBus);
        NeoForge.EVENT_BUS.register(CommonEvents.class);
        // The check keeps CuriosCompat, which references Curios API types, from being loaded when
        // Curios is absent.
        if (ModList.get().isLoaded("curios")) CuriosCompat.init(modBus);
    }
}
