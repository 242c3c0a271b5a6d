// DataFixerUpper stand-in: turns a value into plain data (strings, maps) and back.
package com.mojang.serialization;

import java.util.function.Function;

public record Codec<A>(Function<A, Object> encode, Function<Object, A> decode) {
    public MapCodec<A> fieldOf(String name) {
        return new MapCodec<>((value, map) -> map.put(name, encode.apply(value)), map -> decode.apply(map.get(name)));
    }
}
