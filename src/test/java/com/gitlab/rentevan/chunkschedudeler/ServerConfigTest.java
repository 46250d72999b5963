/*
 * Checks the server config file that Game.start loads. A first start writes both sections with
 * comments and defaults. Values in a file are read, while a rejected value is replaced by its
 * default and written back. The three debug switches make the mod log to standard error.
 */
package com.gitlab.rentevan.chunkschedudeler;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import consolegame.Game;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ServerConfigTest {
    @TempDir
    Path world;

    private Path file() {
        return this.world.resolve("serverconfig/chunkschedudeler-server.toml");
    }

    @Test
    void firstStartWritesSectionsCommentsAndDefaults() throws Exception {
        Game.start("forge", this.world, false);
        var toml = Files.readString(this.file());

        // The Chunk Loaders section, which holds the recharge radius, comes before the Debug
        // section, which holds the log switches.
        assertTrue(toml.indexOf("[\"Chunk Loaders\"]") < toml.indexOf("[Debug]"));
        assertTrue(toml.indexOf("rechargeRadiusPlayersNearby = 24.0") < toml.indexOf("[Debug]"));
        assertTrue(toml.indexOf("logChunkLoaderRegistration = false") > toml.indexOf("[Debug]"));
        assertTrue(toml.contains("#Defines the maximum number of chunk loaders that can be active at the same time (default: 8)."));
        assertTrue(toml.contains("maxActiveChunkLoaders = 8"));
        assertTrue(toml.contains("ticksOfActiveChunkLoading = 80"));
    }

    @Test
    void fileValuesAreReadAndBadOnesCorrected() throws Exception {
        Files.createDirectories(this.file().getParent());
        // ticksOfActiveChunkLoading = 5 and the string given for rechargeFactorRightClick are
        // rejected, and maxChunkLoaderCharge, being absent, gets its default.
        Files.writeString(this.file(), "[\"Chunk Loaders\"]\nmaxActiveChunkLoaders = 3\nticksOfActiveChunkLoading = 5\n"
            + "rechargeFactorRightClick = \"much\"\n[Debug]\nlogChunkStateChange = true\n");
        Game.start("forge", this.world, false);

        assertEquals(3, ModCommon.serverConfig.maxActiveChunkLoaders());
        assertEquals(80, ModCommon.serverConfig.ticksOfActiveChunkLoading());
        assertEquals(0.1, ModCommon.serverConfig.rechargeFactorRightClick());
        assertEquals(576000, ModCommon.serverConfig.maxChunkLoaderCharge());
        var toml = Files.readString(this.file());
        // The corrected values are saved back to the file, and the accepted 3 is kept.
        assertTrue(toml.contains("ticksOfActiveChunkLoading = 80"));
        assertTrue(toml.contains("rechargeFactorRightClick = 0.1"));
        assertTrue(toml.contains("maxActiveChunkLoaders = 3"));
    }

    @Test
    void debugSwitchesTurnTheLogsOn() throws Exception {
        Files.createDirectories(this.file().getParent());
        Files.writeString(this.file(), "[Debug]\nlogChunkStateChange = true\nlogChunkLoaderUpdates = true\nlogChunkLoaderRegistration = true\n");
        var game = Game.start("forge", this.world, false);
        var log = new ByteArrayOutputStream();
        // System.err is swapped only around the actions and restored in finally, so a failure
        // cannot leave it redirected for later tests.
        var err = System.err;
        System.setErr(new PrintStream(log, true));

        try {
            game.place(new BlockPos(0, 64, 0));
            game.use(new BlockPos(0, 64, 0), null, false);

            for (int i = 0; i < 81; i++) {
                game.tick();
            }
        } finally {
            System.setErr(err);
        }

        // The owner is null because a bare right-click sets none.
        assertTrue(log.toString().contains("Schedudeler registered at 0, 64, 0, overworld, owner: null"));
        assertTrue(log.toString().contains("Schedudeler update at 0, 64, 0, overworld, "));
        assertTrue(log.toString().contains("Update chunk status at [0, 0], overworld, owner: null, forced: true"));
    }
}
