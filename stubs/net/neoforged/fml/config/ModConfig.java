// Stand-in for the NeoForge loader's ModConfig.
package net.neoforged.fml.config;

public final class ModConfig {
	public enum Type {
		SERVER
	}

	private ModConfig() {
	}
}
