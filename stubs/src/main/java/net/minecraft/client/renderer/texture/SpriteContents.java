package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's SpriteContents: the image a sprite shows, known by name. */
public record SpriteContents(ResourceLocation name) {
}
