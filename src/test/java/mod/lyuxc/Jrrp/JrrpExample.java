/*
 * Runs the mod in memory for the tests and a demo. The constructor builds the mod with its own
 * bus, subscribes JrrpEvents to a game bus and posts command registration into the server's
 * dispatcher. logIn posts a login event for a new player, and run executes a command as that
 * player. main logs in each named player, runs /jrrp and prints what they got.
 */
package mod.lyuxc.Jrrp;

import java.util.UUID;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public final class JrrpExample {
	final ModContainer modContainer = new ModContainer();
	final MinecraftServer server = new MinecraftServer();
	private final IEventBus gameBus = BusBuilder.builder().build();

	JrrpExample() {
		new Jrrp(modContainer, BusBuilder.builder().build());
		gameBus.register(JrrpEvents.class);
		// The handlers must register /jrrp on this same dispatcher, because run looks commands up
		// there.
		gameBus.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
	}

	ServerPlayer logIn(String name) {
		Level overworld = new Level(new ResourceKey<>(new ResourceLocation("minecraft", "overworld")));
		// The test expects this position and the overworld to appear in its placeholder output.
		ServerPlayer player = new ServerPlayer(server, new GameProfile(UUID.randomUUID(), name), overworld, new BlockPos(0, 64, 0));
		gameBus.post(new PlayerEvent.PlayerLoggedInEvent(player));
		return player;
	}

	void run(ServerPlayer player, String command) {
		server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
	}

	public static void main(String[] args) {
		JrrpExample example = new JrrpExample();
		for (String name : args) {
			ServerPlayer player = example.logIn(name);
			example.run(player, "/jrrp");
			player.receivedMessages().forEach(line -> System.out.println("[" + name + "] " + line.getString()));
		}
	}
}
