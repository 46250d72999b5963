/*
 * Defines the schedudeler block, with block-state properties UPGRADES (a four-bit mask), ENABLED
 * and MANUALLY_CHARGED, and a block entity built from the supplied type. A right-click on the
 * server either applies an upgrade item or recharges the entity by the configured factor. A
 * right-click on the client while holding Items.f_41978_ registers a chunk preview. The server
 * ticker mirrors the entity's charge and animation countdown into ENABLED and MANUALLY_CHARGED,
 * and the client ticker copies ENABLED and the ENDER bit into the entity's render state.
 * MANUALLY_CHARGED also gates the particles in m_214162_.
 */
package com.gitlab.rentevan.chunkschedudeler.world.blocks;

import com.gitlab.rentevan.chunkschedudeler.ModCommon;
import com.gitlab.rentevan.chunkschedudeler.client.renderers.ChunkPreviewRenderer;
import com.gitlab.rentevan.chunkschedudeler.world.blocks.entities.SchedudelerBlockEntity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.util.ParticleUtils;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class SchedudelerBlock extends Block implements EntityBlock {
    /**
     * Each upgrade owns one distinct bit, so any combination fits UPGRADES, e.g. IRON plus GOLD is
     * 1|2 = 3.
     */
    public enum Upgrade {
        IRON(1),
        GOLD(2),
        ENDER(4),
        LOCK(8);

        private final int bit;

        private Upgrade(int bit) {
            this.bit = bit;
        }

        public boolean has(int mask) {
            // Tests only this upgrade's bit, e.g. ENDER.has(5) is true because 4 & 5 = 4.
            return (bit & mask) != 0;
        }

        public int with(int mask) {
            // Setting a bit that is already set leaves the mask unchanged, e.g. LOCK.with(8) is 8.
            return this.bit | mask;
        }
    }

    /**
     * The 0 to 15 range covers every combination, up to 1|2|4|8 = 15.
     */
    public static final IntegerProperty UPGRADES = IntegerProperty.m_61631_("upgrades", 0, 15);
    public static final BooleanProperty MANUALLY_CHARGED = BooleanProperty.m_61465_("manually_charged");
    public static final BooleanProperty ENABLED = BlockStateProperties.f_61431_;

    /**
     * Union of a body spanning 5 to 11 on x and z and 0 to 8.5 in height, and a narrower cap from
     * 6 to 10 that overlaps the body's top between 8.25 and 9.
     */
    protected static final VoxelShape SHAPE = Shapes.m_83110_(
        Block.m_49796_(5.0D, 0.0D, 5.0D, 11.0D, 8.5D, 11.0D),
        Block.m_49796_(6.0D, 8.25D, 6.0D, 10.0D, 9.0D, 10.0D));

    /**
     * The type is read through the supplier on each use, both to build entities and to match the
     * type in ticker requests.
     */
    private Supplier<BlockEntityType<?>> blockEntitySupplier;

    public SchedudelerBlock(Supplier<BlockEntityType<?>> blockEntitySupplier) {
        super(BlockBehaviour.Properties.m_308003_(Blocks.f_50378_));
        this.blockEntitySupplier = blockEntitySupplier;

        // Every new block starts with no upgrades, disabled and not manually charged.
        this.m_49959_(this.m_49966_()
            .m_61124_(UPGRADES, 0)
            .m_61124_(ENABLED, false)
            .m_61124_(MANUALLY_CHARGED, false));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    /*
     * Block entity mapping
     */

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new SchedudelerBlockEntity(blockEntitySupplier.get(), pos, state);
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState blockState, BlockEntityType<T> type) {
        // Tickers are given only for this block's own entity type, with tickClient chosen when
        // f_46443_ is set and tickServer otherwise; null means no ticking.
        return type == blockEntitySupplier.get()
            ? level.f_46443_ ? this::tickClient : this::tickServer
            : null;
    }

    public <T extends BlockEntity> void tickClient(Level level, BlockPos pos, BlockState state, T be) {
        if (be instanceof SchedudelerBlockEntity se) {
            // The render state only has toggles, so each flag is flipped only when it differs,
            // which brings it back in line with the block state on every tick.
            if (se.renderState.isEnabled() != state.m_61143_(ENABLED)) {
                se.renderState.setEnabled(!se.renderState.isEnabled());
            }

            if (se.renderState.isOwned() != Upgrade.ENDER.has(state.m_61143_(UPGRADES))) {
                se.renderState.setOwned(!se.renderState.isOwned());
            }

            // The render state ticks after syncing, so it sees this tick's flags.
            se.renderState.tick();
        }
    }

    public <T extends BlockEntity> void tickServer(Level level, BlockPos pos, BlockState state, T be) {
        if (be instanceof SchedudelerBlockEntity se) {
            // ENABLED mirrors a non-zero charge, and MANUALLY_CHARGED mirrors a non-zero animation
            // countdown. The state is written only when a flag differs, and the second write keeps
            // the first.
            if (se.getCharge() == 0) {
                if (state.m_61143_(ENABLED)) {
                    level.m_46597_(pos, state = state.m_61124_(ENABLED, false));
                }
            } else if (!state.m_61143_(ENABLED)) {
                level.m_46597_(pos, state = state.m_61124_(ENABLED, true));
            }

            if (se.getTicksToAnimate() == 0) {
                if (state.m_61143_(MANUALLY_CHARGED)) {
                    level.m_46597_(pos, state.m_61124_(MANUALLY_CHARGED, false));
                }
            } else if (!state.m_61143_(MANUALLY_CHARGED)) {
                level.m_46597_(pos, state.m_61124_(MANUALLY_CHARGED, true));
            }

            // The entity ticks after the comparison, so the flags reflect the charge and countdown
            // as they stood before this update, one tick behind.
            se.tick();
        }
    }

    /*
     * Client ticker / renderer hooks
     */

    @Override
    public void m_214162_( BlockState blockState, Level level, BlockPos blockPos, RandomSource random) {
        // Particles appear only while MANUALLY_CHARGED is set, each with a vector whose components
        // are drawn between -1.0 and 1.0.
        if (blockState.m_61143_(MANUALLY_CHARGED)) {
            ParticleUtils.m_216306_(
                level, blockPos, Direction.UP, ParticleTypes.f_123760_,
                new Vec3(
                    Mth.m_216263_(level.f_46441_, -1.0, 1.0),
                    Mth.m_216263_(level.f_46441_, -1.0, 1.0),
                    Mth.m_216263_(level.f_46441_, -1.0, 1.0)),
                0.55);
        }
    }

    /*
     * Block definition
     */

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Each property used in the constructor's default state must be registered here, or the
        // default state could not set it.
        super.m_7926_(builder);
        builder.m_61104_(UPGRADES);
        builder.m_61104_(ENABLED);
        builder.m_61104_(MANUALLY_CHARGED);
    }

    /*
     * Control
     */

    protected boolean upgrade(Level level, BlockPos pos, Player player, ItemStack item, BlockState bs, SchedudelerBlockEntity se) {
        // A locked block entity accepts no further upgrade items, so the item is not consumed and
        // the click falls through to recharging.
        if (se.isLocked()) {
            return false;
        }

        var upgrades = bs.m_61143_(UPGRADES);

        // Unlike the other branches, this one does not check the bit first; a repeat is stopped
        // only by the isLocked test above.
        if (item.m_150930_(Items.f_42026_)) {
            // The block state is written only when f_46443_ is false, while the entity is updated
            // either way.
            if (!level.f_46443_) {
                level.m_46597_(pos, bs.m_61124_(UPGRADES, Upgrade.LOCK.with(upgrades)));
            }

            se.addUpgrade(Upgrade.LOCK);
            return true;
        } else if (item.m_150930_(Items.f_42545_) && !Upgrade.ENDER.has(upgrades)) {
            if (!level.f_46443_) {
                level.m_46597_(pos, bs.m_61124_(UPGRADES, Upgrade.ENDER.with(upgrades)));
            }

            // The clicking player's m_20148_ becomes the owner at the moment ENDER is applied.
            se.setOwner(player.m_20148_());
            se.addUpgrade(Upgrade.ENDER);
            return true;
        } else if (item.m_150930_(Items.f_42416_) && !Upgrade.IRON.has(upgrades)) {
            if (!level.f_46443_) {
                level.m_46597_(pos, bs.m_61124_(UPGRADES, Upgrade.IRON.with(upgrades)));
            }

            se.addUpgrade(Upgrade.IRON);
            return true;
        } else if (item.m_150930_(Items.f_42417_) && !Upgrade.GOLD.has(upgrades)) {
            if (!level.f_46443_) {
                level.m_46597_(pos, bs.m_61124_(UPGRADES, Upgrade.GOLD.with(upgrades)));
            }

            se.addUpgrade(Upgrade.GOLD);
            return true;
        }

        // The result is false for any other item or for an upgrade already present, which sends
        // the caller on to recharging.
        return false;
    }

    @Override
    public InteractionResult m_6227_(BlockState blockState, Level level, BlockPos blockPos,
        Player player, InteractionHand interactionHand, BlockHitResult blockHitResult) {
        // A click on a position without a schedudeler entity does nothing but still reports
        // SUCCESS.
        var be = level.m_7702_(blockPos);

        if (be instanceof SchedudelerBlockEntity se) {
            var itemInHand = player.m_21120_(interactionHand);

            if (level.f_46443_) {
                // Only the client registers previews, and only when Items.f_41978_ is in the
                // clicking hand.
                if (itemInHand.m_150930_(Items.f_41978_)) {
                    ChunkPreviewRenderer.register(level, blockPos, blockState);
                }
            } else {
                if (upgrade(level, blockPos, player, itemInHand, blockState, se)) {
                    // consume the upgrade item unless in creative mode
                    if (!player.m_7500_()) {
                        itemInHand.m_41764_(itemInHand.m_41613_() - 1);
                    }
                } else {
                    // A factor of zero or below turns off right-click charging. The animation
                    // countdown restarts only when this recharge leaves the charge exactly equal
                    // to getMaxCharge.
                    var chargeFactor = ModCommon.serverConfig.rechargeFactorRightClick();

                    if (chargeFactor > 0) {
                        se.recharge(chargeFactor);

                        if (se.getCharge() == se.getMaxCharge()) {
                            se.resetTicksToAnimate();
                        }
                    }
                }
            }
        }

        // SUCCESS is returned on both sides, whether or not anything changed.
        return InteractionResult.SUCCESS;
    }
}
