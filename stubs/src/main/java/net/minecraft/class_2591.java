// Stand-in for Fabric's intermediary name of Minecraft's BlockEntityType.
package net.minecraft;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class class_2591<T extends BlockEntity> extends BlockEntityType<T> {
    public class_2591(BlockEntityType.BlockEntitySupplier<? extends T> factory) {
        super(factory);
    }
}
