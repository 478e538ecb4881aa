/*
 * Builds the server config spec in one static initializer. It defines a message template, three
 * prompt-word lists and three command lists split into daily-value bands 0–50, 51–90 and 91–100,
 * and two toggles. Other classes read each entry through its get(). SPEC is built last, after
 * every entry has been defined on the same builder.
 */
package mod.lyuxc.Jrrp;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class JrrpConfig {
	/**
	 * Assigned only after all entries below are defined, because build() produces the spec from
	 * what the builder holds at that point; the mod constructor registers it as a SERVER config.
	 */
	public static final ModConfigSpec SPEC;

	public static final ModConfigSpec.ConfigValue<String> TIP;
	public static final ModConfigSpec.ConfigValue<List<? extends String>> PROMPT_WORD_LOW;
	public static final ModConfigSpec.ConfigValue<List<? extends String>> PROMPT_WORD_HIGH;
	public static final ModConfigSpec.ConfigValue<List<? extends String>> PROMPT_WORD_HIGHEST;
	public static final ModConfigSpec.ConfigValue<Boolean> AUTO_TIP_ON_LOGIN;
	public static final ModConfigSpec.ConfigValue<List<? extends String>> COMMAND_TEMPLATES_LOW;
	public static final ModConfigSpec.ConfigValue<List<? extends String>> COMMAND_TEMPLATES_HIGH;
	public static final ModConfigSpec.ConfigValue<List<? extends String>> COMMAND_TEMPLATES_HIGHEST;
	public static final ModConfigSpec.ConfigValue<Boolean> RUN_COMMANDS_ON_REPEAT;

	static {
		ModConfigSpec.Builder builder = new ModConfigSpec.Builder();

		// In the default message the prompt word is the last token, so with no usable word a value
		// of 42 renders as "Today's luck: 42 " with a trailing space.
		TIP = builder
			.comment("Message sent to the player by /jrrp. Supports placeholders: $p/{player}, $v/{value}/{jrrp}, $w/{word}, {display_name}, {uuid}, {x}, {y}, {z}, {dimension}, {date}.")
			.translation("jrrp.configuration.tip")
			.define("result_message", "Today's luck: $v $w");

		// defineList does not accept an empty list, so the default is a single empty entry;
		// JrrpService drops blank words, so this default yields an empty prompt word. The supplier
		// gives the value for a newly added entry.
		PROMPT_WORD_LOW = builder
			.comment("Random prompt words used when the daily value is between 0 and 50. Entries may use the same placeholders as the result message.")
			.translation("jrrp.configuration.prompt_word_low")
			.defineList(
				"prompt_words_0_50",
				List.of(""),
				() -> "",
				JrrpConfig::isString
			);

		// Same shape as the low band; a value of exactly 51 is the lowest that lands here.
		PROMPT_WORD_HIGH = builder
			.comment("Random prompt words used when the daily value is between 51 and 90. Entries may use the same placeholders as the result message.")
			.translation("jrrp.configuration.prompt_word_high")
			.defineList(
				"prompt_words_51_90",
				List.of(""),
				() -> "",
				JrrpConfig::isString
			);

		// The top band is only 10% of the 0..100 range, so these words show least often.
		PROMPT_WORD_HIGHEST = builder
			.comment("Random prompt words used when the daily value is between 91 and 100. Entries may use the same placeholders as the result message.")
			.translation("jrrp.configuration.prompt_word_highest")
			.defineList(
				"prompt_words_91_100",
				List.of(""),
				() -> "",
				JrrpConfig::isString
			);

		// Read on each login event, so the login message and commands follow the current config
		// value.
		AUTO_TIP_ON_LOGIN = builder
			.comment("Runs /jrrp automatically when a player joins the server.")
			.translation("jrrp.configuration.auto_tip_on_login")
			.define("auto_tip_on_login", false);

		// defineListAllowEmpty lets the command lists default to nothing, so no command runs until
		// one is configured.
		COMMAND_TEMPLATES_LOW = builder
			.comment("Commands executed by the server when the daily value is between 0 and 50. A leading slash is optional. Supports the same placeholders as the result message.")
			.translation("jrrp.configuration.command_templates_low")
			.defineListAllowEmpty(
				"commands_0_50",
				List.of(),
				() -> "",
				JrrpConfig::isString
			);

		COMMAND_TEMPLATES_HIGH = builder
			.comment("Commands executed by the server when the daily value is between 51 and 90. A leading slash is optional. Supports the same placeholders as the result message.")
			.translation("jrrp.configuration.command_templates_high")
			.defineListAllowEmpty(
				"commands_51_90",
				List.of(),
				() -> "",
				JrrpConfig::isString
			);

		COMMAND_TEMPLATES_HIGHEST = builder
			.comment("Commands executed by the server when the daily value is between 91 and 100. A leading slash is optional. Supports the same placeholders as the result message.")
			.translation("jrrp.configuration.command_templates_highest")
			.defineListAllowEmpty(
				"commands_91_100",
				List.of(),
				() -> "",
				JrrpConfig::isString
			);

		// A second /jrrp on the same day reuses the stored value. This flag decides whether the
		// band's commands run again in that case.
		RUN_COMMANDS_ON_REPEAT = builder
			.comment("When false, configured commands run only when a new daily value is generated.")
			.translation("jrrp.configuration.run_commands_on_repeat")
			.define("run_commands_on_repeat", false);

		SPEC = builder.build();
	}

	/**
	 * Validator for every list entry: anything that is not a String, including null, is rejected.
	 */
	private static boolean isString(Object value) {
		return value instanceof String;
	}

	private JrrpConfig() {
	}
}
