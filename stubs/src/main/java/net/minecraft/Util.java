package net.minecraft;

import java.util.concurrent.Executor;

/** Stand-in for Minecraft's Util: the clock and the IO pool, which runs tasks at once here. */
public final class Util {
    private Util() {
    }

    public static long getMillis() {
        return System.nanoTime() / 1_000_000L;
    }

    public static Executor ioPool() {
        return Runnable::run;
    }
}
