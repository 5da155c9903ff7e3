/*
 * Each apply ignores its instance argument. It decodes the fields left to right and returns the
 * first error it meets without decoding the remaining fields.
 */
package com.mojang.datafixers;

import java.util.function.BiFunction;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function4;
import com.mojang.datafixers.util.Function5;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/** Stand-in for DataFixerUpper's Products: grouped fields, applied to a constructor once all decode. */
public final class Products {
    private Products() {
    }

    public record P2<O, F1, F2>(MapCodec<F1> f1, MapCodec<F2> f2) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, BiFunction<F1, F2, O> function) {
            return new RecordCodecBuilder<>(MapCodec.of(json -> f1.decode(json).flatMap(a -> f2.decode(json).map(b -> function.apply(a, b)))));
        }
    }

    public record P3<O, F1, F2, F3>(MapCodec<F1> f1, MapCodec<F2> f2, MapCodec<F3> f3) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function3<F1, F2, F3, O> function) {
            return new RecordCodecBuilder<>(MapCodec.of(json -> f1.decode(json).flatMap(a -> f2.decode(json)
                    .flatMap(b -> f3.decode(json).map(c -> function.apply(a, b, c))))));
        }
    }

    public record P5<O, F1, F2, F3, F4, F5>(MapCodec<F1> f1, MapCodec<F2> f2, MapCodec<F3> f3, MapCodec<F4> f4, MapCodec<F5> f5) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function5<F1, F2, F3, F4, F5, O> function) {
            return new RecordCodecBuilder<>(MapCodec.of(json -> f1.decode(json).flatMap(a -> f2.decode(json).flatMap(b -> f3.decode(json)
                    .flatMap(c -> f4.decode(json).flatMap(d -> f5.decode(json).map(e -> function.apply(a, b, c, d, e))))))));
        }
    }

    public record P4<O, F1, F2, F3, F4>(MapCodec<F1> f1, MapCodec<F2> f2, MapCodec<F3> f3, MapCodec<F4> f4) {
        public RecordCodecBuilder<O, O> apply(RecordCodecBuilder.Instance<O> instance, Function4<F1, F2, F3, F4, O> function) {
            return new RecordCodecBuilder<>(MapCodec.of(json -> f1.decode(json).flatMap(a -> f2.decode(json)
                    .flatMap(b -> f3.decode(json).flatMap(c -> f4.decode(json).map(d -> function.apply(a, b, c, d)))))));
        }
    }
}
