package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;

/** Stand-in for DataFixerUpper's DataResult: a decoded value or the error that stopped it. */
public final class DataResult<A> {
    private final A value;
    /**
     * An error holds no partial result in this stub, unlike DataFixerUpper, where an error may
     * carry one that resultOrPartial returns.
     */
    private final String error;

    private DataResult(A value, String error) {
        this.value = value;
        this.error = error;
    }

    public static <A> DataResult<A> success(A value) {
        return new DataResult<>(value, null);
    }

    public static <A> DataResult<A> error(String message) {
        return new DataResult<>(null, message);
    }

    public static <A> DataResult<A> error(java.util.function.Supplier<String> message) {
        return error(message.get());
    }

    public Optional<A> result() {
        return error == null ? Optional.of(value) : Optional.empty();
    }

    public Optional<A> resultOrPartial(Consumer<String> onError) {
        if (error != null) onError.accept(error);
        return result();
    }

    public A getOrThrow() {
        if (error != null) throw new IllegalStateException(error);
        return value;
    }

    public <B> DataResult<B> map(Function<? super A, ? extends B> function) {
        return error == null ? success(function.apply(value)) : error(error);
    }

    public <B> DataResult<B> flatMap(Function<? super A, DataResult<B>> function) {
        return error == null ? function.apply(value) : error(error);
    }
}
