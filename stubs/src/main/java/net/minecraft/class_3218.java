// Stand-in for Fabric's intermediary name of Minecraft's ServerLevel; the console game's server world is one.
package net.minecraft;

import java.nio.file.Path;

import net.minecraft.server.level.ServerLevel;

public class class_3218 extends ServerLevel {
    public class_3218(Path worldDir) {
        super(worldDir);
    }
}
