// Stand-in for Forge Config API Port's ForgeConfigRegistry: registers a Forge config spec on Fabric, as Forge does.
package fuzs.forgeconfigapiport.api.config.v2;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;

public interface ForgeConfigRegistry {
    ForgeConfigRegistry INSTANCE = (modId, type, spec) -> {
        var config = new ModConfig(type, spec, modId);
        ConfigTracker.INSTANCE.trackConfig(config);
        return config;
    };

    ModConfig register(String modId, ModConfig.Type type, ForgeConfigSpec spec);
}
