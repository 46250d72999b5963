/*
 * Handles mod-bus lifecycle events. At construction it builds the server config, registers its
 * spec as a SERVER config and publishes the instance in ModCommon.serverConfig. When renderers are
 * registered, it binds the schedudeler block entity type to SchedudelerBlockEntityRenderer.
 */
package com.gitlab.rentevan.chunkschedudeler.forge.events;

import com.gitlab.rentevan.chunkschedudeler.ModCommon;
import com.gitlab.rentevan.chunkschedudeler.client.renderers.SchedudelerBlockEntityRenderer;
import com.gitlab.rentevan.chunkschedudeler.config.ServerConfig;
import com.gitlab.rentevan.chunkschedudeler.forge.ModRegistries;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;

@Mod.EventBusSubscriber(modid = "chunkschedudeler", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEventBus {

    @SubscribeEvent
    public static void onModConstruct(FMLConstructModEvent event) {
        var serverConfig = new ServerConfig();
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, serverConfig.getSpec());
        // SchedudelerBlock reads the right-click recharge factor through this static field, so the
        // field is null until this handler has run.
        ModCommon.serverConfig = serverConfig;
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The renderer constructor is passed as the provider, so Forge builds each renderer itself
        // from the context it supplies.
        event.registerBlockEntityRenderer(
            ModRegistries.Blocks.Entities.SCHEDUDELER.get(),
            SchedudelerBlockEntityRenderer::new);
    }
}
