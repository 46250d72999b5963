// Stand-in for Fabric API's ClientTickEvents: called at the start of the client world's tick.
package net.fabricmc.fabric.api.client.event.lifecycle.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_638;

public class ClientTickEvents {
    public static final Event<Consumer<class_638>> START_WORLD_TICK = new Event<>();
}
