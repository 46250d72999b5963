// Stand-in for Minecraft's DimensionDataStorage: loads saved data once, from its file or anew, and saves what is dirty.
package net.minecraft.world.level.storage;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Path dataDir;
    private final Map<String, SavedData> cache = new LinkedHashMap<>();

    public DimensionDataStorage(Path dataDir) {
        this.dataDir = dataDir;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(SavedData.Factory<T> factory, String name) {
        var data = this.cache.get(name);

        if (data == null) {
            var file = this.dataDir.resolve(name + ".dat");
            // Hands the deserializer the whole file with no data fixing; the game upgrades the
            // file and passes only its data subtag.
            data = Files.exists(file) ? factory.deserializer().apply(NbtIo.read(file)) : factory.constructor().get();
            this.cache.put(name, data);
        }

        return (T) data;
    }

    public void save() {
        this.cache.forEach((name, data) -> {
            if (data.isDirty()) {
                NbtIo.write(data.m_7176_(new CompoundTag()), this.dataDir.resolve(name + ".dat"));
                data.setDirty(false);
            }
        });
    }
}
