// Stand-in for Minecraft's BlockEntity: data kept at a block position, saved to and loaded from a tag.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockEntityType<?> type;
    private final BlockPos worldPosition;
    protected Level f_58857_;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos;
    }

    public BlockEntityType<?> getType() {
        return this.type;
    }

    public void setLevel(Level level) {
        this.f_58857_ = level;
    }

    public Level m_58904_() {
        return this.f_58857_;
    }

    public BlockPos m_58899_() {
        return this.worldPosition;
    }

    /**
     * The host writes every block entity when the world is saved, so nothing is marked here.
     */
    public void m_6596_() {
    }

    protected void m_183515_(CompoundTag tag) {
    }

    public void m_142466_(CompoundTag tag) {
    }

    public CompoundTag saveWithoutMetadata() {
        var tag = new CompoundTag();
        this.m_183515_(tag);
        return tag;
    }
}
