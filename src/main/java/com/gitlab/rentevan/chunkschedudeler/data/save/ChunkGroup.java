/*
 * Describes one schedudeler's square of chunks and keeps them force-loaded while the block entity
 * at its position has charge. Whether built from a block entity, from explicit values or from a
 * saved tag, the chunk list is recomputed from position and radius and never read from the tag.
 * ChunkManager calls update each round, and calls setChunksForced(level, false) for groups it did
 * not pick again.
 */
package com.gitlab.rentevan.chunkschedudeler.data.save;

import com.gitlab.rentevan.chunkschedudeler.ModCommon;
import com.gitlab.rentevan.chunkschedudeler.world.blocks.entities.SchedudelerBlockEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;

public class ChunkGroup {
    public final BlockPos schedudelerPos;
    public final List<ChunkPos> chunkPositions;
    public final int radius;
    /**
     * May be null: the tag constructor leaves it null when no owner key was saved, and toTag then
     * omits the key.
     */
    public final UUID owner;

    public ChunkGroup(SchedudelerBlockEntity se) {
        this(se.m_58904_(), se.m_58899_(), se.getOwner(), se.getRadius());
    }

    public ChunkGroup(Level level, BlockPos schedudelerPos, UUID owner, int radius) {
        this.owner = owner;
        this.radius = radius;
        this.schedudelerPos = schedudelerPos;
        // The square is centered on the chunk position obtained from the level for the block at
        // schedudelerPos.
        this.chunkPositions = this.initChunkPositions(level.m_46865_(this.schedudelerPos).m_7697_(), this.radius);
    }

    public ChunkGroup(Level level, CompoundTag tag) {
        this.radius = tag.m_128451_("radius");
        this.owner = tag.m_128441_("owner") ? tag.m_128342_("owner") : null;
        this.schedudelerPos = new BlockPos(tag.m_128451_("posX"), tag.m_128451_("posY"), tag.m_128451_("posZ"));
        this.chunkPositions = this.initChunkPositions(level.m_46865_(this.schedudelerPos).m_7697_(), this.radius);
    }

    public CompoundTag toTag() {
        var tag = new CompoundTag();
        tag.m_128405_("radius", this.radius);
        tag.m_128405_("posX", this.schedudelerPos.m_123341_());
        tag.m_128405_("posY", this.schedudelerPos.m_123342_());
        tag.m_128405_("posZ", this.schedudelerPos.m_123343_());

        if(this.owner != null) {
            tag.m_128362_("owner", this.owner);
        }

        return tag;
    }

    /**
     * Update the forced status of all chunks in this group.
     * @return True if the schedudeler charge is sufficient to power the chunkloader.
     */
    public boolean update(ServerLevel level) {
        // Returns false when the position no longer holds a SchedudelerBlockEntity or its charge
        // is not above zero; ChunkManager then unregisters the group.
        var te = level.m_7702_(this.schedudelerPos);

        if(te instanceof SchedudelerBlockEntity se) {
            var chargeFactor = ModCommon.serverConfig.rechargeFactorOwnerOnline();

            // Recharging needs a positive configured factor and a non-null result from the level's
            // lookup of the owner's UUID, and it runs before the charge test below.
            if(chargeFactor > 0.0d && se.getOwner() != null && level.m_46003_(se.getOwner()) != null) {
                se.recharge(chargeFactor);
            }
            
            if(se.getCharge() > 0) {
                this.setChunksForced(level, true);
                return true;
            }
        }

        return false;
    }

    public void setChunksForced(ServerLevel level, boolean forced) {
        for(var chunkPos : this.chunkPositions) {
            // A chunk is changed and logged only when its membership in the level's set differs
            // from the requested state, so repeating a call for the same group does nothing.
            if(level.m_8902_().contains(chunkPos.m_45588_()) != forced) {
                level.m_8602_(chunkPos.f_45578_, chunkPos.f_45579_, forced);

                if(ModCommon.serverConfig.logChunkStateChange()) {
                    ModCommon.LOG.info("Update chunk status at " + chunkPos.toString()
                        + ", " + level.m_46472_().m_135782_().m_135815_() + ", owner: " + this.owner + ", forced: " + forced);
                }
            }
        }
    }

    public BlockPos getSchedudelerPos() {
        return this.schedudelerPos;
    }

    public List<ChunkPos> getChunkPositions() {
        return this.chunkPositions;
    }

    @Override
    public int hashCode() {
        return this.schedudelerPos.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Matching on position alone lets a freshly built group, even with another owner or
        // radius, find and remove the stored group for the same block.
        return obj instanceof ChunkGroup cg
            && this.schedudelerPos.equals(cg.schedudelerPos);
    }

    private List<ChunkPos> initChunkPositions(ChunkPos center, int radius) {
        var list = new ArrayList<ChunkPos>();
        this.chunksSquare(center, list, radius);
        return Collections.unmodifiableList(list);
    }

    /**
     * Adds (2*radius+1)^2 positions row by row, z outer and x inner; radius 1 around chunk (0,0)
     * gives the nine chunks from (-1,-1) to (1,1), radius 0 gives only the center, and a negative
     * radius gives none.
     */
    private void chunksSquare(ChunkPos center, List<ChunkPos> list, int radius) {
        int xMin = center.f_45578_ - radius;
        int xMax = center.f_45578_ + radius;
        int zMin = center.f_45579_ - radius;
        int zMax = center.f_45579_ + radius;

        for(int z = zMin; z <= zMax; z++) {
            for(int x = xMin; x <= xMax; x++) {
                list.add(new ChunkPos(x, z));
            }
        }
    }
}
