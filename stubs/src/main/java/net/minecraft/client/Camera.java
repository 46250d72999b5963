// Stand-in for Minecraft's Camera: set each frame at the entity it follows, looking straight ahead.
package net.minecraft.client;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class Camera {
    private boolean initialized;
    private Player entity;
    private Vec3 position = new Vec3(0, 0, 0);
    private final Quaternionf rotation = new Quaternionf();

    public void setup(Player entity) {
        this.initialized = true;
        this.entity = entity;
        // The camera sits at the entity's x, y, z, unlike Minecraft, which adds eye height.
        this.position = new Vec3(entity.x, entity.y, entity.z);
    }

    public boolean m_90593_() {
        return this.initialized;
    }

    public Vec3 m_90583_() {
        return this.position;
    }

    public Quaternionf m_253121_() {
        return this.rotation;
    }

    public Player m_90592_() {
        return this.entity;
    }
}
