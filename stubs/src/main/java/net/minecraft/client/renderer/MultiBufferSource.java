// Stand-in for Minecraft's MultiBufferSource: where renderers put their vertices (recorded by the item renderer here).
package net.minecraft.client.renderer;

public interface MultiBufferSource {
}
