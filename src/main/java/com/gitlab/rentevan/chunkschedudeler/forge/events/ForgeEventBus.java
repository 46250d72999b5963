/*
 * Connects Forge game-bus events to the mod's logic. At the start of each level tick it runs that
 * level's ChunkManager, and it hands the command dispatcher to ChunkLoaderCommands. On the client
 * it ticks ChunkPreviewRenderer with the local player's level, then draws the preview once per
 * frame at the after-weather render stage.
 */
package com.gitlab.rentevan.chunkschedudeler.forge.events;

import com.gitlab.rentevan.chunkschedudeler.client.renderers.ChunkPreviewRenderer;
import com.gitlab.rentevan.chunkschedudeler.commands.ChunkLoaderCommands;
import com.gitlab.rentevan.chunkschedudeler.data.save.ChunkManager;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "chunkschedudeler", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeEventBus {
    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        // Only the START phase is handled, so the manager ticks once per level tick, and the
        // ServerLevel cast is reached only when f_46443_ is false.
        if (event.phase == TickEvent.Phase.START && !event.level.f_46443_) {
            ChunkManager.get((ServerLevel)event.level).tick();
        }
    }

    @SubscribeEvent
    public static void onCommandRegistry(RegisterCommandsEvent event) {
        ChunkLoaderCommands.register(event.getDispatcher());
    }

    @SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase == TickEvent.Phase.START) {
            final var mc = Minecraft.m_91087_();
            // No local player exists before a world is joined, so the preview is not ticked until
            // then.
            if (mc.f_91074_ == null) return;
            ChunkPreviewRenderer.tick(mc.f_91074_.m_9236_());
        }
	}

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // This event fires for several stages, so this filter makes the preview draw once per
        // frame, using the camera entity's level and the frame's partial tick.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_WEATHER) {
            ChunkPreviewRenderer.render(
                event.getCamera().m_90592_().m_9236_(),
                event.getPoseStack(),
                event.getPartialTick());
        }
    }
}
