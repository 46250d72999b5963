// Stand-in for Forge's RegistryObject: an id whose value is filled when its registry's RegisterEvent fires.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;

public class RegistryObject<T> {
    private final ResourceLocation id;
    private final Supplier<? extends T> supplier;
    private T value;

    RegistryObject(ResourceLocation id, Supplier<? extends T> supplier) {
        this.id = id;
        this.supplier = supplier;
    }

    void fill(Registry<? super T> registry) {
        // Here the object registers its own value; Forge's RegistryObject only looks it up.
        this.value = registry.register(this.id, this.supplier.get());
    }

    public T get() {
        return Objects.requireNonNull(this.value, () -> "Registry Object not present: " + this.id);
    }

    public ResourceLocation getId() {
        return this.id;
    }
}
