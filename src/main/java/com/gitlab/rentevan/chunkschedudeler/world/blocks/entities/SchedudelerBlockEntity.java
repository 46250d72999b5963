/*
 * Keeps the state of one placed block: which upgrades it has, its charge, its owner and whether
 * ChunkManager has registered it, plus a RenderState that eases a displayed model toward target
 * poses. tick runs every game tick and calls update at a configured interval. update tops the
 * charge up when a player is nearby, or drains it by the ticks that passed, then registers with
 * ChunkManager while charge remains or while the entity is unregistered. Upgrades raise both the
 * maximum charge and the radius. m_183515_ and m_142466_ write and read the upgrades, charge and
 * owner under matching tag keys.
 */
package com.gitlab.rentevan.chunkschedudeler.world.blocks.entities;

import com.gitlab.rentevan.chunkschedudeler.ModCommon;
import com.gitlab.rentevan.chunkschedudeler.data.save.ChunkManager;
import com.gitlab.rentevan.chunkschedudeler.world.blocks.SchedudelerBlock;

import java.util.Objects;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class SchedudelerBlockEntity extends BlockEntity {
    /**
     * 1200 ticks, one minute at the 20-ticks-per-second rate that the comments on the next two
     * constants assume.
     */
    public static final int AREA_PREVIEW_TICKS = 20 * 60;
    public static final int TICKS_PER_UPDATE = 10; // 1/2 second
    public static final int TICKS_TO_ANIMATE = 80; // 4 seconds

    public final RenderState renderState = new RenderState();

    private int upgrades;
    private int charge;
    private int ticks;
    private int ticksToAnimate;
    private UUID owner;
    private boolean registered;

    public SchedudelerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /**
     * Does nothing if the upgrade is already present. Otherwise it re-registers with ChunkManager,
     * passing true, so the new radius and charge bonuses take effect. The cast means this must
     * only run where f_58857_ is a ServerLevel.
     */
    public void addUpgrade(SchedudelerBlock.Upgrade upgrade) {
        if (!upgrade.has(upgrades)) {
            this.upgrades = upgrade.with(this.upgrades);
            this.m_6596_();
            ChunkManager.get((ServerLevel) this.f_58857_).register(this, true);
        }
    }

    /**
     * Sums the configured bonuses of the IRON and GOLD upgrades, so a block with neither upgrade
     * has radius 0.
     */
    public int getRadius() {
        return (SchedudelerBlock.Upgrade.IRON.has(this.upgrades) ? ModCommon.serverConfig.ironUpgradeBonusRadius() : 0)
                + (SchedudelerBlock.Upgrade.GOLD.has(this.upgrades) ? ModCommon.serverConfig.goldUpgradeBonusRadius() : 0);
    }

    public void setOwner(UUID owner) {
        if (!Objects.equals(this.owner, owner)) {
            this.owner = owner;
            this.m_6596_();
        }
    }

    public UUID getOwner() {
        return this.owner;
    }

    public void resetTicksToAnimate() {
        this.ticksToAnimate = TICKS_TO_ANIMATE;
    }

    public int getTicksToAnimate() {
        return this.ticksToAnimate;
    }

    public boolean isLocked() {
        return SchedudelerBlock.Upgrade.LOCK.has(this.upgrades);
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public boolean isRegistered() {
        return this.registered;
    }

    /**
     * Base maximum from config plus each installed upgrade's bonus. For example, base 1000 with
     * IRON giving 500 yields 1500.
     */
    public int getMaxCharge() {
        return ModCommon.serverConfig.maxChunkLoaderCharge()
                + (SchedudelerBlock.Upgrade.IRON.has(this.upgrades) ? ModCommon.serverConfig.ironUpgradeBonusCharge() : 0)
                + (SchedudelerBlock.Upgrade.GOLD.has(this.upgrades) ? ModCommon.serverConfig.goldUpgradeBonusCharge() : 0);
    }

    public int getCharge() {
        return this.charge;
    }

    public boolean addCharge(int charge) {
        return this.setCharge(this.charge + charge);
    }

    /**
     * Clamps to [0, getMaxCharge()] and reports whether the stored value actually changed. With
     * max 1000 and charge 990, setCharge(1010) stores 1000 and returns true; a second call returns
     * false.
     */
    public boolean setCharge(int charge) {
        charge = Math.min(this.getMaxCharge(), Math.max(0, charge));

        if (this.charge != charge) {
            this.charge = charge;
            this.m_6596_();
            return true;
        } else {
            return false;
        }
    }

    public void recharge(double factor) {
        this.recharge(factor, 1);
    }

    /**
     * Adds a share of the maximum, rounded half up, but never less than min. With max 1000 and
     * factor 0.25 it adds (int)(250 + 0.5) = 250; with factor 0.0001 it computes (int)(0.1 + 0.5)
     * = 0, so min 1 is added instead.
     */
    public void recharge(double factor, int min) {
        this.addCharge(Math.max(min, (int) (this.getMaxCharge() * factor + 0.5)));
    }

    /**
     * The update interval is half of ticksOfActiveChunkLoading, capped at TICKS_PER_UPDATE and
     * floored at 1. A config of 6 gives every 3 ticks, 100 gives every 10, and 1 gives 0, which is
     * raised to 1. The elapsed count is passed on so the drain matches the real time that passed.
     */
    public void tick() {
        if (++this.ticks >= Math.max(1, Math.min(TICKS_PER_UPDATE, ModCommon.serverConfig.ticksOfActiveChunkLoading() / 2))) {
            this.update(this.ticks);
            this.ticks = 0;
        }

        if (this.ticksToAnimate > 0) {
            this.ticksToAnimate--;
        }
    }

    public void update(int ticks) {
        var chargeFactor = ModCommon.serverConfig.rechargeFactorPlayersNearby();

        // A positive recharge factor with a player nearby adds charge; in every other case one
        // charge is spent per elapsed tick, so charge measures ticks of activity.
        if (chargeFactor > 0 && this.isPlayerNearby()) {
            this.recharge(chargeFactor);
        } else {
            this.addCharge(-ticks);
        }

        // Once charge reaches 0 on an already registered entity, the call is skipped. The second
        // argument is true only when the entity is not yet registered.
        if (this.charge > 0 || !this.isRegistered()) {
            ChunkManager.get((ServerLevel) this.f_58857_).register(this, !this.isRegistered());
        }

        if (ModCommon.serverConfig.logChunkLoaderUpdates()) {
            ModCommon.LOG.info("Schedudeler update at " + this.m_58899_().m_123344_() + ", "
                    + this.f_58857_.m_46472_().m_135782_().m_135815_() + ", " + this.getCharge() + "/" + this.getMaxCharge()
                    + ", owner: " + this.getOwner());
        }
    }

    @Override
    public void m_183515_(CompoundTag tag) {
        tag.m_128405_("upgrades", this.upgrades);
        tag.m_128405_("charge", this.charge);

        // A null owner writes no key, and reading back yields null when the key is absent.
        if (this.owner != null) {
            tag.m_128362_("owner", this.owner);
        }

        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        // The superclass reads its own data first, and the fields below then overwrite upgrades,
        // charge and owner from their tag keys.
        super.m_142466_(tag);
        this.upgrades = tag.m_128451_("upgrades");
        this.charge = tag.m_128451_("charge");
        this.owner = tag.m_128441_("owner") ? tag.m_128342_("owner") : null;
    }

    /**
     * Passes this block's coordinates and the configured rechargeRadiusPlayersNearby to
     * f_58857_.m_45914_ and returns its result.
     */
    public boolean isPlayerNearby() {
        var pos = this.m_58899_();
        return this.f_58857_.m_45914_(
            pos.m_123341_(),
            pos.m_123342_(),
            pos.m_123343_(),
            ModCommon.serverConfig.rechargeRadiusPlayersNearby());
    }

    /**
     * Each value eases toward its public target by 1/16 of the remaining gap per tick. Scale going
     * from 0.2 to a target of 1.0 becomes 0.25 after one tick.
     */
    public class RenderState {
        private final static int LERP_DIV = 16;

        private boolean enabled;
        private boolean owned;
        private int time;
        private double x;
        private double y;
        private double z;
        private float radX;
        private float radY;
        private float radZ;
        private float scale;

        public double targetX = 0.5;
        public double targetY = 0.25;
        public double targetZ = 0.5;
        public float targetRadX = 0;
        public float targetRadY = 0;
        public float targetRadZ = 0;
        public float targetScale = 0.2f;

        public RenderState() {
            this.x = this.targetX;
            this.y = this.targetY;
            this.z = this.targetZ;
            this.radX = this.targetRadX;
            this.radY = this.targetRadY;
            this.radZ = this.targetRadZ;
            this.scale = this.targetScale;
        }

        public double x() {
            return this.x;
        }

        public double y() {
            return this.y;
        }

        public double z() {
            return this.z;
        }

        public float radX() {
            return this.radX;
        }

        public float radY() {
            return this.radY;
        }

        public float radZ() {
            return this.radZ;
        }

        public float scale() {
            return this.scale;
        }

        public int time() {
            return this.time;
        }

        public boolean isEnabled() {
            return this.enabled;
        }

        public boolean isOwned() {
            return this.owned;
        }

        /**
         * Tilts X and Z to PI/4 when enabled and back to 0 when disabled. Targets change only on
         * an actual switch, so repeated calls leave any ongoing rotation alone.
         */
        public void setEnabled(boolean enabled) {
            if (enabled != this.enabled) {
                if (enabled) {
                    this.targetRadX = (float)(Math.PI / 4);
                    this.targetRadZ = (float)(Math.PI / 4);
                } else {
                    this.targetRadX = 0;
                    this.targetRadZ = 0;
                }

                this.enabled = enabled;
            }
        }

        public void setOwned(boolean owned) {
            this.owned = owned;
        }

        public void tick() {
            double tmp;

            if (this.x != targetX) {
                this.x += (this.targetX - this.x) / LERP_DIV;
            }

            if (this.y != targetY) {
                this.y += (this.targetY - this.y) / LERP_DIV;
            }

            if (this.z != targetZ) {
                this.z += (this.targetZ - this.z) / LERP_DIV;
            }

            if (this.scale != this.targetScale) {
                this.scale += (this.targetScale - this.scale) / LERP_DIV;
            }

            // rotations only advance forward towards their target, wrapping around at 2*PI
            if (this.radX != this.targetRadX) {
                // When the angle is past its target, the step covers the forward distance around
                // the circle instead of going backwards. From PI/4 toward 0 the step is (2PI -
                // PI/4)/16 = 7PI/64, and values above 2PI wrap back down.
                tmp = this.radX + (this.radX > this.targetRadX ? 2 * Math.PI - (this.radX - this.targetRadX) : this.targetRadX - this.radX) / LERP_DIV;
                this.radX = (float)(tmp > 2 * Math.PI ? tmp - 2 * Math.PI : tmp);
            }

            if (this.radY != this.targetRadY) {
                tmp = this.radY + (this.radY > this.targetRadY ? 2 * Math.PI - (this.radY - this.targetRadY) : this.targetRadY - this.radY) / LERP_DIV;
                this.radY = (float)(tmp > 2 * Math.PI ? tmp - 2 * Math.PI : tmp);
            }

            if (this.radZ != this.targetRadZ) {
                tmp = this.radZ + (this.radZ > this.targetRadZ ? 2 * Math.PI - (this.radZ - this.targetRadZ) : this.targetRadZ - this.radZ) / LERP_DIV;
                this.radZ = (float)(tmp > 2 * Math.PI ? tmp - 2 * Math.PI : tmp);
            }

            // The counter increases on every call whether or not anything moved.
            this.time++;
        }
    }

    /*
     * Builder
     */

    public static class Builder {
        /**
         * The type is fetched from the supplier on each build call rather than when the builder is
         * created.
         */
        private Supplier<BlockEntityType<?>> typeSupplier;

        private Builder(Supplier<BlockEntityType<?>> typeSupplier) {
            this.typeSupplier = typeSupplier;
        }

        public SchedudelerBlockEntity build(BlockPos pos, BlockState state) {
            return new SchedudelerBlockEntity(this.typeSupplier.get(), pos, state);
        }
    }

    /**
     * The constructor is private, so this is the only way to get a Builder. Its build(pos, state)
     * signature creates a new entity per call.
     */
    public static Builder builder(Supplier<BlockEntityType<?>> typeSupplier) {
        return new Builder(typeSupplier);
    }
}
