/*
 * Mod entry point, constructed by the loader with this mod's container and event bus. It registers
 * the attachment types on that bus and the server config spec, and adds the config screen only on
 * the client dist.
 */
package mod.lyuxc.Jrrp;

import mod.lyuxc.Jrrp.client.JrrpClient;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;

@Mod(Jrrp.MOD_ID)
public final class Jrrp {
	public static final String MOD_ID = "jrrp";

	public Jrrp(ModContainer modContainer, IEventBus modEventBus) {
		JrrpAttachments.ATTACHMENT_TYPES.register(modEventBus);
		modContainer.registerConfig(ModConfig.Type.SERVER, JrrpConfig.SPEC);

		if (FMLEnvironment.dist == Dist.CLIENT) {
			JrrpClient.registerConfigScreen(modContainer);
		}
	}
}
