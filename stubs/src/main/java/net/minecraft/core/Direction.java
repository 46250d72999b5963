// Stand-in for Minecraft's Direction: the one face the mod names, with its unit step.
package net.minecraft.core;

public enum Direction {
    UP(0, 1, 0);

    public final int stepX;
    public final int stepY;
    public final int stepZ;

    Direction(int stepX, int stepY, int stepZ) {
        this.stepX = stepX;
        this.stepY = stepY;
        this.stepZ = stepZ;
    }
}
