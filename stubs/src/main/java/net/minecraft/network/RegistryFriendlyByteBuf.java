package net.minecraft.network;

/** Stand-in for Minecraft's RegistryFriendlyByteBuf: a packet buffer that could also write registry entries. */
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}
