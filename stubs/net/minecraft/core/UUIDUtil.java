// Minecraft stand-in.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import java.util.UUID;
import net.minecraft.network.codec.StreamCodec;

public final class UUIDUtil {
    /**
     * Writes the string form, where Minecraft's CODEC writes an array of four ints.
     */
    public static final Codec<UUID> CODEC = new Codec<>(UUID::toString, data -> UUID.fromString((String) data));
    public static final StreamCodec<ByteBuf, UUID> STREAM_CODEC = new StreamCodec<>(
            (buf, id) -> buf.writeLong(id.getMostSignificantBits()).writeLong(id.getLeastSignificantBits()),
            buf -> new UUID(buf.readLong(), buf.readLong()));
}
