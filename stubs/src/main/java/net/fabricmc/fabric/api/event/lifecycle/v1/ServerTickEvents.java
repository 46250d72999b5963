// Stand-in for Fabric API's ServerTickEvents: called at the start of each server world's tick.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_3218;

public class ServerTickEvents {
    public static final Event<Consumer<class_3218>> START_WORLD_TICK = new Event<>();
}
