// Stand-in for Forge's RegisterEvent: posted once a registry, for entries to be added to it.
package net.minecraftforge.registries;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.Event;

public class RegisterEvent extends Event {
    private final Registry<?> registry;

    public RegisterEvent(Registry<?> registry) {
        this.registry = registry;
    }

    public Registry<?> getRegistry() {
        return this.registry;
    }

    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> key, Consumer<RegisterHelper<T>> consumer) {
        if (key.equals(this.registry.key())) {
            var target = (Registry<T>) this.registry;
            consumer.accept((id, value) -> target.register(id.m_135782_(), value));
        }
    }

    /**
     * Only the ResourceKey form exists here; Forge's helper also takes a ResourceLocation.
     */
    public interface RegisterHelper<T> {
        void register(ResourceKey<T> key, T value);
    }
}
