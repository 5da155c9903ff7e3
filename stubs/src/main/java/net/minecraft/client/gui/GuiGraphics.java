package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;
import net.minecraft.client.gui.screens.inventory.tooltip.DefaultTooltipPositioner;
import net.minecraft.client.gui.screens.inventory.tooltip.TooltipRenderUtil;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector2ic;
import org.joml.Vector3f;

/**
 * Stand-in for Minecraft's GuiGraphics: there is no GPU, so each draw call is recorded as a text
 * line at its position after the pose transform; the host prints the record.
 */
public class GuiGraphics {
    private final Minecraft minecraft;
    private final MultiBufferSource.BufferSource bufferSource;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.bufferSource = bufferSource;
    }

    /** Host glue: what was drawn, a line per call. */
    public List<String> lines() {
        return bufferSource.lines();
    }

    public void record(String line) {
        bufferSource.lines().add(line);
    }

    public MultiBufferSource.BufferSource bufferSource() {
        return bufferSource;
    }

    private String at(int x, int y) {
        Vector3f point = pose.last().pose().transformPosition(x, y, 0, new Vector3f());
        return Math.round(point.x) + "," + Math.round(point.y);
    }

    public PoseStack pose() {
        return pose;
    }

    /**
     * A fixed size here; Minecraft returns the window's current scaled GUI width.
     */
    public int guiWidth() {
        return Minecraft.GUI_WIDTH;
    }

    public int guiHeight() {
        return Minecraft.GUI_HEIGHT;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        record(String.format("fill %s %dx%d #%08X", at(x1, y1), x2 - x1, y2 - y1, color));
    }

    public void fillGradient(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
        record(String.format("gradient %s %dx%d #%08X to #%08X", at(x1, y1), x2 - x1, y2 - y1, colorFrom, colorTo));
    }

    /**
     * Only the texture, position and size are recorded; the UV and texture-size arguments are
     * ignored here, while Minecraft draws that part of the texture.
     */
    public void blit(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        record("blit " + texture + " at " + at(x, y) + " " + width + "x" + height);
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        record("sprite " + minecraft.getGuiSprites().getSprite(sprite).contents().name() + " at " + at(x, y) + " " + width + "x" + height);
    }

    /**
     * dropShadow is ignored and no shadow is recorded, unlike Minecraft, which draws a shadowed
     * copy of the text when it is true.
     */
    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        record(String.format("text \"%s\" at %s #%06X", FormattedCharSequence.describe(text), at(x, y), color & 0xFFFFFF));
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color) {
        return drawString(font, text.getVisualOrderText(), x, y, color, true);
    }

    public int drawString(Font font, String text, int x, int y, int color) {
        return drawString(font, Component.literal(text), x, y, color);
    }

    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, Component.literal(text).getVisualOrderText(), x, y, color, dropShadow);
    }

    public void drawCenteredString(Font font, Component text, int x, int y, int color) {
        drawString(font, text, x - font.width(text) / 2, y, color);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) record("item " + stack.getItem() + " at " + at(x, y));
    }

    /**
     * Only the stack count is recorded; Minecraft also draws the durability bar and the cooldown
     * overlay here.
     */
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        if (stack.getCount() != 1) record("count " + stack.getCount() + " at " + at(x + 17 - font.width(String.valueOf(stack.getCount())), y + 9));
    }

    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        renderTooltip(font, Screen.getTooltipFromItem(minecraft, stack), mouseX, mouseY);
    }

    public void renderTooltip(Font font, List<Component> lines, int mouseX, int mouseY) {
        List<ClientTooltipComponent> components = new ArrayList<>();
        for (Component line : lines) components.add(ClientTooltipComponent.create(line.getVisualOrderText()));
        renderTooltipInternal(font, components, mouseX, mouseY, DefaultTooltipPositioner.INSTANCE);
    }

    /** Sizes the rows, places the box, draws the background, then each row's text and image. */
    private void renderTooltipInternal(Font font, List<ClientTooltipComponent> components, int mouseX, int mouseY, ClientTooltipPositioner positioner) {
        if (components.isEmpty()) return;
        int width = 0;
        int height = components.size() == 1 ? -2 : 0;
        for (ClientTooltipComponent component : components) {
            width = Math.max(width, component.getWidth(font));
            height += component.getHeight();
        }
        int boxWidth = width;
        int boxHeight = height;
        Vector2ic position = positioner.positionTooltip(guiWidth(), guiHeight(), mouseX, mouseY, boxWidth, boxHeight);
        int x = position.x();
        int y = position.y();
        pose.pushPose();
        TooltipRenderUtil.renderTooltipBackground(this, x, y, boxWidth, boxHeight, 400);
        pose.translate(0.0F, 0.0F, 400.0F);
        int rowY = y;
        for (int i = 0; i < components.size(); i++) {
            components.get(i).renderText(font, x, rowY, pose.last().pose(), bufferSource);
            rowY += components.get(i).getHeight() + (i == 0 ? 2 : 0);
        }
        rowY = y;
        for (int i = 0; i < components.size(); i++) {
            components.get(i).renderImage(font, x, rowY, this);
            rowY += components.get(i).getHeight() + (i == 0 ? 2 : 0);
        }
        pose.popPose();
    }

    /**
     * Does nothing here, whereas Minecraft ends the batch and draws everything buffered so far.
     */
    public void flush() {
    }
}
