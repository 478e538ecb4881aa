// Stand-in for the NeoForge loader's ModContainer.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public record ModContainer(Map<ModConfig.Type, ModConfigSpec> getConfigs, Map<Class<?>, Object> extensions) {
	public ModContainer() {
		this(new HashMap<>(), new HashMap<>());
	}

	public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
		// Only stores the spec; NeoForge wraps it in a file-backed ModConfig.
		getConfigs.put(type, spec);
	}

	public <T> void registerExtensionPoint(Class<T> point, T extension) {
		extensions.put(point, extension);
	}

	public <T> Optional<T> getCustomExtension(Class<T> point) {
		return Optional.ofNullable(point.cast(extensions.get(point)));
	}
}
