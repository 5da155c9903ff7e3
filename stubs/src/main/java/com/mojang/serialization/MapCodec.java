package com.mojang.serialization;

import java.util.function.Function;

import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Stand-in for DataFixerUpper's MapCodec: decodes a value from the fields of a JSON object. */
public abstract class MapCodec<A> {
    public abstract DataResult<A> decode(JsonObject object);

    public static <A> MapCodec<A> of(Function<JsonObject, DataResult<A>> decoder) {
        return new MapCodec<>() {
            @Override
            public DataResult<A> decode(JsonObject object) {
                return decoder.apply(object);
            }
        };
    }

    /**
     * Ignores the getter, which DataFixerUpper uses to encode; this stub only decodes.
     */
    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this);
    }

    public Codec<A> codec() {
        return Codec.of(this);
    }
}
