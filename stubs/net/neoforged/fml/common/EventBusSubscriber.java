// Stand-in for the NeoForge loader's EventBusSubscriber.
package net.neoforged.fml.common;

public @interface EventBusSubscriber {
	String modid();
}
