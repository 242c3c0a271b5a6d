// Vista stand-in.
package net.mehvahdjukaar.vista;

import java.util.UUID;
import java.util.function.Supplier;
import net.mehvahdjukaar.vista.common.broadcast.BroadcastLocationType;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class VistaMod {
    public static final Supplier<Block> VIEWFINDER = constant(new Block());
    public static final Supplier<Item> HOLLOW_CASSETTE = constant(new Item());
    public static final Supplier<DataComponentType<UUID>> LINKED_FEED_COMPONENT = constant(DataComponentType.<UUID>builder().build());
    public static final Registry<BroadcastLocationType> BROADCAST_LOCATION_REGISTRY = new Registry<>(new ResourceKey<>("vista:broadcast_location"));

    private static <T> Supplier<T> constant(T value) { return () -> value; }
}
