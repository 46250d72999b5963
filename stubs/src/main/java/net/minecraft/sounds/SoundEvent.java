// Stand-in for Minecraft's SoundEvent: the kind of value the sound registry holds.
package net.minecraft.sounds;

public class SoundEvent {
}
