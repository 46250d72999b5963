// Stand-in for Minecraft's Shapes: the union the mod takes.
package net.minecraft.world.phys.shapes;

import java.util.ArrayList;

public class Shapes {
    public static VoxelShape m_83110_(VoxelShape a, VoxelShape b) {
        var boxes = new ArrayList<>(a.boxes());
        boxes.addAll(b.boxes());
        return new VoxelShape(boxes);
    }
}
