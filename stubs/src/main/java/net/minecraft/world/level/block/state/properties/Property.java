// Stand-in for Minecraft's Property: a named block state property and the values it allows.
package net.minecraft.world.level.block.state.properties;

public abstract class Property<T extends Comparable<T>> {
    private final String name;

    protected Property(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    public abstract boolean isValid(T value);

    public abstract T first();

    @Override
    public String toString() {
        return this.name;
    }
}
