// Stand-in for Minecraft's BlockGetter: what a shape query reads blocks from.
package net.minecraft.world.level;

public interface BlockGetter {
}
