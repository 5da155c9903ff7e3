/*
 * Checks the doormat's editor screen and what it saves: typed lines, cursor keys, a
 * twelve-character limit, closing when another screen opens, and dye and glow ink. Key codes are
 * GLFW's: 257 Enter, 256 Escape, 265 Up, 264 Down, 259 Backspace. Each test starts from a freshly
 * placed south-facing mat at 70 75 0.
 */
package net.valvivo.meadow.core.block;

import static net.valvivo.foundation.TestGame.act;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.valvivo.foundation.TestGame;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The doormat's text editor, its text on both sides, dye and glow. */
class DoormatTest {
    @BeforeEach
    void boot() {
        TestGame.boot();
        TestGame.clearPlayer();
        // Setting air first replaces a mat left from an earlier test, so text, dye and glow start
        // empty.
        act("setblock 70 75 0 minecraft:air");
        act("setblock 70 75 0 meadow:doormat[facing=south]");
    }

    @Test
    void typedLinesReachServerAndClientAndAreDrawnOnTheMat() {
        assertEquals("used 70 75 0 up: client SUCCESS, server CONSUME", act("use 70 75 0 up").getFirst());
        act("type Welcome");
        act("key 257");
        act("type Home");
        // Enter on the second line closes the editor.
        assertEquals(List.of("no screen open"), act("key 257"));
        String saved = "{Text0:\"Welcome\",Text1:\"Home\",Color:\"black\",Glowing:0b}";
        // The saved text reaches both sides, with black dye and no glow by default.
        assertEquals(List.of("server Block{meadow:doormat}[facing=south] " + saved, "client Block{meadow:doormat}[facing=south] " + saved), act("show 70 75 0"));
        assertEquals(List.of("text \"Welcome\" #000000 light 15728880 at 0.24 0.06 0.39", "text \"Home\" #000000 light 15728880 at 0.35 0.06 0.51"),
                act("render 70 75 0"));
    }

    @Test
    void linesHoldTwelveCharactersAndUpAndDownWrapAround() {
        act("use 70 75 0 up");
        act("type Fifteen letters");
        act("key 265");
        act("type Up");
        act("key 264");
        act("type !");
        act("key 259");
        act("type !");
        act("key 256");
        assertTrue(act("show 70 75 0").getFirst().contains("{Text0:\"Fifteen let!\",Text1:\"Up\""));
    }

    @Test
    void textIsSentWhenAnotherScreenTakesTheEditorsPlace() {
        act("setblock 72 75 0 meadow:doormat");
        act("use 70 75 0 up");
        act("type Kept");
        // Opening a second mat's editor still sends the first mat's text.
        act("use 72 75 0 up");
        act("key 256");
        assertTrue(act("show 70 75 0").getFirst().contains("{Text0:\"Kept\""));
    }

    @Test
    void dyeAndGlowAreUsedOnlyWhenTheyChangeTheMat() {
        act("use 70 75 0 up");
        act("type Hi");
        act("key 256");
        act("give minecraft:red_dye 2");
        act("use 70 75 0 up");
        assertEquals(List.of("text \"Hi\" #FF0000 light 15728880 at 0.43 0.06 0.39"), act("render 70 75 0"));
        // With the mat already red, the second dye is not used and the use opens the editor
        // instead.
        act("use 70 75 0 up");
        assertEquals(List.of("*slot 0: 1 minecraft:red_dye"), act("inv"));
        assertEquals("screen DoormatEditScreen \"Edit Doormat\"", act("screen").getFirst());
        act("key 256");
        TestGame.clearPlayer();
        act("give minecraft:glow_ink_sac 2");
        act("use 70 75 0 up");
        assertEquals(List.of("glowing text \"Hi\" #FF0000 outline #660000 light 15728880 at 0.43 0.06 0.39"), act("render 70 75 0"));
        // Glow ink likewise is used only once.
        act("use 70 75 0 up");
        act("key 256");
        assertEquals(List.of("*slot 0: 1 minecraft:glow_ink_sac"), act("inv"));
    }
}
