// Stand-in for DataFixerUpper's Codec: turns values into a plain data tree (Map, List, Number, String, Boolean) and back.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = of(value -> value, tree -> MapCodec.expect(tree, Number.class, "a number").intValue());
    Codec<String> STRING = of(value -> value, tree -> MapCodec.expect(tree, String.class, "a string"));

    Object encode(A value);

    /**
     * Bad input throws DecodeException here, whereas DataFixerUpper's codecs take a DynamicOps and
     * report failure as a DataResult.
     */
    A decode(Object tree);

    static <A> Codec<A> of(Function<A, Object> encoder, Function<Object, A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Object tree) {
                return decoder.apply(tree);
            }
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>((value, map) -> map.put(name, encode(value)), map -> {
            if (map.get(name) == null) {
                throw new DecodeException("", "missing required field \"" + name + "\"");
            }
            return decodeField(name, map.get(name));
        });
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return new MapCodec<>((value, map) -> value.ifPresent(v -> map.put(name, encode(v))),
                map -> map.get(name) == null ? Optional.empty() : Optional.of(decodeField(name, map.get(name))));
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        // This stub always writes the value, even when it equals defaultValue, whereas
        // DataFixerUpper's version leaves the field out in that case.
        return new MapCodec<>((value, map) -> map.put(name, encode(value)),
                map -> map.get(name) == null ? defaultValue : decodeField(name, map.get(name)));
    }

    default Codec<List<A>> listOf() {
        return of(list -> {
            List<Object> out = new ArrayList<>();
            for (A element : list) {
                out.add(encode(element));
            }
            return out;
        }, tree -> {
            List<?> in = MapCodec.expect(tree, List.class, "a list");
            List<A> out = new ArrayList<>();
            for (int i = 0; i < in.size(); i++) {
                try {
                    out.add(decode(in.get(i)));
                } catch (DecodeException e) {
                    throw e.under("[" + i + "]");
                }
            }
            return out;
        });
    }

    private A decodeField(String name, Object tree) {
        try {
            return decode(tree);
        } catch (DecodeException e) {
            throw e.under(name);
        }
    }

    /** Bad input for a codec; the path says where in the tree it was found. */
    class DecodeException extends RuntimeException {
        private final String path;
        private final String problem;

        public DecodeException(String path, String problem) {
            super(path.isEmpty() ? problem : "at " + path + ": " + problem);
            this.path = path;
            this.problem = problem;
        }

        DecodeException under(String parent) {
            String sep = path.isEmpty() || path.startsWith("[") ? "" : ".";
            return new DecodeException(parent + sep + path, problem);
        }
    }
}
