// Stand-in for Minecraft's Blocks: the vanilla block the mod copies its properties from.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block f_50378_ = new Block(new BlockBehaviour.Properties());
}
