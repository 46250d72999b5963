// Stand-in for Minecraft's ItemRenderer: records each item drawn with its world position, scale and tilt.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.joml.Vector3f;

public class ItemRenderer {
    public final List<String> rendered = new ArrayList<>();

    /**
     * Draws nothing, unlike Minecraft: light, overlay, buffers, level and seed are ignored, and
     * each call only adds one line of text to the list.
     */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
            MultiBufferSource buffers, Level level, int seed) {
        var pose = poseStack.m_85850_().m_252922_();
        var at = pose.getTranslation(new Vector3f());
        var camera = Minecraft.m_91087_().f_91063_.m_109153_().m_90583_();
        var up = pose.transformDirection(new Vector3f(0, 1, 0));
        this.rendered.add(String.format("%s at %.2f %.2f %.2f, scale %.3f, tilt %.1f deg", stack.getItem(),
            at.x + camera.f_82479_, at.y + camera.f_82480_, at.z + camera.f_82481_, up.length(),
            Math.toDegrees(Math.acos(up.y / up.length()))));
    }
}
