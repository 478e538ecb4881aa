/*
 * Produces and reports a per-player daily luck value. show reads today's value from player data
 * attachments, or rolls a new one and stores it with today's date id. It then fills placeholders
 * into the configured message, sends it, and runs the commands for the value's band on a fresh
 * roll or whenever repeats are enabled. Command templates share the placeholder logic, and
 * templates that would call /jrrp again are skipped.
 */
package mod.lyuxc.Jrrp;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.List;
import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;

public final class JrrpService {
	/**
	 * One generator is shared by value rolls and word picks. The value is stored rather than
	 * derived from the date, so it stays fixed for the day.
	 */
	private static final RandomSource RANDOM = RandomSource.create();
	private static final ZoneId SERVER_ZONE = ZoneId.systemDefault();

	public static int show(ServerPlayer player) {
		JrrpResult result = getOrCreateTodayValue(player);
		String message = applyPlaceholders(JrrpConfig.TIP.get(), player, result);

		if (!message.isBlank()) {
			player.sendSystemMessage(Component.literal(message), false);
		}

		if (result.fresh() || JrrpConfig.RUN_COMMANDS_ON_REPEAT.get()) {
			runConfiguredCommands(player, result);
		}

		// Command result count; the login path ignores it.
		return 1;
	}

	private static JrrpResult getOrCreateTodayValue(ServerPlayer player) {
		int today = todayId();
		// Any stored date other than today's id, earlier or later, counts as fresh, so the value
		// is rolled again.
		boolean fresh = player.getData(JrrpAttachments.LAST_DATE) != today;

		if (fresh) {
			player.setData(JrrpAttachments.JRRP_VALUE, RANDOM.nextInt(101)); // 0..100
			player.setData(JrrpAttachments.LAST_DATE, today);
		}

		int value = player.getData(JrrpAttachments.JRRP_VALUE);
		// The prompt word is picked again on every call, so repeat views on the same day can show
		// different words for the same value.
		return new JrrpResult(value, pickPromptWord(value), today, fresh);
	}

	// Encodes the server-local date as year * 1000 + day of year.
	private static int todayId() {
		LocalDate date = LocalDate.now(SERVER_ZONE);
		// Day of year is at most 366, which is below 1000. Each date gets a distinct id, and later
		// dates get larger ids: day 1 of year Y gives Y*1000+1.
		return date.getYear() * 1000 + date.getDayOfYear();
	}

	private static String pickPromptWord(int value) {
		List<? extends String> promptWords = promptWordsFor(value);
		// Null and blank entries are dropped and the rest trimmed, so the default list of one
		// empty string leaves nothing to pick from.
		List<String> usableWords = promptWords.stream()
			.filter(word -> word != null && !word.isBlank())
			.map(String::trim)
			.toList();

		if (usableWords.isEmpty()) {
			return "";
		}

		return usableWords.get(RANDOM.nextInt(usableWords.size()));
	}

	private static List<? extends String> promptWordsFor(int value) {
		// Band edges are inclusive at the top: 50 gives low, 51 high, 90 high, 91 highest.
		if (value <= 50) {
			return JrrpConfig.PROMPT_WORD_LOW.get();
		}

		if (value <= 90) {
			return JrrpConfig.PROMPT_WORD_HIGH.get();
		}

		return JrrpConfig.PROMPT_WORD_HIGHEST.get();
	}

	private static void runConfiguredCommands(ServerPlayer player, JrrpResult result) {
		MinecraftServer server = player.getServer();
		if (server == null) {
			return;
		}

		// Commands run at permission level 4 whatever the player's own level is, and their
		// feedback is suppressed.
		CommandSourceStack source = player.createCommandSourceStack()
			.withPermission(4)
			.withSuppressedOutput();

		for (String template : commandTemplatesFor(result.value())) {
			if (template == null || template.isBlank()) {
				continue;
			}

			String command = applyPlaceholders(template, player, result).trim();
			// Skipping self-calls keeps a template from re-entering show, which could run these
			// commands again when repeats are enabled; performPrefixedCommand accepts an optional
			// leading slash.
			if (!command.isEmpty() && !isSelfCommand(command)) {
				server.getCommands().performPrefixedCommand(source, command);
			}
		}
	}

	private static List<? extends String> commandTemplatesFor(int value) {
		if (value <= 50) {
			return JrrpConfig.COMMAND_TEMPLATES_LOW.get();
		}

		if (value <= 90) {
			return JrrpConfig.COMMAND_TEMPLATES_HIGH.get();
		}

		return JrrpConfig.COMMAND_TEMPLATES_HIGHEST.get();
	}

	// Detects commands that would invoke /jrrp again, directly or through "execute ... run".
	private static boolean isSelfCommand(String command) {
		String normalized = stripCommandPrefix(command).toLowerCase(Locale.ROOT);
		if (isJrrpRootCommand(normalized)) {
			return true;
		}

		String[] tokens = normalized.split("\\s+");
		if (tokens.length == 0 || !"execute".equals(tokens[0])) {
			return false;
		}

		// The loop stops before the last token because a "run" needs a command after it. Every
		// "run" is checked, so "execute as @a run execute run jrrp" is caught at the second run.
		for (int i = 1; i < tokens.length - 1; i++) {
			if ("run".equals(tokens[i])) {
				String nestedCommand = stripCommandPrefix(String.join(" ", List.of(tokens).subList(i + 1, tokens.length)));
				if (isJrrpRootCommand(nestedCommand)) {
					return true;
				}
			}
		}

		return false;
	}

	private static String stripCommandPrefix(String command) {
		String stripped = command.strip();
		while (stripped.startsWith("/")) {
			// Repeated slashes with spaces between them are all removed: "/ /jrrp" becomes "jrrp".
			stripped = stripped.substring(1).stripLeading();
		}

		return stripped;
	}

	private static boolean isJrrpRootCommand(String command) {
		if (command.isEmpty()) {
			return false;
		}

		String rootCommand = command.split("\\s+", 2)[0];
		// The namespaced form of the command is also treated as a self-call.
		return "jrrp".equals(rootCommand) || "jrrp:jrrp".equals(rootCommand);
	}

	private static String applyPlaceholders(String template, ServerPlayer player, JrrpResult result) {
		String playerName = player.getGameProfile().getName();
		String displayName = player.getDisplayName().getString();
		String value = Integer.toString(result.value());
		String word = result.promptWord();
		String x = Integer.toString(player.blockPosition().getX());
		String y = Integer.toString(player.blockPosition().getY());
		String z = Integer.toString(player.blockPosition().getZ());
		String dimension = player.level().dimension().location().toString();
		String date = Integer.toString(result.dateId());

		// Plain substring replacement in this order: the word goes first, so placeholders inside
		// prompt words are filled too. Short forms also match inside longer text: with value 42,
		// "$value" becomes "42alue".
		return template
			.replace("$w", word)
			.replace("{word}", word)
			.replace("$p", playerName)
			.replace("{player}", playerName)
			.replace("{display_name}", displayName)
			.replace("{uuid}", player.getUUID().toString())
			.replace("$v", value)
			.replace("{value}", value)
			.replace("{jrrp}", value)
			.replace("{x}", x)
			.replace("{y}", y)
			.replace("{z}", z)
			.replace("{dimension}", dimension)
			.replace("{date}", date);
	}

	private JrrpService() {
	}

	/**
	 * dateId is today's id, and fresh is true only when this call rolled the value.
	 */
	private record JrrpResult(int value, String promptWord, int dateId, boolean fresh) {
	}
}
