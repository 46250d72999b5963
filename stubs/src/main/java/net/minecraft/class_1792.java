// Stand-in for Fabric's intermediary name of Minecraft's Item, and Item.Properties.
package net.minecraft;

import net.minecraft.world.item.Item;

public class class_1792 extends Item {
    public class_1792(Item.Properties properties) {
        super(properties);
    }

    public static class class_1793 extends Item.Properties {
    }
}
