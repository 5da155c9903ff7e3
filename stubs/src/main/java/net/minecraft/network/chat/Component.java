package net.minecraft.network.chat;

import java.util.List;

import net.minecraft.util.FormattedCharSequence;

/** Stand-in for Minecraft's Component: styled, translatable chat text with siblings. */
public interface Component {
    String getString();

    Style getStyle();

    List<Component> getSiblings();

    MutableComponent copy();

    /** Lays the text out as styled characters, siblings after this, each inheriting this style. */
    FormattedCharSequence getVisualOrderText();

    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent literal(String text) {
        return new MutableComponent(null, text, new Object[0]);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(key, null, new Object[0]);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key, null, args);
    }

    static Component nullToEmpty(String text) {
        return text == null ? empty() : literal(text);
    }
}
