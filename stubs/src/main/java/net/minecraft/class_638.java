// Stand-in for Fabric's intermediary name of Minecraft's ClientLevel; the console game's client world is one.
package net.minecraft;

import net.minecraft.client.multiplayer.ClientLevel;

public class class_638 extends ClientLevel {
}
