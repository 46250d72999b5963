// Stand-in for Minecraft's BlockStateProperties: the shared property the mod names.
package net.minecraft.world.level.block.state.properties;

public class BlockStateProperties {
    public static final BooleanProperty f_61431_ = BooleanProperty.m_61465_("enabled");
}
