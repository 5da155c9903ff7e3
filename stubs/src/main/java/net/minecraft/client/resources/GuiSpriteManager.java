package net.minecraft.client.resources;

import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

import standin.Resources;

/**
 * Stand-in for Minecraft's GuiSpriteManager: the GUI atlas holds each
 * assets/&lt;ns&gt;/textures/gui/sprites/&lt;path&gt;.png; any other name gets the missing-texture sprite.
 */
public class GuiSpriteManager {
    public TextureAtlasSprite getSprite(ResourceLocation name) {
        boolean present = Resources.ASSETS.getResource(name.withPath("textures/gui/sprites/" + name.getPath() + ".png")).isPresent();
        return new TextureAtlasSprite(new SpriteContents(present ? name : MissingTextureAtlasSprite.getLocation()));
    }
}
