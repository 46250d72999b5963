/*
 * Backs the server settings with a Forge config spec. The constructor declares each setting with a
 * comment, a default and a range, stores the returned handle in a final field, and then builds the
 * spec that getSpec hands out. Each overridden getter reads its handle on every call, so a changed
 * config value takes effect without rebuilding this object. Defaults are read from IServerConfig
 * through IServerConfig.super, so the interface stays the one place where they are written. The
 * iron and gold upgrade bonuses are not declared here and keep their interface defaults.
 */
package com.gitlab.rentevan.chunkschedudeler.config;

import net.minecraftforge.common.ForgeConfigSpec;

public class ServerConfig implements IServerConfig {
    private final ForgeConfigSpec.ConfigValue<Integer> maxActiveChunkLoadersValue;
    private final ForgeConfigSpec.ConfigValue<Integer> maxChunkLoaderChargeValue;
    private final ForgeConfigSpec.ConfigValue<Integer> ticksOfActiveChunkLoadingValue;
    private final ForgeConfigSpec.ConfigValue<Double> rechargeFactorRightClickValue;
    private final ForgeConfigSpec.ConfigValue<Double> rechargeFactorPlayersNearbyValue;
    private final ForgeConfigSpec.ConfigValue<Double> rechargeFactorOwnerOnlineValue;
    private final ForgeConfigSpec.ConfigValue<Double> rechargeRadiusPlayersNearbyValue;
    private final ForgeConfigSpec.ConfigValue<Boolean> logChunkStateChangeValue;
    private final ForgeConfigSpec.ConfigValue<Boolean> logChunkLoaderUpdatesValue;
    private final ForgeConfigSpec.ConfigValue<Boolean> logChunkLoaderRegistrationValue;
    private final ForgeConfigSpec spec;

    /**
     * Every final field must be assigned before build, and each push must be matched by a pop. The
     * settings fall under the "Chunk Loaders" and "Debug" sections in the order they are defined.
     */
    public ServerConfig() {
        var b = new ForgeConfigSpec.Builder();

        b.push("Chunk Loaders");
        // The lower bound of 1 means at least one loader may always be active at a time.
        maxActiveChunkLoadersValue = b
                .comment(String.format(
                        "Defines the maximum number of chunk loaders that can be active at the same time (default: %d).",
                        IServerConfig.super.maxActiveChunkLoaders()))
                .defineInRange("maxActiveChunkLoaders", IServerConfig.super.maxActiveChunkLoaders(), 1, Integer.MAX_VALUE - 1);
        maxChunkLoaderChargeValue = b
                .comment(String.format(
                        "Defines the max number of ticks chunk loaders can be active in total (default: %d).",
                        IServerConfig.super.maxChunkLoaderCharge()))
                .defineInRange("maxChunkLoaderCharge", IServerConfig.super.maxChunkLoaderCharge(), 0, Integer.MAX_VALUE - 1);
        // The minimum is 2 * 20 = 40 ticks, so a queued set stays active for at least two seconds.
        // The default of 80 lies inside this range.
        ticksOfActiveChunkLoadingValue = b
                .comment(String.format(
                        "Defines the number of ticks every set of queued chunk loaders stay active (default: %d).",
                        IServerConfig.super.ticksOfActiveChunkLoading()))
                .defineInRange("ticksOfActiveChunkLoading", IServerConfig.super.ticksOfActiveChunkLoading(), 2 * 20,
                        Integer.MAX_VALUE - 1);
        // The three recharge factors share the range 0.0 to 1.0, and their comments print the
        // default with two decimals, for example 0.10.
        rechargeFactorRightClickValue = b
                .comment(String.format(
                        "Defines the percentage amount a chunk loader recharges per right click (default: %.2f).",
                        IServerConfig.super.rechargeFactorRightClick()))
                .defineInRange("rechargeFactorRightClick", IServerConfig.super.rechargeFactorRightClick(), 0.0, 1.0);
        rechargeFactorPlayersNearbyValue = b
                .comment(String.format(
                        "Defines the percentage amount a chunk loader recharges per tick while players are nearby (default: %.2f).",
                        IServerConfig.super.rechargeFactorPlayersNearby()))
                .defineInRange("rechargeFactorPlayersNearby", IServerConfig.super.rechargeFactorPlayersNearby(), 0.0, 1.0);
        rechargeFactorOwnerOnlineValue = b
                .comment(String.format(
                        "Defines the percentage amount a chunk loader recharges per activation cycle while its owner is online (default: %.2f).",
                        IServerConfig.super.rechargeFactorOwnerOnline()))
                .defineInRange("rechargeFactorOwnerOnline", IServerConfig.super.rechargeFactorOwnerOnline(), 0.0, 1.0);
        // The bounds are doubles, so a fractional radius such as 24.5 is accepted. The comment
        // formats the default 24 as "24.00".
        rechargeRadiusPlayersNearbyValue = b
                .comment(String.format(
                        "Defines the radius around a chunk loader it will scan for nearby players to determine if it should recharge (default: %.2f).",
                        IServerConfig.super.rechargeRadiusPlayersNearby()))
                .defineInRange("rechargeRadiusPlayersNearby", IServerConfig.super.rechargeRadiusPlayersNearby(), 0.0,
                        Integer.MAX_VALUE - 1);
        b.pop();

        // The three debug switches use define with no range, so any boolean is accepted, and each
        // defaults to false.
        b.push("Debug");
        logChunkStateChangeValue = b
                .comment(String.format(
                        "If enabled any change of the 'forced' state from chunks will be logged (default: %b).",
                        IServerConfig.super.logChunkStateChange()))
                .define("logChunkStateChange", IServerConfig.super.logChunkStateChange());
        logChunkLoaderUpdatesValue = b
                .comment(String.format(
                        "If enabled updates of chunk loader block entities will be logged (default: %b).",
                        IServerConfig.super.logChunkLoaderUpdates()))
                .define("logChunkLoaderUpdates", IServerConfig.super.logChunkLoaderUpdates());
        logChunkLoaderRegistrationValue = b
                .comment(String.format(
                        "If enabled the (un)registration of chunk loaders will be logged (default: %b).",
                        IServerConfig.super.logChunkLoaderRegistration()))
                .define("logChunkLoaderRegistration", IServerConfig.super.logChunkLoaderRegistration());
        spec = b.build();
    }

    /**
     * Returns the spec built in the constructor, which holds every setting declared above.
     */
    public ForgeConfigSpec getSpec() {
        return this.spec;
    }

    /**
     * Each getter returns the value currently stored in its handle, not a copy taken at
     * construction.
     */
    @Override
    public int maxActiveChunkLoaders() {
        return this.maxActiveChunkLoadersValue.get();
    }

    @Override
    public int maxChunkLoaderCharge() {
        return this.maxChunkLoaderChargeValue.get();
    }

    @Override
    public int ticksOfActiveChunkLoading() {
        return this.ticksOfActiveChunkLoadingValue.get();
    }

    @Override
    public double rechargeFactorRightClick() {
        return this.rechargeFactorRightClickValue.get();
    }

    @Override
    public double rechargeFactorPlayersNearby() {
        return this.rechargeFactorPlayersNearbyValue.get();
    }

    @Override
    public double rechargeFactorOwnerOnline() {
        return this.rechargeFactorOwnerOnlineValue.get();
    }

    @Override
    public double rechargeRadiusPlayersNearby() {
        return this.rechargeRadiusPlayersNearbyValue.get();
    }

    @Override
    public boolean logChunkStateChange() {
        return this.logChunkStateChangeValue.get();
    }

    @Override
    public boolean logChunkLoaderUpdates() {
        return this.logChunkLoaderUpdatesValue.get();
    }

    @Override
    public boolean logChunkLoaderRegistration() {
        return this.logChunkLoaderRegistrationValue.get();
    }
}
