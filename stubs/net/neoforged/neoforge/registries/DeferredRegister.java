// Stand-in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
	private boolean registered;

	public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) {
		return new DeferredRegister<>();
	}

	public <I extends T> Supplier<I> register(String name, Supplier<? extends I> factory) {
		// Created eagerly here; NeoForge creates entries during registration.
		I entry = factory.get();
		return () -> {
			if (!registered) {
				throw new IllegalStateException(name + " is not registered yet");
			}
			return entry;
		};
	}

	public void register(IEventBus modBus) {
		registered = true;
	}
}
