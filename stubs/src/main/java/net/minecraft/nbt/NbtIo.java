// Stand-in for Minecraft's NbtIo: writes and reads saved tags and world files as serialized Java objects.
package net.minecraft.nbt;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public class NbtIo {
    /**
     * Uses Java object serialization instead of the NBT binary format, so these files are not
     * Minecraft's and can hold any Serializable value.
     */
    public static void write(Serializable value, Path file) {
        try {
            Files.createDirectories(file.getParent());

            try (var out = new ObjectOutputStream(Files.newOutputStream(file))) {
                out.writeObject(value);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> T read(Path file) {
        try (var in = new ObjectInputStream(Files.newInputStream(file))) {
            return (T) in.readObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
