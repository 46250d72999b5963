// Stand-in for Forge's ForgeConfigSpec: values with comments, defaults and ranges, bound to a TOML file
// (night-config), which is written with the defaults when absent and corrected where a value is missing,
// of the wrong type or out of range.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.slf4j.LoggerFactory;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    public void load(Path path) {
        var existed = Files.exists(path);

        try {
            Files.createDirectories(path.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }

        Config.setInsertionOrderPreserved(true);
        this.file = CommentedFileConfig.builder(path, TomlFormat.instance()).preserveInsertionOrder().sync().build();
        this.file.load();
        var corrected = false;

        // Keys the spec does not define stay in the file, where Forge's correction removes them.
        for (var value : this.values) {
            if (!value.valid.test(this.file.get(value.path))) {
                this.file.set(value.path, value.defaultValue);
                corrected = true;
            }

            this.file.setComment(value.path, value.comment);
            value.spec = this;
        }

        if (corrected) {
            if (existed) {
                LoggerFactory.getLogger(ForgeConfigSpec.class).warn("Configuration file {} is not correct. Correcting", path);
            }

            this.file.save();
        }
    }

    /**
     * Also closes the file, unlike Forge's save, which only writes it.
     */
    public void save() {
        this.file.save();
        this.file.close();
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder push(String name) {
            this.path.add(name);
            return this;
        }

        public Builder pop() {
            this.path.remove(this.path.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return this.define(name, defaultValue, defaultValue.getClass()::isInstance);
        }

        public ConfigValue<Integer> defineInRange(String name, int defaultValue, int min, int max) {
            return this.defineInRange(name, defaultValue, min, max, Integer.class);
        }

        public ConfigValue<Double> defineInRange(String name, double defaultValue, double min, double max) {
            return this.defineInRange(name, defaultValue, min, max, Double.class);
        }

        private <T extends Comparable<T>> ConfigValue<T> defineInRange(String name, T defaultValue, T min, T max, Class<T> type) {
            this.comment = this.comment + "\nRange: " + min + " ~ " + max;
            return this.define(name, defaultValue,
                v -> type.isInstance(v) && type.cast(v).compareTo(min) >= 0 && type.cast(v).compareTo(max) <= 0);
        }

        private <T> ConfigValue<T> define(String name, T defaultValue, Predicate<Object> valid) {
            var valuePath = new ArrayList<>(this.path);
            valuePath.add(name);
            var value = new ConfigValue<>(valuePath, defaultValue, this.comment, valid);
            this.comment = null;
            this.values.add(value);
            return value;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(this.values);
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final Predicate<Object> valid;
        private ForgeConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue, String comment, Predicate<Object> valid) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.valid = valid;
        }

        /**
         * Reads the file on every call, where Forge caches the value until the config reloads.
         */
        public T get() {
            if (this.spec == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }

            return this.spec.file.get(this.path);
        }
    }
}
