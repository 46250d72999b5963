// Stand-in for Blaze3D's Tesselator: "draws" a finished buffer by recording it.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class Tesselator {
    private static final Tesselator INSTANCE = new Tesselator();

    private final BufferBuilder builder = new BufferBuilder();
    /**
     * Nothing here clears drawn, so it keeps every draw since start.
     */
    public final List<BufferBuilder.Draw> drawn = new ArrayList<>();

    public static Tesselator m_85913_() {
        return INSTANCE;
    }

    public BufferBuilder m_85915_() {
        return this.builder;
    }

    public void m_85914_() {
        this.drawn.add(this.builder.end());
    }
}
