// Stand-in for Minecraft's ClientLevel: the client's mirror of the world, which also runs animateTick.
package net.minecraft.client.multiplayer;

import java.util.Map;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    @Override
    public void tick() {
        super.tick();

        for (var e : Map.copyOf(this.states()).entrySet()) {
            e.getValue().getBlock().m_214162_(e.getValue(), this, e.getKey(), this.f_46441_);
        }
    }
}
