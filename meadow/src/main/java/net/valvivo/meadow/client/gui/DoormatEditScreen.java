/*
 * Lets the player edit a doormat's text lines in a client screen, then sends the lines to the
 * server when the screen goes away. The constructor copies the block entity's lines into a local
 * array. Every edit changes only that array until removed() wraps it in a SetDoormatTextPacket.
 * One TextFieldHelper is bound to whichever index line holds, so selectLine moves typing, cursor
 * and selection to another entry. render draws each line centred over the mat texture and adds a
 * caret or a selection highlight on the active one.
 */
package net.valvivo.meadow.client.gui;

import dev.architectury.networking.NetworkManager;

import java.util.Arrays;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.font.TextFieldHelper;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.valvivo.meadow.Meadow;
import net.valvivo.meadow.core.block.entity.DoormatBlockEntity;
import net.valvivo.meadow.core.network.packet.SetDoormatTextPacket;

public class DoormatEditScreen extends Screen {
    private static final ResourceLocation TEXTURE = Meadow.identifier("textures/block/doormat.png");

    private static final int MAT_WIDTH = 168;
    private static final int MAT_HEIGHT = 120;
    private static final int LINE_SPACING = 12;

    private final DoormatBlockEntity doormat;
    /**
     * Working copy with one entry per doormat line; this screen never writes it back into the
     * block entity.
     */
    private final String[] lines = new String[DoormatBlockEntity.LINES];

    private int line;
    private TextFieldHelper field;

    public DoormatEditScreen(DoormatBlockEntity doormat) {
        super(Component.translatable("gui.meadow.doormat.edit"));
        this.doormat = doormat;
        for (int i = 0; i < lines.length; i++) {
            lines[i] = doormat.getLine(i);
        }
    }

    @Override
    protected void init() {
        // The getter and setter read line on every call, so they act on the currently selected
        // entry. The last argument rejects any edit that would make the line longer than
        // MAX_LENGTH.
        field = new TextFieldHelper(
                () -> lines[line],
                s -> lines[line] = s,
                TextFieldHelper.createClipboardGetter(minecraft),
                TextFieldHelper.createClipboardSetter(minecraft),
                s -> s.length() <= DoormatBlockEntity.MAX_LENGTH
        );
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, b -> onClose())
                .bounds(width / 2 - 50, height / 2 + MAT_HEIGHT / 2 + 20, 100, 20)
                .build());
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(graphics, mouseX, mouseY, partialTick);
        int left = width / 2 - MAT_WIDTH / 2;
        int top = height / 2 - MAT_HEIGHT / 2;
        // Stretches the 14×10 region at texel (1, 3) of the 16×16 texture to 168×120, a scale of
        // 12 on both axes.
        graphics.blit(TEXTURE, left, top, MAT_WIDTH, MAT_HEIGHT, 1.0F, 3.0F, 14, 10, 16, 16);
        graphics.drawCenteredString(font, title, width / 2, top - 20, 0xFFFFFF);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // Setting the top byte makes the text color fully opaque.
        int color = doormat.getColor().getTextColor() | 0xFF000000;
        // Centres the block of lines vertically: the total height, LINE_SPACING times the line
        // count, is halved, and the result is moved down 2 pixels.
        int top = height / 2 - LINE_SPACING * lines.length / 2 + 2;
        // Flips every 300 ms, so the caret blinks on a 600 ms cycle.
        boolean blinking = Util.getMillis() / 300L % 2L == 0L;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            int x = width / 2 - font.width(line) / 2;
            int y = top + i * LINE_SPACING;
            graphics.drawString(font, line, x, y, color, false);
            if (i == this.line) {
                // Both positions are clamped to the line's length so substring never runs past the
                // end.
                int cursor = Math.min(field.getCursorPos(), line.length());
                int caretX = x + font.width(line.substring(0, cursor));
                int selection = Math.min(field.getSelectionPos(), line.length());
                // A selection draws a translucent white box between caret and anchor, and no caret
                // is drawn while it exists.
                if (selection != cursor) {
                    int selectionX = x + font.width(line.substring(0, selection));
                    graphics.fill(Math.min(caretX, selectionX), y - 1,
                            Math.max(caretX, selectionX), y + 9, 0x80FFFFFF);
                } else if (blinking) {
                    // Inside the text the caret is a 1-pixel bar; at the end of the line an
                    // underscore is drawn instead.
                    if (cursor < line.length()) {
                        graphics.fill(caretX, y - 1, caretX + 1, y + 9, color);
                    } else {
                        graphics.drawString(font, "_", caretX, y, color, false);
                    }
                }
            }
        }
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        // Always reports the character as handled.
        field.charTyped(codePoint);
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // GLFW key codes: 265 is Up, 264 Down, 257 Enter and 335 keypad Enter.
        if (keyCode == 265) {
            selectLine(line - 1);
            return true;
        }
        if (keyCode == 264 || keyCode == 257 || keyCode == 335) {
            // Down always advances and wraps from the last line to the first. Enter also advances,
            // except on the last line, where it closes the screen and so triggers the send in
            // removed().
            if (keyCode == 264 || line != lines.length - 1) {
                selectLine(line + 1);
            } else {
                onClose();
            }
            return true;
        }
        // Keys the text helper does not consume fall through to the base Screen handling.
        return field.keyPressed(keyCode) || super.keyPressed(keyCode, scanCode, modifiers);
    }

    private void selectLine(int target) {
        // floorMod keeps the index in range in both directions; with four lines, -1 becomes 3 and
        // 4 becomes 0.
        line = Math.floorMod(target, lines.length);
        field.setCursorToEnd();
    }

    @Override
    public boolean isPauseScreen() {
        // Keeps the game running while the screen is open.
        return false;
    }

    @Override
    public void removed() {
        // Every close path sends the text, including Done, Enter on the last line, Escape and
        // another screen taking this one's place.
        NetworkManager.sendToServer(new SetDoormatTextPacket(doormat.getBlockPos(), Arrays.asList(lines)));
        super.removed();
    }
}
