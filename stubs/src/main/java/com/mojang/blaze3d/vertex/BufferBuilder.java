// Stand-in for Blaze3D's BufferBuilder: keeps each vertex through its pose matrix, with its colour.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {
    private VertexFormat.Mode mode;
    private List<float[]> vertices = new ArrayList<>();
    private float[] vertex;

    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        this.vertices = new ArrayList<>();
    }

    public BufferBuilder m_252986_(Matrix4f matrix, float x, float y, float z) {
        var at = matrix.transformPosition(new Vector3f(x, y, z));
        this.vertex = new float[] { at.x, at.y, at.z, 1, 1, 1, 1 };
        return this;
    }

    public BufferBuilder m_85950_(float r, float g, float b, float a) {
        this.vertex[3] = r;
        this.vertex[4] = g;
        this.vertex[5] = b;
        this.vertex[6] = a;
        return this;
    }

    public void m_5752_() {
        this.vertices.add(this.vertex);
    }

    Draw end() {
        return new Draw(this.mode, this.vertices, RenderSystem.blend, RenderSystem.cull);
    }

    /**
     * One draw call: x, y, z, r, g, b, a a vertex, and the render state it was drawn with.
     */
    public record Draw(VertexFormat.Mode mode, List<float[]> vertices, boolean blend, boolean cull) {
    }
}
