/*
 * Supplies a default for each server setting, so an implementation overrides only the settings it
 * makes configurable. The tick values assume 20 game ticks per second.
 */
package com.gitlab.rentevan.chunkschedudeler.config;

public interface IServerConfig {
    default int maxActiveChunkLoaders() {
        return 8;
    }

    default int maxChunkLoaderCharge() {
        // Eight hours of active time: 8 * 60 * 60 * 20 = 576000 ticks.
        return 8 * 60 * 60 * 20; // in game ticks
    }

    default int ticksOfActiveChunkLoading() {
        return 4 * 20; // in game ticks
    }

    default double rechargeFactorRightClick() {
        return .1; // between 0 and 1
    }

    default double rechargeFactorPlayersNearby() {
        return .05; // between 0 and 1
    }

    default double rechargeFactorOwnerOnline() {
        return .1; // between 0 and 1
    }

    default double rechargeRadiusPlayersNearby() {
        return 24; // in blocks
    }

    /**
     * 16 * 60 * 60 * 20 = 1152000 ticks. ServerConfig overrides none of the four upgrade bonuses,
     * so it returns these defaults.
     */
    default int ironUpgradeBonusCharge() {
        return 16 * 60 * 60 * 20; // in game ticks
    }

    default int ironUpgradeBonusRadius() {
        return 0;
    }

    default int goldUpgradeBonusCharge() {
        return 0; // in game ticks
    }

    default int goldUpgradeBonusRadius() {
        return 1;
    }

    default boolean logChunkStateChange() {
        return false;
    }

    default boolean logChunkLoaderUpdates() {
        return false;
    }

    default boolean logChunkLoaderRegistration() {
        return false;
    }
}
