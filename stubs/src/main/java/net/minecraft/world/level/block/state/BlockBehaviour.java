// Stand-in for Minecraft's BlockBehaviour: a block's properties, copied from another block.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public abstract class BlockBehaviour {
    public static class Properties {
        public static Properties m_308003_(Block block) {
            return new Properties();
        }
    }
}
