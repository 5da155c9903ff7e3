/*
 * Checks Foundation's config hub screen and its loader-specific config files through console
 * actions in a game booted once for the class. Tests that only apply to one loader are skipped by
 * assumptions on Loader.isNeoForge, so each run covers only the file format of the loader it
 * boots. Edits go through TestGame.editConfig, which rewrites the file text and then reloads. Each
 * test writes the default back in a finally block because the game and its files last for the
 * whole JVM.
 */
package net.valvivo.foundation;

import static net.valvivo.foundation.TestGame.act;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import net.valvivo.foundation.neoforge.config.FoundationNeoForgeConfig;
import net.valvivo.foundation.platform.PlatformHelper;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.Loader;

/** Foundation's configs and its config hub, through the loader the test runs on. */
class FoundationConfigTest {
    /**
     * BeforeAll is enough here: TestGame.boot empties the config directory only on its first call
     * in the JVM, so the files the loader writes then are the ones the file tests read.
     */
    @BeforeAll
    static void boot() {
        TestGame.boot();
    }

    @Test
    void hubScreenOpensOptionsAndLinksAndDoneCloses() {
        // Runs only on NeoForge; on the other loader the assumption skips the test instead of
        // failing it.
        assumeTrue(Loader.isNeoForge());
        // The first line of the result names the open screen and its title; the rest are what it
        // draws.
        List<String> hub = act("modconfig foundation");
        assertEquals("screen LetsDoConfigScreen \"Foundation\"", hub.getFirst());
        assertTrue(hub.contains("button \"Configure...\" at 113,113 200x20"));
        assertTrue(hub.contains("sprite foundation:links/patreon at 253,147 16x16"));
        assertTrue(hub.contains("text \"\u00a77v1.0.9\" at 195,177 #FFFFFF"));

        List<String> options = act("click Configure...");
        assertEquals("screen ConfigurationScreen \"Foundation Configuration\"", options.getFirst());
        assertTrue(options.stream().anyMatch(line -> line.startsWith("text \"Info Tooltips.showBlockNotices = ")));
        // Done on the options screen must bring back a hub that draws exactly the same lines as
        // when it was first opened.
        assertEquals(hub, act("click Done"));

        // A link button first shows a confirmation screen with the address, and Open in Browser
        // then reports the browser call as a line.
        assertTrue(act("click Discord").contains("text \"https://discord.com/invite/example\" at 111,90 #FFFFFF"));
        assertTrue(act("click Open in Browser").contains("browser opens https://discord.com/invite/example"));
        // The last Done leaves no screen open, so the link flow does not end on the hub.
        assertEquals(List.of("no screen open"), act("click Done"));
    }

    @Test
    void neoForgeFileIsWrittenWithDefaultsAndReloadedEdits() throws IOException {
        assumeTrue(Loader.isNeoForge());
        // This file holds defaults because boot emptied the config directory before the loader
        // wrote it.
        String file = Files.readString(Loader.GAME_DIR.resolve("config/foundation-common.toml"));
        assertTrue(file.contains("[\"Info Tooltips\"]") && file.contains("showArmorSetInfo = true"));
        try {
            // Both the loaded NeoForge field and PlatformHelper must see the edit, so the reload
            // has reached the value PlatformHelper returns.
            TestGame.editConfig("foundation-common.toml", "showArmorSetInfo = true", "showArmorSetInfo = false");
            assertFalse(FoundationNeoForgeConfig.showArmorSetInfo);
            assertFalse(PlatformHelper.showArmorSetInfo());
        } finally {
            // The default goes back even when an assertion failed, since later tests read this
            // same file.
            TestGame.editConfig("foundation-common.toml", "showArmorSetInfo = false", "showArmorSetInfo = true");
        }
        assertTrue(PlatformHelper.showArmorSetInfo());
    }

    @Test
    void fabricFileIsWrittenWithDefaultsAndReloadedEdits() throws IOException {
        assumeTrue(!Loader.isNeoForge());
        assertTrue(Files.readString(Loader.GAME_DIR.resolve("config/foundation.json")).contains("\"showBlockNotices\": true"));
        try {
            // The reload triggered by editConfig must reach PlatformHelper without a restart.
            TestGame.editConfig("foundation.json", "\"showBlockNotices\": true", "\"showBlockNotices\": false");
            assertFalse(PlatformHelper.showBlockNotices());
        } finally {
            TestGame.editConfig("foundation.json", "\"showBlockNotices\": false", "\"showBlockNotices\": true");
        }
        assertTrue(PlatformHelper.showBlockNotices());
    }

    @Test
    void platformHelperAnswersFromTheLoaderInUse() {
        // The NeoForge field is set directly, with no reload. On NeoForge PlatformHelper returns
        // that false; on the other loader it ignores the field and keeps answering true, hence the
        // expected value !Loader.isNeoForge().
        FoundationNeoForgeConfig.enableImprovedTooltips = false;
        try {
            assertEquals(!Loader.isNeoForge(), PlatformHelper.enableImprovedTooltips());
        } finally {
            FoundationNeoForgeConfig.enableImprovedTooltips = true;
        }
    }
}
