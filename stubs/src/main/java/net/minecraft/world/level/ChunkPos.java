// Stand-in for Minecraft's ChunkPos: a chunk's x and z, packed into a long for the forced set.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public class ChunkPos {
    public final int f_45578_;
    public final int f_45579_;

    public ChunkPos(int x, int z) {
        this.f_45578_ = x;
        this.f_45579_ = z;
    }

    public ChunkPos(long packed) {
        this((int) packed, (int) (packed >>> 32));
    }

    public long m_45588_() {
        return (this.f_45578_ & 0xFFFFFFFFL) | (this.f_45579_ & 0xFFFFFFFFL) << 32;
    }

    /**
     * Adds 8 to the chunk's block origin, where Minecraft's middle block adds 7, so chunk 1 gives
     * x 24 here and 23 there.
     */
    public BlockPos m_151394_(int y) {
        return new BlockPos((this.f_45578_ << 4) + 8, y, (this.f_45579_ << 4) + 8);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ChunkPos c && c.f_45578_ == this.f_45578_ && c.f_45579_ == this.f_45579_;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.m_45588_());
    }

    @Override
    public String toString() {
        return "[" + this.f_45578_ + ", " + this.f_45579_ + "]";
    }
}
