// Stand-in for Blaze3D's PoseStack: a stack of pose matrices (joml).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        this.poses.push(new Pose(new Matrix4f()));
    }

    public void m_85836_() {
        this.poses.push(new Pose(new Matrix4f(this.m_85850_().pose)));
    }

    public void m_85849_() {
        this.poses.pop();
    }

    public void m_85837_(double x, double y, double z) {
        this.m_252880_((float) x, (float) y, (float) z);
    }

    public void m_252880_(float x, float y, float z) {
        this.m_85850_().pose.translate(x, y, z);
    }

    public void m_85841_(float x, float y, float z) {
        this.m_85850_().pose.scale(x, y, z);
    }

    public void m_252781_(Quaternionf rotation) {
        this.m_85850_().pose.rotate(rotation);
    }

    public Pose m_85850_() {
        return this.poses.peek();
    }

    /**
     * Holds only the pose matrix in this stub; the real Pose also keeps a normal matrix that
     * rotations and scales update.
     */
    public static class Pose {
        private final Matrix4f pose;

        Pose(Matrix4f pose) {
            this.pose = pose;
        }

        public Matrix4f m_252922_() {
            return this.pose;
        }
    }
}
