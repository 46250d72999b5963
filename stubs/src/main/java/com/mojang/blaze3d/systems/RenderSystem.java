// Stand-in for Blaze3D's RenderSystem: keeps the render state a draw is made with.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

import net.minecraft.client.renderer.ShaderInstance;

public class RenderSystem {
    public static boolean cull = true;
    public static boolean blend;
    public static ShaderInstance shader;

    public static void disableCull() {
        cull = false;
    }

    public static void enableBlend() {
        blend = true;
    }

    public static void setShader(Supplier<ShaderInstance> supplier) {
        shader = supplier.get();
    }

    public static void defaults() {
        cull = true;
        blend = false;
        shader = null;
    }
}
