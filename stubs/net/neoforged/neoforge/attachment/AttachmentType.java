// Stand-in for NeoForge's AttachmentType.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

public final class AttachmentType<T> {
	private final Supplier<T> defaultValue;

	private AttachmentType(Supplier<T> defaultValue) {
		this.defaultValue = defaultValue;
	}

	public static <T> AttachmentType<T> builder(Supplier<T> defaultValue) {
		return new AttachmentType<>(defaultValue);
	}

	/**
	 * Codec and copy-on-death are dropped here, unlike NeoForge.
	 */
	public AttachmentType<T> serialize(Codec<T> codec) {
		return this;
	}

	public AttachmentType<T> copyOnDeath() {
		return this;
	}

	public AttachmentType<T> build() {
		return this;
	}

	public T createDefault() {
		return defaultValue.get();
	}
}
