package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** Stand-in for DataFixerUpper's Codec: decodes a value from JSON (the host never encodes). */
@FunctionalInterface
public interface Codec<A> {
    Codec<String> STRING = json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()
            ? DataResult.success(json.getAsString()) : DataResult.error("Not a string: " + json);
    Codec<Boolean> BOOL = json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isBoolean()
            ? DataResult.success(json.getAsBoolean()) : DataResult.error("Not a boolean: " + json);
    Codec<Integer> INT = json -> json.isJsonPrimitive() && json.getAsJsonPrimitive().isNumber()
            ? DataResult.success(json.getAsInt()) : DataResult.error("Not a number: " + json);

    DataResult<A> decode(JsonElement json);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        // The ops argument is ignored and the input is cast to JsonElement, so any other input
        // type throws ClassCastException here.
        return decode((JsonElement) input);
    }

    static Codec<Integer> intRange(int min, int max) {
        return json -> INT.decode(json).flatMap(value -> value >= min && value <= max
                ? DataResult.success(value) : DataResult.error("Value " + value + " outside of range [" + min + ":" + max + "]"));
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        // The from function is never used because this stub only decodes. DataFixerUpper uses it
        // to encode.
        return json -> decode(json).map(to);
    }

    /** Like xmap, but the conversion may fail with an error instead of a value. */
    default <B> Codec<B> comapFlatMap(Function<? super A, DataResult<B>> to, Function<? super B, ? extends A> from) {
        return json -> decode(json).flatMap(to);
    }

    default Codec<List<A>> listOf() {
        return json -> {
            if (!json.isJsonArray()) return DataResult.error("Not a list: " + json);
            List<A> values = new ArrayList<>();
            for (JsonElement element : json.getAsJsonArray()) {
                DataResult<A> value = decode(element);
                if (value.result().isEmpty()) return value.map(v -> null);
                values.add(value.getOrThrow());
            }
            return DataResult.success(List.copyOf(values));
        };
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(object -> object.has(name) ? decode(object.get(name)) : DataResult.error("No key " + name + " in " + object));
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        return MapCodec.of(object -> object.has(name) ? decode(object.get(name)).map(Optional::of) : DataResult.success(Optional.empty()));
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return MapCodec.of(object -> object.has(name) ? decode(object.get(name)) : DataResult.success(defaultValue));
    }

    /** A record decoded from the fields of a JSON object. */
    static <A> Codec<A> of(MapCodec<A> fields) {
        return json -> json.isJsonObject() ? fields.decode(json.getAsJsonObject()) : DataResult.error("Not an object: " + json);
    }

    static <A> Codec<A> object(Function<JsonObject, DataResult<A>> decoder) {
        return of(MapCodec.of(decoder));
    }
}
