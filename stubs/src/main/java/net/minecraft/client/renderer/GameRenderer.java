// Stand-in for Minecraft's GameRenderer: the main camera and the position-colour shader.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance("position_color");

    private final Camera mainCamera = new Camera();

    public Camera m_109153_() {
        return this.mainCamera;
    }

    public static ShaderInstance m_172811_() {
        return POSITION_COLOR;
    }
}
