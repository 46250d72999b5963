/*
 * Sets up the mod at startup: it creates the registry constants, makes every world tick drive that
 * world's ChunkManager, adds the chunk loader commands, and registers the server config, sharing
 * it through ModCommon.
 */
package com.gitlab.rentevan.chunkschedudeler.fabric;

import com.gitlab.rentevan.chunkschedudeler.ModCommon;
import com.gitlab.rentevan.chunkschedudeler.commands.ChunkLoaderCommands;
import com.gitlab.rentevan.chunkschedudeler.config.ServerConfig;
import com.gitlab.rentevan.chunkschedudeler.data.save.ChunkManager;

import fuzs.forgeconfigapiport.api.config.v2.ForgeConfigRegistry;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;
import net.minecraftforge.fml.config.ModConfig;

public class ModFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // Runs first so the block, entity type and item constants exist before ticks or commands
        // can reach them; the call only forces those classes to initialize.
        ModRegistries.init();
        ServerTickEvents.START_WORLD_TICK.register(ModFabric::onWorldTick);
        registerCommands();
        registerConfigs();
    }

    static void registerCommands() {
        CommandRegistrationCallback.EVENT.register((disp, reg, env) -> {
            ChunkLoaderCommands.register(disp);
        });
    }

    static void registerConfigs() {
        final var serverConfig = new ServerConfig();
        ForgeConfigRegistry.INSTANCE.register("chunkschedudeler", ModConfig.Type.SERVER, serverConfig.getSpec());
        // Set only after registration, so other code reads a config whose spec is already
        // registered.
        ModCommon.serverConfig = serverConfig;
    }

    static void onWorldTick(class_3218 level) {
        ChunkManager.get(level).tick();
    }
}
