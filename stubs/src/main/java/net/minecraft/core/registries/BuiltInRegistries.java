// Stand-in for Minecraft's BuiltInRegistries: one registry a kind, shared by Forge's and Fabric's names.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * These registries never freeze, so registering works at any time, unlike Minecraft, where a
 * frozen registry rejects new entries.
 */
public class BuiltInRegistries {
    public static final Registry<Block> BLOCK = create("block");
    public static final Registry<Item> ITEM = create("item");
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = create("block_entity_type");
    public static final Registry<EntityType<?>> ENTITY_TYPE = create("entity_type");
    public static final Registry<SoundEvent> SOUND_EVENT = create("sound_event");
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.f_279569_);

    private static <T> Registry<T> create(String name) {
        return new Registry<>(ResourceKey.createRegistryKey(new ResourceLocation(name)));
    }
}
