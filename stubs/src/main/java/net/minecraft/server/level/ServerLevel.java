// Stand-in for Minecraft's ServerLevel: forced chunks, saved data, and block changes sent to the client world.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final Set<Long> forcedChunks = new LinkedHashSet<>();
    private final DimensionDataStorage dataStorage;
    public Level client;

    public ServerLevel(Path worldDir) {
        super(false);
        this.dataStorage = new DimensionDataStorage(worldDir.resolve("data"));
    }

    public Set<Long> m_8902_() {
        return Collections.unmodifiableSet(this.forcedChunks);
    }

    /**
     * Only changes the in-memory set, while Minecraft also saves it with the world and adds or
     * removes the ticket that keeps the chunk loaded.
     */
    public boolean m_8602_(int x, int z, boolean forced) {
        var key = new ChunkPos(x, z).m_45588_();
        return forced ? this.forcedChunks.add(key) : this.forcedChunks.remove(key);
    }

    public DimensionDataStorage m_8895_() {
        return this.dataStorage;
    }

    @Override
    protected void blockChanged(BlockPos pos, BlockState state) {
        if (this.client != null) {
            this.client.m_46597_(pos, state);
        }
    }
}
