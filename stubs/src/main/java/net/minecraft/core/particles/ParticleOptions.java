// Stand-in for Minecraft's particle type: a named particle.
package net.minecraft.core.particles;

public record ParticleOptions(String name) {
}
