package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/** Stand-in for Minecraft's BakedModel: a model ready to draw, known by its name. */
public interface BakedModel {
    TextureAtlasSprite getParticleIcon();
}
