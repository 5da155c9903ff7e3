package net.minecraft.client.renderer.texture;

/** Stand-in for Minecraft's TextureAtlasSprite: a sprite of an atlas; here each sprite spans the whole atlas, so u and v pass through. */
public class TextureAtlasSprite {
    private final SpriteContents contents;

    public TextureAtlasSprite(SpriteContents contents) {
        this.contents = contents;
    }

    public SpriteContents contents() {
        return contents;
    }

    public float getU(float offset) {
        return offset;
    }

    public float getV(float offset) {
        return offset;
    }
}
