package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/** Stand-in for Minecraft's ConfirmLinkScreen: asks before a link is opened in the browser. */
public class ConfirmLinkScreen extends Screen {
    private final Screen parent;
    private final String url;

    private ConfirmLinkScreen(Screen parent, String url) {
        super(Component.translatable("chat.link.confirmTrusted"));
        this.parent = parent;
        this.url = url;
    }

    public static void confirmLinkNow(Screen parent, String url) {
        Minecraft.getInstance().setScreen(new ConfirmLinkScreen(parent, url));
    }

    @Override
    protected void init() {
        // Only open and cancel are offered; Minecraft's screen also has a button that copies the
        // link to the clipboard.
        addRenderableWidget(Button.builder(Component.translatable("chat.link.open"), button -> {
            // No browser here: opening the link is reported instead.
            standin.Events.record("browser opens " + url);
            minecraft.setScreen(parent);
        }).bounds(width / 2 - 155, height / 6 + 96, 150, 20).build());
        addRenderableWidget(Button.builder(CommonComponents.GUI_CANCEL, button -> minecraft.setScreen(parent))
                .bounds(width / 2 + 5, height / 6 + 96, 150, 20).build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawCenteredString(font, title, width / 2, 70, 0xFFFFFF);
        graphics.drawCenteredString(font, Component.literal(url), width / 2, 90, 0xFFFFFF);
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }
}
