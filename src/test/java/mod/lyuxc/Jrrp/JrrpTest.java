/*
 * Drives the mod through JrrpExample with a player named Alex, mostly by running /jrrp and reading
 * the last message sent back. Config values and the dist are static and shared between tests, so
 * restoreConfig puts them back after each test.
 */
package mod.lyuxc.Jrrp;

import static mod.lyuxc.Jrrp.JrrpAttachments.*;
import static mod.lyuxc.Jrrp.JrrpConfig.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.context.CommandContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.ModConfigSpec.ConfigValue;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class JrrpTest {
	/**
	 * JUnit makes a new instance for each test, so each test gets its own server and player.
	 */
	private final JrrpExample host = new JrrpExample();
	private final ServerPlayer alex = host.logIn("Alex");

	@AfterEach
	@SuppressWarnings("unchecked")
	void restoreConfig() {
		// getValues holds ConfigValue<?>, which cannot take set, so each value is cast to
		// ConfigValue<Object> to restore its default.
		SPEC.getValues().forEach(value -> ((ConfigValue<Object>) value).set(value.getDefault()));
		// One test switches to CLIENT, and this static field would otherwise leak into later
		// tests.
		FMLEnvironment.dist = Dist.DEDICATED_SERVER;
	}

	private String jrrp() {
		host.run(alex, "/jrrp");
		// This throws if /jrrp sent nothing, so the blank-message test checks the list directly
		// instead.
		return alex.receivedMessages().get(alex.receivedMessages().size() - 1).getString();
	}

	@Test
	void loadingRegistersTheServerConfigAndOnlyOnAClientTheConfigScreen() {
		assertEquals(SPEC, host.modContainer.getConfigs().get(ModConfig.Type.SERVER));
		assertTrue(host.modContainer.getCustomExtension(IConfigScreenFactory.class).isEmpty());

		// The dist is set before the second host is built, because the mod reads it while being
		// constructed.
		FMLEnvironment.dist = Dist.CLIENT;
		JrrpExample client = new JrrpExample();
		IConfigScreenFactory factory = client.modContainer.getCustomExtension(IConfigScreenFactory.class).orElseThrow();
		assertInstanceOf(ConfigurationScreen.class, factory.createScreen(client.modContainer, null));
	}

	@Test
	void jrrpTellsTodaysLuck() {
		// The pattern allows 0 to 100 with no leading zero, followed by a trailing space; "Today's
		// luck: 7 " passes and "07" fails.
		assertTrue(jrrp().matches("Today's luck: (\\d|[1-9]\\d|100) "));
	}

	@Test
	void tipOnLoginOnlyWhenEnabled() {
		assertTrue(alex.receivedMessages().isEmpty());
		AUTO_TIP_ON_LOGIN.set(true);
		// With the tip enabled, a fresh login alone yields exactly one message.
		assertEquals(1, host.logIn("Steve").receivedMessages().size());
	}

	@Test
	void valueHoldsForTheDayAndIsRolledAnewOnAnotherDay() {
		jrrp();
		// 1000 is outside any roll, so getting it back proves the stored value is reused while
		// LAST_DATE matches. Moving LAST_DATE back a day then forces a new roll of at most 100.
		alex.setData(JRRP_VALUE, 1000);
		assertEquals("Today's luck: 1000 ", jrrp());
		alex.setData(LAST_DATE, alex.getData(LAST_DATE) - 1);
		jrrp();
		assertTrue(alex.getData(JRRP_VALUE) <= 100);
	}

	@Test
	void promptWordComesFromTheValuesRange() {
		TIP.set("$w");
		// The low list mixes a blank entry with a padded one, so expecting "low" requires blanks
		// never to be picked and the padding to be trimmed.
		PROMPT_WORD_LOW.set(List.of(" ", " low "));
		PROMPT_WORD_HIGH.set(List.of("high"));
		PROMPT_WORD_HIGHEST.set(List.of("highest"));
		// This first call stores today's date, so the values set below are kept rather than rolled
		// again.
		jrrp();
		// 50 is the top of the low range, 51 and 90 bound the high range, and 91 starts the
		// highest.
		Map.of(50, "low", 51, "high", 90, "high", 91, "highest").forEach((value, word) -> {
			alex.setData(JRRP_VALUE, value);
			assertEquals(word, jrrp());
		});
	}

	@Test
	void aBlankMessageIsNotSentAndEveryPlaceholderIsFilled() {
		// A whitespace-only tip must send no message at all.
		TIP.set(" ");
		host.run(alex, "/jrrp");
		assertTrue(alex.receivedMessages().isEmpty());

		// Every alias of each placeholder is used, and the word itself contains $p, which must be
		// filled too.
		TIP.set("$p {player} {display_name} {uuid} $v {value} {jrrp} $w {word} {x} {y} {z} {dimension} {date}");
		PROMPT_WORD_LOW.set(List.of("lucky $p"));
		alex.setData(JRRP_VALUE, 7);
		String filled = "Alex Alex Alex " + alex.getUUID() + " 7 7 7 lucky Alex lucky Alex 0 64 0 minecraft:overworld ";
		// {date} is last, so its expected text is whatever LAST_DATE holds after the roll.
		assertEquals(filled + alex.getData(LAST_DATE), jrrp());
	}

	@Test
	void configuredCommandsRunAsThePlayerOnANewRollUnlessSetToRepeat() {
		List<CommandContext<CommandSourceStack>> received = new ArrayList<>();
		for (String word : List.of("say", "execute", "jrrp:jrrp")) {
			// Each recording command returns 1, since ArrayList.add gives true.
			host.server.getCommands().getDispatcher().register(Commands.literal(word).executes(context -> received.add(context) ? 1 : 0));
		}
		// Of these blank, unprefixed, namespaced and execute forms, only "/say $p" is expected to
		// arrive, as "say Alex" from a permission-4 source with suppressed output.
		List<String> templates = List.of("/say $p", " ", "jrrp", "/jrrp:jrrp", "execute as @s run jrrp");
		COMMAND_TEMPLATES_LOW.set(templates);
		COMMAND_TEMPLATES_HIGH.set(templates);
		COMMAND_TEMPLATES_HIGHEST.set(templates);
		jrrp();
		// The second call on the same day is a repeat, so no command runs, though both calls still
		// answer.
		jrrp();
		assertEquals(2, alex.receivedMessages().size());
		assertEquals(List.of(new CommandContext<>(new CommandSourceStack(alex, 4, true), "say Alex")), received);

		// With repeats enabled, the third call runs the templates again, which adds the second
		// recorded context.
		RUN_COMMANDS_ON_REPEAT.set(true);
		jrrp();
		assertEquals(2, received.size());
	}
}
