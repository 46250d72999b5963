/*
 * Loads the mod through Forge and checks what it registers under the id
 * chunkschedudeler:schedudeler: the block, a block item for it, and a block entity type with its
 * renderer. It also checks the server config and a creative tab that lists that item first and
 * uses it as its icon. Finally the get command reports that no loader stands at an empty position.
 */
package com.gitlab.rentevan.chunkschedudeler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.gitlab.rentevan.chunkschedudeler.client.renderers.SchedudelerBlockEntityRenderer;
import com.gitlab.rentevan.chunkschedudeler.config.ServerConfig;
import com.gitlab.rentevan.chunkschedudeler.world.blocks.SchedudelerBlock;

import consolegame.Game;

import java.nio.file.Path;
import java.util.ArrayList;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ForgeStartTest {
    @TempDir
    Path world;

    @Test
    void forgeFindsTheModAndRegistersEverything() throws Exception {
        var game = Game.start("forge", this.world, false);
        var id = new ResourceLocation("chunkschedudeler:schedudeler");

        var block = assertInstanceOf(SchedudelerBlock.class, BuiltInRegistries.BLOCK.get(id));
        // The item registered under the same id places this very block.
        assertEquals(block, assertInstanceOf(BlockItem.class, BuiltInRegistries.ITEM.get(id)).getBlock());
        var type = BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id);
        assertInstanceOf(ServerConfig.class, ModCommon.serverConfig);

        var tab = BuiltInRegistries.CREATIVE_MODE_TAB.entries().values().iterator().next();
        assertEquals("itemGroup.chunkschedudeler.main", tab.getDisplayName().getString());
        assertEquals(BuiltInRegistries.ITEM.get(id), tab.getDisplayItems().get(0).getItem());
        assertEquals(BuiltInRegistries.ITEM.get(id), tab.getIconItem().getItem());

        assertInstanceOf(SchedudelerBlockEntityRenderer.class, BlockEntityRenderers.createEntityRenderers().get(type));

        var output = new ArrayList<String>();
        // Nothing was placed here, so the command returns 0 and prints its failure line.
        assertEquals(0, game.command("chunkschedudeler get 0 64 0 charge", output::add));
        assertEquals("no chunk loader at given position", output.get(0));
    }
}
