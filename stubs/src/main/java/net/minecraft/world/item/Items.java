// Stand-in for Minecraft's Items: the vanilla items the mod names, registered under their ids.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item f_42416_ = register("iron_ingot");
    public static final Item f_42417_ = register("gold_ingot");
    public static final Item f_42545_ = register("ender_pearl");
    public static final Item f_42026_ = register("chain");
    public static final Item f_41978_ = register("redstone_torch");
    public static final Item f_151011_ = register("tinted_glass");

    /**
     * Every item here is a plain Item, even ones that are block items in Minecraft, such as chain.
     */
    private static Item register(String name) {
        return BuiltInRegistries.ITEM.register(new ResourceLocation(name), new Item(new Item.Properties()));
    }
}
