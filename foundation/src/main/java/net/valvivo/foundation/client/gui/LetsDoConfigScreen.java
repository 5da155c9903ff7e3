/*
 * Builds a centred menu screen for one mod: a logo scaled to fit a box, or the mod name as text
 * when no logo texture can be read, then a button opening the mod's own config screen, a row of
 * icon link buttons, the version line and a done button. The constructor resolves name, version
 * and logo size once. Each init lays everything out top to bottom from the current screen size and
 * stores the logo and version positions that render later reads. Closing returns to the parent
 * screen.
 */
package net.valvivo.foundation.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import dev.architectury.platform.Mod;
import dev.architectury.platform.Platform;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.class_1011;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3298;
import net.minecraft.class_332;
import net.minecraft.class_407;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;
import net.minecraft.class_7919;
import net.minecraft.class_8662;
import net.valvivo.foundation.Foundation;

import org.jetbrains.annotations.Nullable;

/**
 * Common config screen consisting of a logo, a vanilla-style configure button and a single row
 * with the website link plus GitHub, Discord, Ko-Fi and Patreon.
 */
public class LetsDoConfigScreen extends class_437 {
    /**
     * Layout sizes in GUI pixels; GAP separates each vertical block.
     */
    private static final int BUTTON_SIZE = 20;
    private static final int ICON_SIZE = 16;
    private static final int ICON_GAP = 4;
    private static final int WIDE_BUTTON_WIDTH = 200;
    private static final int LOGO_BOX_WIDTH = 220;
    private static final int LOGO_BOX_HEIGHT = 80;
    private static final int GAP = 12;

    private static final List<Link> LINKS = List.of(
            new Link("website", "https://www.modteam.example"),
            new Link("github", "https://github.com/example-team"),
            new Link("discord", "https://discord.com/invite/example"),
            new Link("kofi", "https://ko-fi.com/exampleteam"),
            new Link("patreon", "https://www.patreon.com/exampleteam")
    );

    @Nullable
    private final class_437 parent;
    private final Function<class_437, class_437> configScreen;
    private final class_2561 version;
    private final class_2960 logo;
    /**
     * These stay zero when the logo resource is missing or unreadable, which hasLogo treats as no
     * logo.
     */
    private int logoTextureWidth;
    private int logoTextureHeight;
    private int logoX;
    private int logoY;
    private int logoWidth;
    private int logoHeight;
    private int versionY;

    public LetsDoConfigScreen(@Nullable class_437 parent, String modId, Function<class_437, class_437> configScreen) {
        // If the mod is not loaded the title falls back to the mod id and the version text is
        // empty.
        super(class_2561.method_43470(Platform.getOptionalMod(modId).map(Mod::getName).orElse(modId)));
        this.parent = parent;
        this.configScreen = configScreen;
        this.version = class_2561.method_43470(Platform.getOptionalMod(modId).map(mod -> "v" + mod.getVersion()).orElse(""))
                .method_27692(class_124.field_1080);
        this.logo = class_2960.method_60655(modId, "textures/gui/logo.png");
        // Knowing the texture size before init lets the layout keep the logo's aspect ratio.
        readLogoSize();
    }

    private void readLogoSize() {
        Optional<class_3298> resource = class_310.method_1551().method_1478().method_14486(this.logo);
        if (resource.isEmpty()) {
            return;
        }
        // Both the stream and the decoded image are closed here; only width and height are kept.
        try (InputStream stream = resource.get().method_14482(); class_1011 image = class_1011.method_4309(stream)) {
            this.logoTextureWidth = image.method_4307();
            this.logoTextureHeight = image.method_4323();
        } catch (IOException exception) {
            Foundation.LOGGER.warn("Could not read logo {}", this.logo, exception);
        }
    }

    private boolean hasLogo() {
        return this.logoTextureWidth > 0 && this.logoTextureHeight > 0;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        // Height of everything below the logo: configure button, link row, version line and done button
        int restHeight = GAP + BUTTON_SIZE + GAP + BUTTON_SIZE + GAP + this.field_22793.field_2000 + GAP + BUTTON_SIZE;
        // The box keeps 20 pixels of margin per side on narrow screens, and its height leaves room
        // for the rest plus 20 pixels but never drops below one text line. With a 9-pixel line,
        // restHeight is 117, so on a 240-high screen boxHeight is min(80, 103) = 80.
        int boxWidth = Math.min(LOGO_BOX_WIDTH, this.field_22789 - 40);
        int boxHeight = Math.max(this.field_22793.field_2000, Math.min(LOGO_BOX_HEIGHT, this.field_22790 - 20 - restHeight));
        if (hasLogo()) {
            // The smaller ratio fits the texture inside the box: a 440x160 logo in a 220x80 box
            // scales by 0.5 to 220x80, while a 100x100 logo scales by min(2.2, 0.8) = 0.8 to
            // 80x80.
            float scale = Math.min((float) boxWidth / this.logoTextureWidth, (float) boxHeight / this.logoTextureHeight);
            this.logoWidth = Math.round(this.logoTextureWidth * scale);
            this.logoHeight = Math.round(this.logoTextureHeight * scale);
        } else {
            this.logoWidth = boxWidth;
            this.logoHeight = this.field_22793.field_2000;
        }
        // Centres the whole column vertically but never closer than 10 pixels to the top; the logo
        // is then centred inside its box.
        int y = Math.max(10, (this.field_22790 - boxHeight - restHeight) / 2);
        this.logoX = centerX - this.logoWidth / 2;
        this.logoY = y + (boxHeight - this.logoHeight) / 2;
        y += boxHeight + GAP;

        method_37063(class_4185.method_46430(class_2561.method_43471("gui.foundation.config.configure"), button ->
                this.field_22787.method_1507(this.configScreen.apply(this))).method_46434(centerX - WIDE_BUTTON_WIDTH / 2, y, WIDE_BUTTON_WIDTH, BUTTON_SIZE).method_46431());
        y += GAP + BUTTON_SIZE;

        // Five 20-pixel buttons with four 4-pixel gaps make a 116-pixel row, centred on the
        // screen.
        int rowWidth = LINKS.size() * BUTTON_SIZE + (LINKS.size() - 1) * ICON_GAP;
        int x = centerX - rowWidth / 2;
        for (Link link : LINKS) {
            class_2561 label = class_2561.method_43471("gui.foundation.config.link." + link.id());
            // Each icon is loaded from foundation:links/<id>, and the same translated label is
            // reused as the tooltip.
            class_8662 button = class_8662.method_52723(label, clicked -> class_407.method_49623(this, link.url()), true)
                    .method_52727(class_2960.method_60655("foundation", "links/" + link.id()), ICON_SIZE, ICON_SIZE)
                    .method_52726(BUTTON_SIZE, BUTTON_SIZE)
                    .method_52724();
            button.method_46421(x);
            button.method_46419(y);
            button.method_47400(class_7919.method_47407(label));
            method_37063(button);
            x += BUTTON_SIZE + ICON_GAP;
        }
        y += GAP + BUTTON_SIZE;

        this.versionY = y;
        y += this.field_22793.field_2000 + GAP;

        method_37063(class_4185.method_46430(class_5244.field_24334, button -> method_25419())
                .method_46434(centerX - WIDE_BUTTON_WIDTH / 2, y, WIDE_BUTTON_WIDTH, BUTTON_SIZE).method_46431());
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float delta) {
        super.method_25394(guiGraphics, mouseX, mouseY, delta);
        if (hasLogo()) {
            // Blending is turned on only around the logo draw so its transparent pixels blend;
            // without a logo, the title is drawn at the logo position instead.
            RenderSystem.enableBlend();
            guiGraphics.method_25293(this.logo, this.logoX, this.logoY, this.logoWidth, this.logoHeight, 0, 0, this.logoTextureWidth, this.logoTextureHeight, this.logoTextureWidth, this.logoTextureHeight);
            RenderSystem.disableBlend();
        } else {
            guiGraphics.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, this.logoY, 0xFFFFFF);
        }
        guiGraphics.method_27534(this.field_22793, this.version, this.field_22789 / 2, this.versionY, 0xFFFFFF);
    }

    @Override
    public void method_25419() {
        // The done button goes through here too, so both paths return to the screen this one was
        // opened from.
        this.field_22787.method_1507(this.parent);
    }

    private record Link(String id, String url) {
    }
}
