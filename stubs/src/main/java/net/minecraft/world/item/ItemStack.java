// Stand-in for Minecraft's ItemStack: an item and a count; a count of 0 is an empty hand.
package net.minecraft.world.item;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_150930_(Item item) {
        return this.count > 0 && this.item == item;
    }

    public int m_41613_() {
        return this.count;
    }

    public void m_41764_(int count) {
        this.count = count;
    }

    public Item getItem() {
        return this.item;
    }

    @Override
    public String toString() {
        return this.item == null ? "empty" : this.count + " " + this.item;
    }
}
