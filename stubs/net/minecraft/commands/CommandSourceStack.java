// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import net.minecraft.server.level.ServerPlayer;

public record CommandSourceStack(ServerPlayer player, int permissionLevel, boolean suppressedOutput) {
	/**
	 * Never throws here; Minecraft throws for non-player sources.
	 */
	public ServerPlayer getPlayerOrException() {
		return player;
	}

	public CommandSourceStack withPermission(int permissionLevel) {
		return new CommandSourceStack(player, permissionLevel, suppressedOutput);
	}

	public CommandSourceStack withSuppressedOutput() {
		return new CommandSourceStack(player, permissionLevel, true);
	}
}
