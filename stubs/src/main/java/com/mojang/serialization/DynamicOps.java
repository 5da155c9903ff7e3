package com.mojang.serialization;

/** Stand-in for DataFixerUpper's DynamicOps: the format codecs read; here that is JSON only. */
public interface DynamicOps<T> {
}
