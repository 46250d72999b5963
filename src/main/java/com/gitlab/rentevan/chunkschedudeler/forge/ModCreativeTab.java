/*
 * Defines a creative-mode tab whose stack from m_6976_ is derived from the SCHEDUDELER block;
 * get() creates it on first use and then returns that same instance.
 */
package com.gitlab.rentevan.chunkschedudeler.forge;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public class ModCreativeTab extends CreativeModeTab {
    private static ModCreativeTab instance = null;

    public ModCreativeTab() {
        // The tab's index is the length of f_40748_ at the moment this constructor runs.
        super(CreativeModeTab.f_40748_.length, "chunkschedudeler.main");
    }

    @Override
    public ItemStack m_6976_() {
        // The block entry is fetched on every call, not cached.
        return ModRegistries.Blocks.SCHEDUDELER.get().m_5456_().m_7968_();
    }

    public static ModCreativeTab get() {
        return instance == null ? (instance = new ModCreativeTab()) : instance;
    }
}
