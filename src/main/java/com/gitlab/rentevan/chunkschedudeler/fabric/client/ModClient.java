/*
 * Client-only setup: binds SchedudelerBlockEntityRenderer to the block entity type and advances
 * ChunkPreviewRenderer on each client world tick. It also draws the chunk preview once per frame,
 * from whichever world-render stage suits the current translucency mode.
 */
package com.gitlab.rentevan.chunkschedudeler.fabric.client;

import com.gitlab.rentevan.chunkschedudeler.client.renderers.ChunkPreviewRenderer;
import com.gitlab.rentevan.chunkschedudeler.client.renderers.SchedudelerBlockEntityRenderer;
import com.gitlab.rentevan.chunkschedudeler.fabric.ModRegistries;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.class_5616;
import net.minecraft.class_638;

@Environment(EnvType.CLIENT)
public class ModClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Reading this constant initializes Blocks.Entities if that has not happened yet.
        class_5616.method_32144(ModRegistries.Blocks.Entities.SCHEDUDELER, SchedudelerBlockEntityRenderer::new);
        ClientTickEvents.START_WORLD_TICK.register(ModClient::onClientTick);
        WorldRenderEvents.LAST.register(ModClient::onRenderLevel);
        WorldRenderEvents.AFTER_TRANSLUCENT.register(ModClient::onRenderLevelFabulous);
    }

    static void onClientTick(class_638 level) {
        ChunkPreviewRenderer.tick(level);
    }

    static void onRenderLevel(WorldRenderContext context) {
        // Works as a pair with onRenderLevelFabulous. With advanced translucency off, the preview
        // is drawn at the LAST stage; with it on, it is drawn after translucent geometry instead,
        // so each frame draws it once.
        if(!context.advancedTranslucency()) {
            ChunkPreviewRenderer.render(context.world(), context.matrixStack(), context.tickDelta(), true);
        }
    }

    static void onRenderLevelFabulous(WorldRenderContext context) {
        if(context.advancedTranslucency()) {
            ChunkPreviewRenderer.render(context.world(), context.matrixStack(), context.tickDelta(), true);
        }
    }
}
