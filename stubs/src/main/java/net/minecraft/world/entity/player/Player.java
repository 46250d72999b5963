// Stand-in for Minecraft's Player: an offline player with a position, a main-hand stack and a game mode.
package net.minecraft.world.entity.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
    private final UUID uuid;
    private final Level level;
    private ItemStack mainHand = ItemStack.EMPTY;
    public boolean creative;
    public double x;
    public double y;
    public double z;

    public Player(Level level, String name) {
        this.level = level;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID m_20148_() {
        return this.uuid;
    }

    /**
     * The off hand always gives an empty stack here, while Minecraft returns what is held there.
     */
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? this.mainHand : ItemStack.EMPTY;
    }

    public void setItemInHand(ItemStack stack) {
        this.mainHand = stack;
    }

    public boolean m_7500_() {
        return this.creative;
    }

    public Level m_9236_() {
        return this.level;
    }

    public double distanceToSqr(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }
}
