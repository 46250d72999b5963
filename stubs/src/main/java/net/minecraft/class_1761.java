// Stand-in for Fabric's intermediary name of Minecraft's CreativeModeTab, with its entries output.
package net.minecraft;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class class_1761 extends CreativeModeTab {
    public class_1761(CreativeModeTab.Builder builder) {
        super(builder);
    }

    public interface Entries extends CreativeModeTab.Output {
        default void method_45420(ItemStack stack) {
            this.accept(stack);
        }
    }

    public interface EntriesGenerator {
        void accept(CreativeModeTab.ItemDisplayParameters params, Entries entries);
    }
}
