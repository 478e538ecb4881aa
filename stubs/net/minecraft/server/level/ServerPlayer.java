// Stand-in for Minecraft's ServerPlayer.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import com.mojang.authlib.GameProfile;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;

public record ServerPlayer(MinecraftServer getServer, GameProfile getGameProfile, Level level, BlockPos blockPosition,
		Map<AttachmentType<?>, Object> attachments, List<Component> receivedMessages) implements Player {
	public ServerPlayer(MinecraftServer server, GameProfile gameProfile, Level level, BlockPos position) {
		this(server, gameProfile, level, position, new HashMap<>(), new ArrayList<>());
	}

	@SuppressWarnings("unchecked")
	public <T> T getData(Supplier<AttachmentType<T>> type) {
		return (T) attachments.computeIfAbsent(type.get(), AttachmentType::createDefault);
	}

	public <T> void setData(Supplier<AttachmentType<T>> type, T value) {
		attachments.put(type.get(), value);
	}

	public void sendSystemMessage(Component message, boolean overlay) {
		// Messages are only kept in a list and overlay is ignored, whereas Minecraft sends them to
		// the client.
		receivedMessages.add(message);
	}

	public CommandSourceStack createCommandSourceStack() {
		// Permission is fixed at 0 here; Minecraft uses the player's op level.
		return new CommandSourceStack(this, 0, false);
	}

	public Component getDisplayName() {
		return Component.literal(getGameProfile.getName());
	}

	public UUID getUUID() {
		return getGameProfile.getId();
	}
}
