package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Stand-in for Minecraft's SpriteIconButton: a button drawn as a GUI sprite, with or without its label. */
public class SpriteIconButton extends Button {
    private final ResourceLocation sprite;
    private final int spriteWidth;
    private final int spriteHeight;
    private final boolean iconOnly;

    SpriteIconButton(int width, int height, Component message, OnPress onPress, ResourceLocation sprite, int spriteWidth, int spriteHeight, boolean iconOnly) {
        super(0, 0, width, height, message, onPress);
        this.sprite = sprite;
        this.spriteWidth = spriteWidth;
        this.spriteHeight = spriteHeight;
        this.iconOnly = iconOnly;
    }

    public static Builder builder(Component message, Button.OnPress onPress, boolean iconOnly) {
        return new Builder(message, onPress, iconOnly);
    }

    @Override
    protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.renderWidget(graphics, mouseX, mouseY, partialTick);
        // The sprite is always centred in the box here, even when a label follows. Minecraft's
        // labelled variant places the icon beside the text.
        graphics.blitSprite(sprite, getX() + (width - spriteWidth) / 2, getY() + (height - spriteHeight) / 2, spriteWidth, spriteHeight);
        if (!iconOnly) graphics.record("label \"" + getMessage().getString() + "\"");
    }

    /** Stand-in for SpriteIconButton.Builder. */
    public static class Builder {
        private final Component message;
        private final Button.OnPress onPress;
        private final boolean iconOnly;
        private int width = 150;
        private int height = 20;
        private ResourceLocation sprite;
        private int spriteWidth;
        private int spriteHeight;

        Builder(Component message, Button.OnPress onPress, boolean iconOnly) {
            this.message = message;
            this.onPress = onPress;
            this.iconOnly = iconOnly;
        }

        public Builder size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder sprite(ResourceLocation sprite, int width, int height) {
            this.sprite = sprite;
            this.spriteWidth = width;
            this.spriteHeight = height;
            return this;
        }

        public SpriteIconButton build() {
            return new SpriteIconButton(width, height, message, onPress, sprite, spriteWidth, spriteHeight, iconOnly);
        }
    }
}
