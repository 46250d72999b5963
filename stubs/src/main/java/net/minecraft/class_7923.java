// Stand-in for Fabric's intermediary name of Minecraft's BuiltInRegistries: the same registries.
package net.minecraft;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class class_7923 extends BuiltInRegistries {
    public static final Registry<Block> field_41175 = BLOCK;
    public static final Registry<Item> field_41178 = ITEM;
    public static final Registry<BlockEntityType<?>> field_41181 = BLOCK_ENTITY_TYPE;
}
