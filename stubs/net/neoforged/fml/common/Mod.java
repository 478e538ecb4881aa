// Stand-in for the NeoForge loader's Mod.
package net.neoforged.fml.common;

public @interface Mod {
	String value();
}
