// Stand-in for Minecraft's Registry: ids to values, in registration order, under a registry key.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final ResourceKey<Registry<T>> key;
    private final Map<ResourceLocation, T> values = new LinkedHashMap<>();

    public Registry(ResourceKey<Registry<T>> key) {
        this.key = key;
    }

    public ResourceKey<Registry<T>> key() {
        return this.key;
    }

    public <V extends T> V register(ResourceLocation id, V value) {
        if (this.values.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id + " in " + this.key.m_135782_());
        }

        return value;
    }

    public T get(ResourceLocation id) {
        return this.values.get(id);
    }

    /**
     * An unregistered value gives null here, while Minecraft's defaulted registries, such as the
     * item registry, give their default id instead.
     */
    public ResourceLocation getKey(T value) {
        for (var e : this.values.entrySet()) {
            if (e.getValue() == value) {
                return e.getKey();
            }
        }

        return null;
    }

    public Map<ResourceLocation, T> entries() {
        return this.values;
    }
}
