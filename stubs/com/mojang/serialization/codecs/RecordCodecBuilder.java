// DataFixerUpper stand-in.
package com.mojang.serialization.codecs;

import com.mojang.serialization.MapCodec;
import java.util.function.*;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, MapCodec<O>> builder) { return builder.apply(new Instance<>()); }

    public static final class Instance<O> {
        /**
         * Only two-field groups exist here, while DataFixerUpper's Instance has group overloads
         * for up to sixteen fields.
         */
        public <F1, F2> Fields2<O, F1, F2> group(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
            return new Fields2<>(first, second);
        }
    }

    public record Fields2<O, F1, F2>(RecordCodecBuilder<O, F1> first, RecordCodecBuilder<O, F2> second) {
        public MapCodec<O> apply(Instance<O> instance, BiFunction<F1, F2, O> factory) {
            return new MapCodec<>((value, map) -> {
                first.field.encode().accept(first.getter.apply(value), map);
                second.field.encode().accept(second.getter.apply(value), map);
            }, map -> factory.apply(first.field.decode().apply(map), second.field.decode().apply(map)));
        }
    }
}
