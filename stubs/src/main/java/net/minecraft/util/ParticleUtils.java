// Stand-in for Minecraft's ParticleUtils: spawns a particle on a block face, at a random spot of that face.
package net.minecraft.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ParticleUtils {
    public static void m_216306_(Level level, BlockPos pos, Direction direction, ParticleOptions particle, Vec3 speed, double offset) {
        level.addParticle(particle,
            pos.m_123341_() + 0.5 + onFace(level, direction.stepX, offset),
            pos.m_123342_() + 0.5 + onFace(level, direction.stepY, offset),
            pos.m_123343_() + 0.5 + onFace(level, direction.stepZ, offset),
            speed.f_82479_, speed.f_82480_, speed.f_82481_);
    }

    private static double onFace(Level level, int step, double offset) {
        return step == 0 ? Mth.m_216263_(level.f_46441_, -0.5, 0.5) : step * offset;
    }
}
