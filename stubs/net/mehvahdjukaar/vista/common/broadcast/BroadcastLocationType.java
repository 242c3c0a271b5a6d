// Vista stand-in.
package net.mehvahdjukaar.vista.common.broadcast;

import com.mojang.serialization.MapCodec;
import io.netty.buffer.ByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class BroadcastLocationType {
    private final MapCodec<IBroadcastLocation> codec;
    private final StreamCodec<ByteBuf, IBroadcastLocation> streamCodec;

    @SuppressWarnings("unchecked")
    public <T extends IBroadcastLocation> BroadcastLocationType(MapCodec<T> codec, StreamCodec<? super ByteBuf, T> streamCodec) {
        this.codec = (MapCodec<IBroadcastLocation>) codec;
        this.streamCodec = (StreamCodec<ByteBuf, IBroadcastLocation>) streamCodec;
    }

    public MapCodec<IBroadcastLocation> codec() { return codec; }
    public StreamCodec<ByteBuf, IBroadcastLocation> streamCodec() { return streamCodec; }
}
