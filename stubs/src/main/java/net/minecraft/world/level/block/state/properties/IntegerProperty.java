// Stand-in for Minecraft's IntegerProperty: whole numbers from min to max.
package net.minecraft.world.level.block.state.properties;

public class IntegerProperty extends Property<Integer> {
    private final int min;
    private final int max;

    private IntegerProperty(String name, int min, int max) {
        super(name);
        this.min = min;
        this.max = max;
    }

    /**
     * Unlike the game, accepts a negative min or a max not above min.
     */
    public static IntegerProperty m_61631_(String name, int min, int max) {
        return new IntegerProperty(name, min, max);
    }

    @Override
    public boolean isValid(Integer value) {
        return value >= this.min && value <= this.max;
    }

    @Override
    public Integer first() {
        return this.min;
    }
}
