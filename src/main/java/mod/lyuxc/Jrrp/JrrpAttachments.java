/*
 * Registers two per-player integer attachments: the day's luck value and the date it was rolled
 * on. Both are built by dailyInteger with a default of 0 and an integer codec for saving.
 */
package mod.lyuxc.Jrrp;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class JrrpAttachments {
	/**
	 * The suppliers below resolve only after this register has been registered on the mod event
	 * bus.
	 */
	public static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES = DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, Jrrp.MOD_ID);

	public static final Supplier<AttachmentType<Integer>> JRRP_VALUE = ATTACHMENT_TYPES.register("jrrp_value", JrrpAttachments::dailyInteger);

	public static final Supplier<AttachmentType<Integer>> LAST_DATE = ATTACHMENT_TYPES.register("last_date", JrrpAttachments::dailyInteger);

	// Kept through logout and death, so the value holds all day.
	private static AttachmentType<Integer> dailyInteger() {
		return AttachmentType.builder(() -> 0).serialize(Codec.INT).copyOnDeath().build();
	}

	private JrrpAttachments() {
	}
}
