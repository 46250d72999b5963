// Stand-in for Minecraft's client: the game renderer, the local player and the item renderer.
package net.minecraft.client;

import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    private static Minecraft instance;

    public final GameRenderer f_91063_ = new GameRenderer();
    public Player f_91074_;
    private final ItemRenderer itemRenderer = new ItemRenderer();

    public Minecraft(Player player) {
        this.f_91074_ = player;
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public ItemRenderer m_91291_() {
        return this.itemRenderer;
    }
}
