// Stand-in for Fabric's intermediary name of Minecraft's BlockEntityRenderers.
package net.minecraft;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class class_5616 extends BlockEntityRenderers {
    public static <T extends BlockEntity> void method_32144(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        register(type, provider);
    }
}
