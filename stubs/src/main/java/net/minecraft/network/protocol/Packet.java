package net.minecraft.network.protocol;

/** Stand-in for Minecraft's Packet: a message handled by a listener on the other side. */
public interface Packet<T> {
    void handle(T listener);
}
