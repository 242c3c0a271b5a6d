// DataFixerUpper stand-in: writes a value into named fields of a map and reads it back.
package com.mojang.serialization;

import java.util.Map;
import java.util.function.*;

public record MapCodec<A>(BiConsumer<A, Map<String, Object>> encode, Function<Map<String, Object>, A> decode) {
    public <O> com.mojang.serialization.codecs.RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new com.mojang.serialization.codecs.RecordCodecBuilder<>(this, getter);
    }
}
