// Minecraft stand-in: writes a value to and reads it from a network buffer.
package net.minecraft.network.codec;

import java.util.function.*;

public record StreamCodec<B, V>(BiConsumer<B, V> encode, Function<B, V> decode) {
    public static <B, C, T1, T2> StreamCodec<B, C> composite(StreamCodec<? super B, T1> codec1, Function<C, T1> getter1,
            StreamCodec<? super B, T2> codec2, Function<C, T2> getter2, BiFunction<T1, T2, C> factory) {
        return new StreamCodec<>((buf, value) -> {
            codec1.encode.accept(buf, getter1.apply(value));
            codec2.encode.accept(buf, getter2.apply(value));
        }, buf -> factory.apply(codec1.decode.apply(buf), codec2.decode.apply(buf)));
    }
}
