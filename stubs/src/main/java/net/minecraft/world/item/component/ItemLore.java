package net.minecraft.world.item.component;

import java.util.List;

import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's ItemLore: extra tooltip lines of an item. */
public record ItemLore(List<Component> lines) {
}
