// Stand-in for DataFixerUpper's MapCodec: reads and writes some keys of a map in the data tree.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

public final class MapCodec<A> {
    private final BiConsumer<A, Map<String, Object>> encoder;
    private final Function<Map<String, Object>, A> decoder;

    public MapCodec(BiConsumer<A, Map<String, Object>> encoder, Function<Map<String, Object>, A> decoder) {
        this.encoder = encoder;
        this.decoder = decoder;
    }

    public void encode(A value, Map<String, Object> map) {
        encoder.accept(value, map);
    }

    /**
     * Returns the value or throws; DataFixerUpper's MapCodec decodes through DynamicOps and a
     * MapLike and reports failure in a DataResult.
     */
    public A decode(Map<String, Object> map) {
        return decoder.apply(map);
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    /** A codec that writes a whole map holding just these keys. */
    @SuppressWarnings("unchecked")
    public Codec<A> codec() {
        return Codec.of(value -> {
            Map<String, Object> map = new LinkedHashMap<>();
            encode(value, map);
            return map;
        }, tree -> decode((Map<String, Object>) expect(tree, Map.class, "a map")));
    }

    static <T> T expect(Object tree, Class<T> type, String what) {
        if (!type.isInstance(tree)) {
            String got = tree == null ? "nothing" : tree.getClass().getSimpleName() + " " + tree;
            throw new Codec.DecodeException("", "expected " + what + " but got " + got);
        }
        return type.cast(tree);
    }
}
