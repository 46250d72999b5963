// Stand-in for Fabric API's WorldRenderEvents: called after the translucent pass and last in each frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.event.Event;

public class WorldRenderEvents {
    public static final Event<Consumer<WorldRenderContext>> AFTER_TRANSLUCENT = new Event<>();
    public static final Event<Consumer<WorldRenderContext>> LAST = new Event<>();
}
