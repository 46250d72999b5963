// Stand-in for Fabric API's WorldRenderContext: what a world render event is given.
package net.fabricmc.fabric.api.client.rendering.v1;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.class_638;

public record WorldRenderContext(boolean advancedTranslucency, class_638 world, PoseStack matrixStack, float tickDelta) {
}
