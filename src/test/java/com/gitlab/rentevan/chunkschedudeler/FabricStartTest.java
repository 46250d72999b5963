/*
 * Loads the mod through Fabric and checks the creative tab's name, the first right-click charge as
 * the get command reports it, and one forced chunk after 81 ticks. It also checks that using item
 * f_41978_ draws one buffer a frame for 599 ticks and none on the 600th, with and without fabulous
 * translucency.
 */
package com.gitlab.rentevan.chunkschedudeler;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.mojang.blaze3d.vertex.Tesselator;

import consolegame.Game;

import java.nio.file.Path;
import java.util.ArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FabricStartTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @TempDir
    Path world;

    @Test
    void fabricPlacesChargesAndReadsABlock() throws Exception {
        // Game.start loads the mod once a process and rejects the other loader afterwards, so this
        // test needs a JVM where Forge never loaded it.
        var game = Game.start("fabric", this.world, false);
        var tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(new ResourceLocation("chunkschedudeler:main"));
        assertEquals("itemGroup.chunkschedudeler.main", tab.getDisplayName().getString());

        game.place(POS);
        game.use(POS, null, false);
        var output = new ArrayList<String>();
        assertEquals(57600, game.command("chunkschedudeler get 0 64 0 charge", output::add));
        assertEquals("57600/576000", output.get(0));

        for (int i = 0; i < 81; i++) {
            game.tick();
        }

        assertEquals(1, game.forcedChunks().size());
    }

    @Test
    void previewIsDrawnOnceAFrameInEitherTranslucencyMode() throws Exception {
        for (var fabulous : new boolean[] { false, true }) {
            // Separate folders named false and true give each mode a new world.
            var game = Game.start("fabric", this.world.resolve(String.valueOf(fabulous)), fabulous);
            game.place(POS);
            game.use(POS, Items.f_41978_, false);

            for (int i = 1; i < 600; i++) {
                game.tick();
                assertEquals(1, Tesselator.m_85913_().drawn.size(), "frame " + i + ", fabulous " + fabulous);
            }

            game.tick();
            assertEquals(0, Tesselator.m_85913_().drawn.size());
        }
    }
}
