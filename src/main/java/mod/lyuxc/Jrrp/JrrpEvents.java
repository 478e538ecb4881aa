/*
 * Hooks the mod into game events. It registers a /jrrp command that reports the caller's daily
 * value, and, when enabled in config, does the same for each player who logs in. Both paths go
 * through JrrpService.show.
 */
package mod.lyuxc.Jrrp;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

@EventBusSubscriber(modid = Jrrp.MOD_ID)
public final class JrrpEvents {
	@SubscribeEvent
	public static void registerCommands(RegisterCommandsEvent event) {
		// getPlayerOrException throws for non-player sources such as the console, so the command
		// fails there instead of showing a value.
		event.getDispatcher().register(
			Commands.literal("jrrp")
				.executes(ctx -> JrrpService.show(ctx.getSource().getPlayerOrException()))
		);
	}

	@SubscribeEvent
	public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
		if (JrrpConfig.AUTO_TIP_ON_LOGIN.get() && event.getEntity() instanceof ServerPlayer player) {
			JrrpService.show(player);
		}
	}

	private JrrpEvents() {
	}
}
