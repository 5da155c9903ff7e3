/*
 * Client-only entry point for the foundation mod that runs the shared client setup and registers a
 * config screen factory.
 */
package net.valvivo.foundation.neoforge.client;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.valvivo.foundation.Foundation;
import net.valvivo.foundation.client.gui.LetsDoConfigScreen;

@Mod(value = "foundation", dist = Dist.CLIENT)
public class FoundationNeoForgeClientMod {
    public FoundationNeoForgeClientMod(ModContainer modContainer) {
        Foundation.initClient();
        // Each config screen request builds a LetsDoConfigScreen for the given parent, handing it
        // a function that builds NeoForge's standard ConfigurationScreen for this container on top
        // of a given screen.
        modContainer.registerExtensionPoint(IConfigScreenFactory.class, (container, parent) ->
                new LetsDoConfigScreen(parent, "foundation", screen -> new ConfigurationScreen(container, screen)));
    }
}
