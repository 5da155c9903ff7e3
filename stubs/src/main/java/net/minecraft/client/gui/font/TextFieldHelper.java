package net.minecraft.client.gui.font;

import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * Stand-in for Minecraft's TextFieldHelper: edits a string held elsewhere, with a cursor and a
 * selection. Typing replaces the selection; Backspace and Delete remove it or one character;
 * Left, Right, Home and End move the cursor, extending the selection with Shift; Ctrl with A, C,
 * V and X selects all, copies, pastes and cuts. An edit the validator rejects is dropped.
 */
public class TextFieldHelper {
    private final Supplier<String> getMessage;
    private final Consumer<String> setMessage;
    private final Supplier<String> getClipboard;
    private final Consumer<String> setClipboard;
    private final Predicate<String> validator;
    private int cursorPos;
    private int selectionPos;

    public TextFieldHelper(Supplier<String> getMessage, Consumer<String> setMessage, Supplier<String> getClipboard, Consumer<String> setClipboard, Predicate<String> validator) {
        this.getMessage = getMessage;
        this.setMessage = setMessage;
        this.getClipboard = getClipboard;
        this.setClipboard = setClipboard;
        this.validator = validator;
        setCursorToEnd();
    }

    public static Supplier<String> createClipboardGetter(Minecraft minecraft) {
        return minecraft.keyboardHandler::getClipboard;
    }

    public static Consumer<String> createClipboardSetter(Minecraft minecraft) {
        return minecraft.keyboardHandler::setClipboard;
    }

    /** Control characters are not typed. */
    public boolean charTyped(char codePoint) {
        if (codePoint >= ' ' && codePoint != 127) insertText(String.valueOf(codePoint));
        return true;
    }

    public void insertText(String text) {
        String message = getMessage.get();
        int start = Math.min(cursorPos, selectionPos);
        String edited = message.substring(0, start) + text + message.substring(Math.max(cursorPos, selectionPos));
        if (validator.test(edited)) {
            setMessage.accept(edited);
            cursorPos = selectionPos = start + text.length();
        }
    }

    public boolean keyPressed(int key) {
        String message = getMessage.get();
        boolean shift = Screen.hasShiftDown();
        if (Screen.hasControlDown()) {
            switch (key) {
                case 65 -> {
                    cursorPos = message.length();
                    selectionPos = 0;
                }
                case 67 -> setClipboard.accept(selected(message));
                case 86 -> insertText(getClipboard.get());
                case 88 -> {
                    setClipboard.accept(selected(message));
                    insertText("");
                }
                default -> {
                    return false;
                }
            }
            return true;
        }
        switch (key) {
            case 259 -> remove(message, -1);
            case 261 -> remove(message, 1);
            case 263 -> moveTo(cursorPos - 1, message, shift);
            case 262 -> moveTo(cursorPos + 1, message, shift);
            case 268 -> moveTo(0, message, shift);
            case 269 -> moveTo(message.length(), message, shift);
            default -> {
                return false;
            }
        }
        return true;
    }

    private String selected(String message) {
        return message.substring(Math.min(cursorPos, selectionPos), Math.max(cursorPos, selectionPos));
    }

    /** The selection if there is one, else the character before (-1) or after (1) the cursor. */
    private void remove(String message, int direction) {
        if (cursorPos == selectionPos) {
            selectionPos = Math.clamp(cursorPos + direction, 0, message.length());
        }
        insertText("");
    }

    private void moveTo(int pos, String message, boolean extendSelection) {
        cursorPos = Math.clamp(pos, 0, message.length());
        if (!extendSelection) selectionPos = cursorPos;
    }

    public void setCursorToEnd() {
        cursorPos = selectionPos = getMessage.get().length();
    }

    public int getCursorPos() {
        return cursorPos;
    }

    public int getSelectionPos() {
        return selectionPos;
    }
}
