// Stand-in for Fabric API's FabricItemGroup: builds a creative tab titled itemGroup.<namespace>.<path> and registers it.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.function.Supplier;

import net.minecraft.class_1761;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class FabricItemGroup {
    public static Builder builder(ResourceLocation id) {
        return new Builder(id);
    }

    public static class Builder {
        private final ResourceLocation id;
        private final CreativeModeTab.Builder builder = CreativeModeTab.builder();

        private Builder(ResourceLocation id) {
            this.id = id;
            this.builder.m_257941_(Component.m_237115_("itemGroup." + id.toString().replace(':', '.')));
        }

        public Builder method_47320(Supplier<ItemStack> icon) {
            this.builder.m_257737_(icon);
            return this;
        }

        public Builder method_47317(class_1761.EntriesGenerator generator) {
            this.builder.m_257501_((params, output) -> generator.accept(params, output::accept));
            return this;
        }

        public class_1761 method_47324() {
            return BuiltInRegistries.CREATIVE_MODE_TAB.register(this.id, new class_1761(this.builder));
        }
    }
}
