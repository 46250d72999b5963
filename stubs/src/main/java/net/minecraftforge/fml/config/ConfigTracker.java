// Stand-in for FML's ConfigTracker: binds the registered configs of a type to their files in a folder.
package net.minecraftforge.fml.config;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class ConfigTracker {
    public static final ConfigTracker INSTANCE = new ConfigTracker();

    private final List<ModConfig> configs = new ArrayList<>();

    public void trackConfig(ModConfig config) {
        this.configs.add(config);
    }

    public void loadConfigs(ModConfig.Type type, Path dir) {
        this.configs.stream().filter(c -> c.getType() == type).forEach(c -> c.getSpec().load(dir.resolve(c.getFileName())));
    }

    public void unloadConfigs(ModConfig.Type type) {
        this.configs.stream().filter(c -> c.getType() == type).forEach(c -> c.getSpec().save());
    }
}
