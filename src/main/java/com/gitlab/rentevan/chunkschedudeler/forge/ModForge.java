/*
 * Marks the mod entry class for the id chunkschedudeler; its body is empty.
 */
package com.gitlab.rentevan.chunkschedudeler.forge;

import net.minecraftforge.fml.common.Mod;

@Mod("chunkschedudeler")
public class ModForge {
}
