// Stand-in for Minecraft's CompoundTag: NBT as a serializable map of named values.
package net.minecraft.nbt;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class CompoundTag implements Serializable {
    private final Map<String, Serializable> values = new LinkedHashMap<>();

    public void m_128405_(String key, int value) {
        this.values.put(key, value);
    }

    /**
     * Only a stored int is read; Minecraft's getInt also converts other numeric tags such as bytes
     * and longs.
     */
    public int m_128451_(String key) {
        return this.values.get(key) instanceof Integer i ? i : 0;
    }

    public void m_128362_(String key, UUID value) {
        this.values.put(key, value);
    }

    public UUID m_128342_(String key) {
        return (UUID) this.values.get(key);
    }

    public void m_128365_(String key, CompoundTag tag) {
        this.values.put(key, tag);
    }

    public CompoundTag m_128469_(String key) {
        return this.values.get(key) instanceof CompoundTag t ? t : new CompoundTag();
    }

    public boolean m_128441_(String key) {
        return this.values.containsKey(key);
    }

    public Set<String> m_128431_() {
        return this.values.keySet();
    }

    @Override
    public String toString() {
        return this.values.toString();
    }
}
