package net.minecraft.network.chat;

/** Stand-in for Minecraft's CommonComponents: shared button labels. */
public final class CommonComponents {
    public static final Component GUI_DONE = Component.translatable("gui.done");
    public static final Component GUI_CANCEL = Component.translatable("gui.cancel");

    private CommonComponents() {
    }
}
