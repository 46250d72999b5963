/*
 * Checks what the mod's renderers draw in the frame that ends each Game tick. The block entity
 * renderer shows a small item over the block, which tilts once the loader is enabled, and adds a
 * second item once f_42545_ is used. Using f_41978_ draws a 14-vertex strip each frame; it is half
 * faded at tick 300 and gone at tick 600.
 */
package com.gitlab.rentevan.chunkschedudeler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.Tesselator;

import consolegame.Game;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RenderTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);

    @TempDir
    Path world;

    @Test
    void blockEntityRendererTiltsWhenEnabledAndShowsTheOwner() throws Exception {
        var game = Game.start("forge", this.world, false);
        game.place(POS);
        // Rendering happens in the frame that closes a tick, so nothing is recorded until one tick
        // has run.
        game.tick();
        var rendered = game.minecraft.m_91291_().rendered;
        assertEquals(1, rendered.size());
        assertTrue(rendered.get(0).startsWith("minecraft:tinted_glass at 0.50 64.25 0.50, scale 0.200, tilt 0.0 deg"), rendered.get(0));

        game.use(POS, null, false);

        for (int i = 0; i < 40; i++) {
            game.tick();
        }

        // After 40 enabled ticks the tilt reads between 10 and 99.9 degrees.
        assertTrue(rendered.get(0).matches("minecraft:tinted_glass .* tilt [1-9][0-9]\\.\\d deg"), rendered.get(0));
        game.use(POS, Items.f_42545_, false);
        game.tick();
        assertEquals(2, rendered.size());
        assertTrue(rendered.get(1).startsWith("minecraft:ender_pearl at 0.50 "), rendered.get(1));
    }

    @Test
    void previewIsDrawnOnceAFrameAndFadesOutAfter600Ticks() throws Exception {
        var game = Game.start("forge", this.world, false);
        game.place(POS);
        game.use(POS, Items.f_41978_, false);
        var drawn = Tesselator.m_85913_().drawn;

        for (int i = 1; i < 600; i++) {
            game.tick();
            assertEquals(1, drawn.size(), "frame " + i);
            assertEquals(14, drawn.get(0).vertices().size());

            if (i == 300) {
                // Index 6 of a recorded vertex is its alpha, so halfway through the 600 ticks it
                // is 0.5.
                assertEquals(0.5f, drawn.get(0).vertices().get(0)[6], 1e-4);
                var v = drawn.get(0).vertices();
                var maxX = v.stream().map(a -> a[0]).max(Float::compare).get();
                var minX = v.stream().map(a -> a[0]).min(Float::compare).get();
                assertEquals(16f - 0.0084f, maxX - minX, 1e-3);
                assertEquals(8f, (maxX + minX) / 2, 1e-3, "the chunk's middle, seen from the camera at 0 64 0");
            }
        }

        game.tick();
        assertTrue(drawn.isEmpty());
    }
}
