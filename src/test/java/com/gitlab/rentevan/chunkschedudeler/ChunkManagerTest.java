/*
 * Runs whole games through Game to check chunk-loader scheduling. Under a cap of one, the forced
 * chunk passes between two loaders every 80 ticks until both are empty and unregistered. Four
 * loaders, three of them with an owner, are all forced under the default cap. A restart keeps
 * block entity values, the saved group and its forced chunks.
 */
package com.gitlab.rentevan.chunkschedudeler;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.gitlab.rentevan.chunkschedudeler.data.save.ChunkManager;
import com.gitlab.rentevan.chunkschedudeler.world.blocks.entities.SchedudelerBlockEntity;

import consolegame.Game;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ChunkManagerTest {
    @TempDir
    Path world;

    private Game game;

    private void tick(int n) {
        for (int i = 0; i < n; i++) {
            this.game.tick();
        }
    }

    @Test
    void smallCapRotatesReleasesAndUnregistersEmptyGroups() throws Exception {
        // Game.start loads the server config from this folder, so the file is written first. At
        // the default right-click factor of 0.1, one click charges only 300 of this 3000.
        Files.createDirectories(this.world.resolve("serverconfig"));
        Files.writeString(this.world.resolve("serverconfig/chunkschedudeler-server.toml"),
            "[\"Chunk Loaders\"]\nmaxActiveChunkLoaders = 1\nmaxChunkLoaderCharge = 3000\n");
        this.game = Game.start("forge", this.world, false);
        // Standing far away keeps the nearby-player recharge from topping the loaders up.
        this.game.moveTo(1000, 64, 1000);

        // x 0 and 16 fall in chunks 0,0 and 1,0, since a chunk is 16 blocks wide.
        for (var x : new int[] { 0, 16 }) {
            this.game.place(new BlockPos(x, 64, 0));
            this.game.use(new BlockPos(x, 64, 0), null, false);
        }

        // The first loader placed holds the single slot after 81 ticks, and each further 80 ticks,
        // the default active time, hands it to the other.
        this.tick(81);
        assertEquals(List.of(new ChunkPos(0, 0)), this.game.forcedChunks());
        this.tick(80);
        assertEquals(List.of(new ChunkPos(1, 0)), this.game.forcedChunks());
        this.tick(80);
        assertEquals(List.of(new ChunkPos(0, 0)), this.game.forcedChunks());
        this.tick(80);
        assertEquals(List.of(), this.game.forcedChunks(), "both ran out of charge");
        // An empty saved tag shows that the groups whose loaders ran dry were unregistered.
        assertEquals(0, ChunkManager.get(this.game.server).m_7176_(new CompoundTag()).m_128431_().size());
    }

    @Test
    void ownerQueueFirstStillLetsEveryGroupRun() throws Exception {
        this.game = Game.start("forge", this.world, false);

        for (var x : new int[] { 0, 16, 32 }) {
            this.game.place(new BlockPos(x, 64, 0));
            this.game.use(new BlockPos(x, 64, 0), Items.f_42545_, false);
            this.game.use(new BlockPos(x, 64, 0), null, false);
        }

        this.game.place(new BlockPos(48, 64, 0));
        this.game.use(new BlockPos(48, 64, 0), null, false);
        this.tick(81);
        assertEquals(4, this.game.forcedChunks().size());
    }

    @Test
    void restartKeepsBlockEntitiesAndGroups() throws Exception {
        this.game = Game.start("forge", this.world, false);
        var pos = new BlockPos(0, 64, 0);
        this.game.place(pos);
        // Item f_42545_ makes the player the owner and f_42417_ sets radius 1, as the asserts
        // after the restart check; the empty hand charges.
        this.game.use(pos, Items.f_42545_, false);
        this.game.use(pos, Items.f_42417_, false);
        this.game.use(pos, null, false);
        this.tick(81);
        var charge = ((SchedudelerBlockEntity) this.game.server.m_7702_(pos)).getCharge();
        this.game.stop();

        this.game = Game.start("forge", this.world, false);
        var se = (SchedudelerBlockEntity) this.game.server.m_7702_(pos);
        assertEquals(charge, se.getCharge());
        assertEquals(1, se.getRadius());
        assertEquals(this.game.serverPlayer.m_20148_(), se.getOwner());

        var groups = ChunkManager.get(this.game.server).m_7176_(new CompoundTag());
        assertEquals(1, groups.m_128431_().size());
        assertEquals(se.getOwner(), groups.m_128469_("0").m_128342_("owner"));
        assertEquals(1, groups.m_128469_("0").m_128451_("radius"));
        // Radius 1 forces a 3 by 3 square of chunks, so 9.
        assertEquals(9, this.game.forcedChunks().size());
        this.game.setOnline(false);
        this.tick(200);
        assertEquals(9, this.game.forcedChunks().size(), "the loaded manager goes on forcing the group");
    }
}
