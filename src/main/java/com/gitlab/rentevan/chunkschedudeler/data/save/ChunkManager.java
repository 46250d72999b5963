/*
 * Per-level saved data that decides which registered schedudeler groups may force their chunks.
 * Groups sit in one queue per owner, and the owner queues sit in a round-robin queue of their own;
 * register and unregister keep these and the position-to-owner map in step. At a configured tick
 * interval, tick grants up to a configured number of activations, one per owner queue per pass,
 * then unforces groups that were active before and were not picked again.
 */
package com.gitlab.rentevan.chunkschedudeler.data.save;

import com.gitlab.rentevan.chunkschedudeler.ModCommon;
import com.gitlab.rentevan.chunkschedudeler.util.CyclicQueueSet;
import com.gitlab.rentevan.chunkschedudeler.world.blocks.entities.SchedudelerBlockEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;

public class ChunkManager extends SavedData {

    private Map<UUID, CyclicQueueSet<ChunkGroup>> queueMap = new HashMap<>();
    private CyclicQueueSet<CyclicQueueSet<ChunkGroup>> queues = new CyclicQueueSet<>();
    /**
     * Activations granted to each owner queue in the current round, capped at that queue's size;
     * cleared when a round starts.
     */
    private Map<CyclicQueueSet<ChunkGroup>, Integer> cycles = new HashMap<>();

    /**
     * Groups activated in the previous round. They move into disabledGroups when a round starts
     * and leave it only if re-activated, so a group picked twice in a row keeps its chunks forced
     * throughout.
     */
    private List<ChunkGroup> prevGroups = new ArrayList<>();
    private Set<ChunkGroup> disabledGroups = new HashSet<>();
    private Map<BlockPos, UUID> posToOwner = new HashMap<>();
    public final ServerLevel level;

    private static String path(ServerLevel level) {
        return String.format("%s.%s", "chunkschedudeler", level.m_46472_().m_135782_().m_135815_().replace('/', '_'));
    }

    /**
     * Builder.create supplies an empty manager and Builder.load one rebuilt from a tag; the name
     * from path gives each level its own entry.
     */
    public static ChunkManager get(ServerLevel level) {
        var builder = new Builder(level);
        var factory = new SavedData.Factory<ChunkManager>(builder::create, builder::load, DataFixTypes.LEVEL);
        return level.m_8895_().m_164861_(factory, path(level));
    }
    
    protected ChunkManager(ServerLevel level) {
        this.level = level;
    }

    /**
     * Writes groups under the keys "0", "1" and so on, calling cycle() size() times per owner
     * queue; load registers whatever keys it finds, so only their uniqueness matters.
     */
    public CompoundTag m_7176_(CompoundTag tag) {
        int i = 0;
        var it = this.queueMap.values().iterator();

        while(it.hasNext()) {
            CyclicQueueSet<ChunkGroup> queue = it.next();

            for(int j = 0; j < queue.size(); j++) {
                tag.m_128365_(String.valueOf(i++), queue.cycle().toTag());
            }
        }

        return tag;
    }

    public boolean register(SchedudelerBlockEntity entity) {
        return this.register(entity, false);
    }

    public boolean register(SchedudelerBlockEntity entity, boolean forceOverwrite) {
        // Without forceOverwrite a known position is left alone and false is returned; with it the
        // group is rebuilt from the entity, picking up a changed owner or radius.
        if(forceOverwrite || !this.posToOwner.containsKey(entity.m_58899_())) {
            this.register(new ChunkGroup(entity));
            entity.setRegistered(true);
            return true;
        } else {
            return false;
        }
    }

    protected void register(ChunkGroup group) {
        // Runs before the owner lookup: a position that belonged to another owner is first taken
        // out of that owner's queue, which is dropped if it empties.
        this.updateOwnerQueue(group);
        var queue = this.queueMap.get(group.owner);

        if(queue == null) {
            queue = new CyclicQueueSet<>();
            this.queueMap.put(group.owner, queue);
            this.queues.enqueue(queue);
        }

        queue.enqueue(group);
        this.posToOwner.put(group.schedudelerPos, group.owner);
        this.m_77762_();

        if(ModCommon.serverConfig.logChunkLoaderRegistration()) {
            ModCommon.LOG.info("Schedudeler registered at " + group.schedudelerPos.m_123344_()
                + ", " + this.level.m_46472_().m_135782_().m_135815_() + ", owner: " + group.owner);
        }
    }

    protected boolean unregister(ChunkGroup group, CyclicQueueSet<ChunkGroup> queue) {
        if(queue.remove(group)) {
            if(queue.size() == 0) {
                this.queueMap.remove(group.owner);
                this.queues.remove(queue);
            }
        
            this.posToOwner.remove(group.schedudelerPos);
            this.m_77762_();

            if(ModCommon.serverConfig.logChunkLoaderRegistration()) {
                ModCommon.LOG.info("Schedudeler unregistered at " + group.schedudelerPos.m_123344_()
                    + ", " + this.level.m_46472_().m_135782_().m_135815_() + ", owner: " + group.owner);
            }

            return true;
        } else {
            return false;
        }
    }

    private void updateOwnerQueue(ChunkGroup group) {
        if(this.posToOwner.containsKey(group.schedudelerPos)) {
            var prevOwner = this.posToOwner.get(group.schedudelerPos);

            if(prevOwner != group.owner) {
                var queue = this.queueMap.get(prevOwner);
                
                if(queue != null) {
                    queue.remove(group);

                    if(queue.size() == 0) {
                        this.queueMap.remove(prevOwner);
                        this.queues.remove(queue);
                    }
                }
            }
        }
    }

    public void tick() {
        // Rounds start only when the level time is a multiple of the configured interval; between
        // them the forced chunks stay as the last round left them.
        if(this.level.m_46467_() % ModCommon.serverConfig.ticksOfActiveChunkLoading() == 0L) {
            this.disabledGroups.addAll(this.prevGroups);
            this.prevGroups.clear();
            this.cycles.clear();

            int maxActivations = ModCommon.serverConfig.maxActiveChunkLoaders();
            boolean newCycle = true;
            int activations = 0;

            // Example with a cap of 3, owner A holding two groups and owner B one: the first pass
            // activates a group of A and one of B, the second pass activates A's other group,
            // reaching 3 and ending the round; with a cap of 0 every previously active group is
            // unforced.
            while(newCycle && activations < maxActivations) {
                newCycle = false;

                for(int i = 0; i < this.queues.size(); i++) {
                    var queue = this.queues.cycle();
                    // c caps each owner at as many activations per round as it has groups. Another
                    // pass follows while any queue of this pass still has room.
                    var c = this.cycles.getOrDefault(queue, 0);

                    if(c >= queue.size()) continue;
                    newCycle = true;
                    boolean updated = false;

                    for(int j = 0; j < queue.size(); j++) {
                        var group = queue.cycle();

                        // A successful update has already forced the group's chunks; a failing
                        // group is unregistered and is not tried again unless registered anew.
                        if(group.update(this.level)) {
                            this.cycles.put(queue, c + 1);
                            this.prevGroups.add(group);
                            this.disabledGroups.remove(group);
                            updated = true;
                            break;
                        } else {
                            this.unregister(group, queue);
                        }
                    }

                    if(updated) {
                        if(++activations >= maxActivations) {
                            break;
                        }
                    } else {
                        // the queue ran empty and was removed from the queues
                        i--;
                    }
                }
            }

            // Left here are groups active last round but not picked this round, including ones
            // just unregistered; their chunks are released and the set ends empty.
            for(var it = this.disabledGroups.iterator(); it.hasNext();) {
                var group = it.next();
                group.setChunksForced(this.level, false);
                it.remove();
            }
        }
    }
    
    private static class Builder {
        final ServerLevel level;

        Builder(ServerLevel level) {
            this.level = level;
        }

        ChunkManager create() {
            return new ChunkManager(this.level);
        }

        ChunkManager load(CompoundTag tag) {
            var cm = new ChunkManager(this.level);

            for(var key : tag.m_128431_()) {
                // Chunk lists are recomputed from each stored position and radius, and each entry
                // logs like a fresh registration.
                cm.register(new ChunkGroup(this.level, tag.m_128469_(key)));
            }

            return cm;
        }
    }
}
