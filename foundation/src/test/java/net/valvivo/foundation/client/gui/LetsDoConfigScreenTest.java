/*
 * Tests LetsDoConfigScreen directly, building it with a parent, a mod id and a factory for the
 * options screen. Layout is checked by initialising the screen at a chosen size and rendering into
 * a GuiGraphics that records draw calls as lines. Navigation is checked through Minecraft's
 * current screen. The factory receives the parent it is called with, which lets the last test see
 * which screen the options were opened from.
 */
package net.valvivo.foundation.client.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.valvivo.foundation.TestGame;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Console;

/** The hub screen's layout rules, its logo fallback and its way back. */
class LetsDoConfigScreenTest {
    /**
     * A bare screen shared by all tests as the place Done returns to.
     */
    private static final Screen PARENT = new Screen(Component.literal("parent")) {
    };

    @BeforeAll
    static void boot() {
        TestGame.boot();
    }

    /**
     * Closing after each test keeps a screen left open by one test from affecting the next.
     */
    @AfterEach
    void close() {
        Minecraft.getInstance().setScreen(null);
    }

    /**
     * Making the screen current initialises it at the window size; the console then reads back
     * what it draws.
     */
    private static List<String> open(Screen screen) {
        Minecraft.getInstance().setScreen(screen);
        return Console.screen();
    }

    @Test
    void shortWindowShrinksTheLogoBoxAndKeepsTheRowsBelowIt() {
        LetsDoConfigScreen screen = new LetsDoConfigScreen(PARENT, "foundation", parent -> parent);
        // Initialised by hand at 427 by 200 so the layout is computed for a short window instead
        // of the default size.
        screen.init(Minecraft.getInstance(), 427, 200);
        GuiGraphics graphics = new GuiGraphics(Minecraft.getInstance(), new MultiBufferSource.BufferSource());
        // The mouse at -1,-1 hovers nothing, so no tooltip joins the recorded lines.
        screen.render(graphics, -1, -1, 0);
        List<String> lines = graphics.lines();
        // 200 high: 117 below the logo, so the box is 63 high; 512x128 scales by 220/512 to 220x55.
        assertTrue(lines.contains("blit foundation:textures/gui/logo.png at 103,14 220x55"));
        // Below the shrunken logo the button sits at y 85, where the full-height hub in
        // FoundationConfigTest has it at 113.
        assertTrue(lines.contains("button \"Configure...\" at 113,85 200x20"));
        // Five 20-wide links with 4-wide gaps are 116 wide, centred.
        assertTrue(lines.contains("button \"Website\" at 155,117 20x20 tooltip \"Website\""));
        // The fifth link ends at 271, which is 116 after the first begins at 155.
        assertTrue(lines.contains("button \"Patreon\" at 251,117 20x20 tooltip \"Patreon\""));
        assertTrue(lines.contains("text \"\u00a77v1.0.9\" at 195,149 #FFFFFF"));
        // Done ends 10 above the bottom edge: 170 plus 20 is 190 of 200.
        assertTrue(lines.contains("button \"Done\" at 113,170 200x20"));
    }

    @Test
    void withoutALogoTheTitleTakesItsPlace() {
        // The mod id nologo has no logo texture, so no blit is recorded and the title text is
        // drawn in its place.
        List<String> lines = open(new LetsDoConfigScreen(PARENT, "nologo", parent -> parent));
        assertEquals("screen LetsDoConfigScreen \"nologo\"", lines.getFirst());
        assertFalse(lines.stream().anyMatch(line -> line.startsWith("blit")));
        assertTrue(lines.contains("text \"nologo\" at 195,56 #FFFFFF"));
        // The version text is empty for this mod id, and centring an empty string puts it at 213,
        // the middle of the 427 wide window.
        assertTrue(lines.contains("text \"\" at 213,177 #FFFFFF"));
    }

    @Test
    void configureOpensWithTheHubAsParentAndDoneReturnsToTheParent() {
        Screen[] given = new Screen[1];
        // The factory stores the parent it receives and returns it, so Configure... makes the hub
        // itself the current screen.
        LetsDoConfigScreen hub = new LetsDoConfigScreen(PARENT, "foundation", parent -> given[0] = parent);
        open(hub);
        Console.run("click Configure...");
        assertSame(hub, given[0]);
        // Since the factory returned the hub, Done below acts on the hub and goes back to PARENT.
        assertSame(hub, Minecraft.getInstance().screen);
        Console.run("click Done");
        assertSame(PARENT, Minecraft.getInstance().screen);
    }
}
