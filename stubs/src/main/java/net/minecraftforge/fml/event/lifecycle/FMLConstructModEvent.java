// Stand-in for FML's FMLConstructModEvent: posted on the mod bus once the mod is constructed.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLConstructModEvent extends Event {
}
