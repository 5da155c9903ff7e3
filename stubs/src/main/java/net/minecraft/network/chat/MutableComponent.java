package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.IllegalFormatException;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;
import net.minecraft.util.FormattedCharSequence;

/** Stand-in for Minecraft's MutableComponent: literal or translated text whose style and siblings can change. */
public class MutableComponent implements Component {
    private final String key;
    private final String text;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(String key, String text, Object[] args) {
        this.key = key;
        this.text = text;
        this.args = args;
    }

    /** The own text: the literal, or the translation with its arguments filled in. */
    public String contents() {
        if (key == null) return text;
        String template = Language.getInstance().getOrDefault(key);
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) values[i] = args[i] instanceof Component c ? c.getString() : args[i];
        try {
            // Filled in by Java's String.format, which accepts any Java specifier, while vanilla
            // handles only %s, %n$s and %%.
            return String.format(template, values);
        } catch (IllegalFormatException failure) {
            return template;
        }
    }

    public String getKey() {
        return key;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(contents());
        siblings.forEach(sibling -> out.append(sibling.getString()));
        return out.toString();
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    public MutableComponent setStyle(Style next) {
        style = next;
        return this;
    }

    public MutableComponent append(String more) {
        return append(Component.literal(more));
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        for (ChatFormatting format : formats) style = style.applyFormat(format);
        return this;
    }

    public MutableComponent withStyle(Style next) {
        style = next.applyTo(style);
        return this;
    }

    public MutableComponent withStyle(java.util.function.UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    public MutableComponent withColor(int rgb) {
        style = style.withColor(rgb);
        return this;
    }

    @Override
    public MutableComponent copy() {
        MutableComponent copy = new MutableComponent(key, text, args);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    @Override
    public FormattedCharSequence getVisualOrderText() {
        // Text is laid out forward only, with none of the right-to-left reordering that vanilla's
        // client applies.
        return visit(Style.EMPTY);
    }

    private FormattedCharSequence visit(Style parent) {
        Style own = style.applyTo(parent);
        List<FormattedCharSequence> parts = new ArrayList<>();
        parts.add(FormattedCharSequence.forward(contents(), own));
        for (Component sibling : siblings) {
            parts.add(sibling instanceof MutableComponent m ? m.visit(own) : sibling.getVisualOrderText());
        }
        return sink -> parts.stream().allMatch(part -> part.accept(sink));
    }

    @Override
    public String toString() {
        // Prints the laid-out styled text, not vanilla's description of contents, style and
        // siblings.
        return FormattedCharSequence.describe(getVisualOrderText());
    }
}
