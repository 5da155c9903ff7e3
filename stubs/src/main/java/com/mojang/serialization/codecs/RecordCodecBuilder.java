package com.mojang.serialization.codecs;

import java.util.function.Function;

import com.mojang.datafixers.Products;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

/** Stand-in for DataFixerUpper's RecordCodecBuilder: a record's codec from its field codecs and constructor. */
public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;

    public RecordCodecBuilder(MapCodec<F> field) {
        this.field = field;
    }

    public MapCodec<F> field() {
        return field;
    }

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).field();
    }

    /** Stand-in for RecordCodecBuilder.Instance: groups the fields of one record. */
    public static final class Instance<O> {
        /**
         * This stub has groups of two to five fields only; DataFixerUpper's Instance.group takes
         * up to sixteen.
         */
        public <F1, F2> Products.P2<O, F1, F2> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2) {
            return new Products.P2<>(f1.field, f2.field);
        }

        public <F1, F2, F3> Products.P3<O, F1, F2, F3> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3) {
            return new Products.P3<>(f1.field, f2.field, f3.field);
        }

        public <F1, F2, F3, F4, F5> Products.P5<O, F1, F2, F3, F4, F5> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3,
                RecordCodecBuilder<O, F4> f4, RecordCodecBuilder<O, F5> f5) {
            return new Products.P5<>(f1.field, f2.field, f3.field, f4.field, f5.field);
        }

        public <F1, F2, F3, F4> Products.P4<O, F1, F2, F3, F4> group(RecordCodecBuilder<O, F1> f1, RecordCodecBuilder<O, F2> f2, RecordCodecBuilder<O, F3> f3, RecordCodecBuilder<O, F4> f4) {
            return new Products.P4<>(f1.field, f2.field, f3.field, f4.field);
        }
    }
}
