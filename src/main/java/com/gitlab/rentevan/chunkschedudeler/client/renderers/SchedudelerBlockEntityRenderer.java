/*
 * Draws a schedudeler block entity as a floating item, plus a smaller counter-rotating item when
 * its render state reports an owner. Each frame it writes a new target angle, height and scale
 * into entity.renderState from the state's time and enabled flag. It then draws from the state's
 * own position, scale and angle accessors, which are separate from the targets it has just set.
 */
package com.gitlab.rentevan.chunkschedudeler.client.renderers;

import com.gitlab.rentevan.chunkschedudeler.world.blocks.entities.SchedudelerBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.Items;

import org.joml.Quaternionf;

public class SchedudelerBlockEntityRenderer implements BlockEntityRenderer<SchedudelerBlockEntity> {

    /**
     * The context is not used.
     */
    public SchedudelerBlockEntityRenderer(BlockEntityRendererProvider.Context context) {    
    }

    @Override
    public void m_6922_(SchedudelerBlockEntity entity, float partialTick, PoseStack poseStack,
            MultiBufferSource multiBufferSource, int light, int overlay) {

        // One full turn every 160 ticks: time 40 with partialTick 0 gives π/2.
        entity.renderState.targetRadY = (float)(Math.PI * 2.0 * (entity.renderState.time() % 160 + partialTick) / 160.0);
        var sinValue = Math.sin(entity.renderState.targetRadY);

        // The bob spans 0.2 to 0.3 when enabled and 0.225 to 0.275 when disabled, since the
        // amplitude is halved.
        entity.renderState.targetY = 0.25 + sinValue * 0.05 / (entity.renderState.isEnabled() ? 1 : 2);
        // When enabled the scale is 0.2 at the sine's low and 0.3 at its high; when disabled it
        // stays at 0.2.
        entity.renderState.targetScale = (float)(0.2 * (1 + (entity.renderState.isEnabled() ? (sinValue + 1) / 4 : 0)));

        poseStack.m_85836_();
        poseStack.m_85837_(entity.renderState.x(), entity.renderState.y(), entity.renderState.z());
        poseStack.m_85841_(entity.renderState.scale(), entity.renderState.scale(), entity.renderState.scale());
        poseStack.m_252781_(fromYXZ(entity.renderState.radX(), entity.renderState.radY(), entity.renderState.radZ()));

        Minecraft.m_91087_().m_91291_().m_269128_(Items.f_151011_.m_7968_(), ItemDisplayContext.FIXED, light, overlay, poseStack, multiBufferSource, entity.m_58904_(), 0);
        poseStack.m_85849_();

        if(entity.renderState.isOwned()) {
            poseStack.m_85836_();
            poseStack.m_85837_(entity.renderState.x(), entity.renderState.y(), entity.renderState.z());
            poseStack.m_85841_(entity.renderState.scale() / 2, entity.renderState.scale() / 2, entity.renderState.scale() / 2);
            // The negated Y angle turns this item opposite to the main one.
            poseStack.m_252781_(fromYXZ(0, -entity.renderState.radY(), 0));

            Minecraft.m_91087_().m_91291_().m_269128_(Items.f_42545_.m_7968_(), ItemDisplayContext.FIXED, light, overlay, poseStack, multiBufferSource, entity.m_58904_(), 0);
            poseStack.m_85849_();
        }
    }

    // rotation built from Euler angles applied in Y, X, Z order
    private static Quaternionf fromYXZ(float x, float y, float z) {
        // Starts from the identity quaternion; JOML's constructor order is x, y, z, w.
        var quaternion = new Quaternionf(0, 0, 0, 1);
        // Each factor rotates by its angle about one axis in half-angle form, with sin(a/2) on the
        // axis and cos(a/2) as w, and multiplying them composes the three rotations.
        quaternion.mul(new Quaternionf(0, (float)Math.sin(y / 2), 0, (float)Math.cos(y / 2)));
        quaternion.mul(new Quaternionf((float)Math.sin(x / 2), 0, 0, (float)Math.cos(x / 2)));
        quaternion.mul(new Quaternionf(0, 0, (float)Math.sin(z / 2), (float)Math.cos(z / 2)));
        
        return quaternion;
    }
}
