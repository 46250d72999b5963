// Stand-in for Fabric's intermediary name of Minecraft's Registry, with its static register.
package net.minecraft;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class class_2378<T> extends Registry<T> {
    public class_2378(ResourceKey<Registry<T>> key) {
        super(key);
    }

    public static <V, T extends V> T method_10230(Registry<V> registry, ResourceLocation id, T value) {
        return registry.register(id, value);
    }
}
