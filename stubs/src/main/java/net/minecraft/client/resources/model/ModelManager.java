package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;

import standin.Resources;

/** Stand-in for Minecraft's ModelManager: a model exists when assets/&lt;ns&gt;/models/&lt;path&gt;.json does; otherwise the missing model. */
public class ModelManager {
    public BakedModel getModel(ResourceLocation id) {
        boolean present = Resources.ASSETS.getResource(id.withPath("models/" + id.getPath() + ".json")).isPresent();
        return model(present ? id : ResourceLocation.withDefaultNamespace("builtin/missing"), id);
    }

    /** Host glue: a model with its name and the sprite it shows as particles. */
    public static BakedModel model(ResourceLocation name, ResourceLocation particle) {
        return new BakedModel() {
            @Override
            public TextureAtlasSprite getParticleIcon() {
                return new TextureAtlasSprite(new SpriteContents(particle));
            }

            @Override
            public String toString() {
                return name.toString();
            }
        };
    }
}
