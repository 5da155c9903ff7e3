package com.mojang.serialization;

/** Stand-in for Mojang DataFixerUpper's MapCodec: reads and writes a value as fields of a map. */
public abstract class MapCodec<A> {
}
