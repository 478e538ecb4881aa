/*
 * Client-side helper that gives a mod container NeoForge's generic configuration screen as its
 * config screen factory.
 */
package mod.lyuxc.Jrrp.client;

import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public final class JrrpClient {
    public static void registerConfigScreen(ModContainer modContainer) {
        // The constructor reference is used as the factory, so a new ConfigurationScreen is built
        // each time one is requested.
        modContainer.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    /**
     * The private constructor keeps this class static-only.
     */
    private JrrpClient() {
    }
}
