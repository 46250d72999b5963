// Stand-in for Minecraft's BlockEntityRenderers: the renderer providers bound to block entity types.
package net.minecraft.client.renderer.blockentity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();

    public static <T extends BlockEntity> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    /**
     * Makes its own empty context, unlike Minecraft, where the caller passes the game's context
     * in.
     */
    public static Map<BlockEntityType<?>, BlockEntityRenderer<?>> createEntityRenderers() {
        var renderers = new LinkedHashMap<BlockEntityType<?>, BlockEntityRenderer<?>>();
        var context = new BlockEntityRendererProvider.Context();
        PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        return renderers;
    }
}
