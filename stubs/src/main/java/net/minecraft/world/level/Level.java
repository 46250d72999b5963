// Stand-in for Minecraft's Level: a world holding block states, block entities, players, particles and game time.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public class Level implements BlockGetter {
    private static final ResourceKey<Level> OVERWORLD = ResourceKey.m_135785_(
        ResourceKey.createRegistryKey(new ResourceLocation("dimension")), new ResourceLocation("overworld"));

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.create(System.nanoTime());
    public final List<Player> players = new ArrayList<>();
    public final List<String> particles = new ArrayList<>();
    private final Map<BlockPos, BlockState> states = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private long gameTime;

    protected Level(boolean clientSide) {
        this.f_46443_ = clientSide;
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return this.blockEntities.get(pos);
    }

    /**
     * A position never set gives null here, while Minecraft gives air.
     */
    public BlockState getBlockState(BlockPos pos) {
        return this.states.get(pos);
    }

    public Map<BlockPos, BlockState> states() {
        return this.states;
    }

    public List<BlockEntity> blockEntities() {
        return List.copyOf(this.blockEntities.values());
    }

    /**
     * A new block makes its block entity; the same block with other properties keeps it.
     */
    public boolean m_46597_(BlockPos pos, BlockState state) {
        // Always returns true, with no height check or neighbour updates, while Minecraft returns
        // false outside the world or when the state is already there.
        var old = this.states.put(pos, state);

        if (old == null || old.getBlock() != state.getBlock()) {
            this.blockEntities.remove(pos);

            if (state.getBlock() instanceof EntityBlock entityBlock) {
                var be = entityBlock.m_142194_(pos, state);

                if (be != null) {
                    this.setBlockEntity(be);
                }
            }
        }

        this.blockChanged(pos, state);
        return true;
    }

    protected void blockChanged(BlockPos pos, BlockState state) {
    }

    public void setBlockEntity(BlockEntity be) {
        be.setLevel(this);
        this.blockEntities.put(be.m_58899_(), be);
    }

    public ChunkAccess m_46865_(BlockPos pos) {
        return new ChunkAccess(new ChunkPos(pos.m_123341_() >> 4, pos.m_123343_() >> 4));
    }

    public long m_46467_() {
        return this.gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    /**
     * Always the overworld here, whatever the level.
     */
    public ResourceKey<Level> m_46472_() {
        return OVERWORLD;
    }

    public Player m_46003_(UUID uuid) {
        return this.players.stream().filter(p -> p.m_20148_().equals(uuid)).findFirst().orElse(null);
    }

    /**
     * Any player counts, and a negative range acts as its absolute value; Minecraft skips
     * spectators and treats a negative range as unlimited.
     */
    public boolean m_45914_(double x, double y, double z, double range) {
        return this.players.stream().anyMatch(p -> p.distanceToSqr(x, y, z) < range * range);
    }

    /**
     * Records the particle on server and client levels alike, while in Minecraft only a client
     * level shows it.
     */
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        this.particles.add(String.format("%s at %.2f %.2f %.2f", particle.name(), x, y, z));
    }

    /**
     * Advances the game time and runs the ticker each block gives its block entity.
     */
    public void tick() {
        this.gameTime++;

        for (var be : this.blockEntities()) {
            var state = this.states.get(be.m_58899_());

            if (state.getBlock() instanceof EntityBlock entityBlock) {
                this.tickBlockEntity(entityBlock, state, be);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void tickBlockEntity(EntityBlock block, BlockState state, BlockEntity be) {
        var ticker = block.m_142354_(this, state, (BlockEntityType<BlockEntity>) be.getType());

        if (ticker != null) {
            ticker.tick(this, be.m_58899_(), state, be);
        }
    }
}
