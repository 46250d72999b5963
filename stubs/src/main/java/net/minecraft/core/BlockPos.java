// Stand-in for Minecraft's BlockPos: an integer block position, equal by value.
package net.minecraft.core;

import java.io.Serializable;

/**
 * Serializable here, which Minecraft's BlockPos is not.
 */
public class BlockPos implements Serializable {
    private final int x;
    private final int y;
    private final int z;

    public BlockPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() {
        return this.x;
    }

    public int m_123342_() {
        return this.y;
    }

    public int m_123343_() {
        return this.z;
    }

    public String m_123344_() {
        return this.x + ", " + this.y + ", " + this.z;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof BlockPos p && p.x == this.x && p.y == this.y && p.z == this.z;
    }

    @Override
    public int hashCode() {
        return (this.y + this.z * 31) * 31 + this.x;
    }

    @Override
    public String toString() {
        return "BlockPos{x=" + this.x + ", y=" + this.y + ", z=" + this.z + "}";
    }
}
