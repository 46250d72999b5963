// Stand-in for Fabric API's FabricBlockEntityTypeBuilder: a block entity type from a factory (its blocks go unchecked here).
package net.fabricmc.fabric.api.object.builder.v1.block.entity;

import net.minecraft.class_2591;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class FabricBlockEntityTypeBuilder<T extends BlockEntity> {
    private final Factory<? extends T> factory;

    private FabricBlockEntityTypeBuilder(Factory<? extends T> factory) {
        this.factory = factory;
    }

    /**
     * The blocks argument is ignored in this stub, unlike Fabric API, whose built type keeps them
     * as the blocks it is valid for.
     */
    public static <T extends BlockEntity> FabricBlockEntityTypeBuilder<T> create(Factory<? extends T> factory, Block... blocks) {
        return new FabricBlockEntityTypeBuilder<>(factory);
    }

    public class_2591<T> build() {
        return new class_2591<>(this.factory::create);
    }

    public interface Factory<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }
}
