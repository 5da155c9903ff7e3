/*
 * Only lists each config's type and its path = value lines, with Done returning to the parent;
 * NeoForge's screen lets the options be edited.
 */
package net.neoforged.neoforge.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.client.gui.components.Button;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/** Stand-in for NeoForge's ConfigurationScreen: lists every option of the container's configs, Done returns. */
public class ConfigurationScreen extends Screen {
    private final ModContainer container;
    private final Screen parent;

    public ConfigurationScreen(ModContainer container, Screen parent) {
        super(Component.literal(container.getModInfo().name() + " Configuration"));
        this.container = container;
        this.parent = parent;
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> onClose())
                .bounds(width / 2 - 100, height - 26, 200, 20).build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawCenteredString(font, title, width / 2, 8, 0xFFFFFF);
        int y = 24;
        for (ModConfig config : container.getConfigs()) {
            graphics.drawString(font, config.getType().name(), 10, y, 0xFFFF55);
            y += font.lineHeight + 2;
            for (ModConfigSpec.ConfigValue<?> value : config.getSpec().getValues()) {
                graphics.drawString(font, String.join(".", value.getPath()) + " = " + value.get(), 20, y, 0xFFFFFF);
                y += font.lineHeight + 2;
            }
        }
        super.render(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public void onClose() {
        minecraft.setScreen(parent);
    }
}
