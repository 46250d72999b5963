/*
 * Shows a temporary translucent box over a chunk area, one per registered block position in each
 * level. register creates an entry keyed by level and position, widening it horizontally for the
 * iron and gold upgrades in the block state; tick ages every entry of a level and drops it at
 * MAX_RENDER_TICKS; render draws the level's live entries each frame. The static INSTANCES map is
 * the only state these three share, so a box is drawn only between its register call and its 600th
 * tick. Each box starts ten times larger, shrinks to normal over 37 ticks, and fades in and out
 * over its lifetime.
 */
package com.gitlab.rentevan.chunkschedudeler.client.renderers;

import com.gitlab.rentevan.chunkschedudeler.ModCommon;
import com.gitlab.rentevan.chunkschedudeler.world.blocks.SchedudelerBlock;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;

public class ChunkPreviewRenderer {
    /**
     * Inner maps are created on the first register for a level and are never removed, even once
     * tick has emptied them.
     */
    private static final Map<ResourceKey<Level>, Map<BlockPos, ChunkPreviewRenderer>> INSTANCES = new HashMap<>();
    /**
     * Returned for levels that were never registered; tick and render only iterate it, so nothing
     * ever writes to this immutable map.
     */
    private static final Map<BlockPos, ChunkPreviewRenderer> EMPTY_MAP = Map.of();
    private static final float[] RGBA = { 0.075f, 0.0125f, 0.325f, 0.5f };
    /**
     * Both the lifetime and the period of the alpha sine, so the fade reaches zero exactly when
     * tick removes the entry.
     */
    private static final int MAX_RENDER_TICKS = 600;

    private final int chunkX;
    private final int chunkZ;
    private final int height = 1028;
    private final int size;
    private final float offset;
    /**
     * Raised only by tick; drives both the shrink and the fade in the render methods.
     */
    private int ticks;

    public static void register(Level level, BlockPos pos, BlockState bs) {
        final var levelRenderers = INSTANCES.computeIfAbsent(level.m_46472_(), key -> new HashMap<>());

        // Registering a position whose box is still alive does nothing and does not restart its
        // ticks; once tick has removed it, a fresh box is created.
        if(!levelRenderers.containsKey(pos)) {
            var chunk = level.m_46865_(pos);
            var upgrades = bs.m_61143_(SchedudelerBlock.UPGRADES);
            // The bonuses add: with neither upgrade the radius is 0, with both it is the sum of
            // the two configured radii.
            var radius = (SchedudelerBlock.Upgrade.IRON.has(upgrades) ? ModCommon.serverConfig.ironUpgradeBonusRadius() : 0)
                       + (SchedudelerBlock.Upgrade.GOLD.has(upgrades) ? ModCommon.serverConfig.goldUpgradeBonusRadius() : 0);

            // The offset comes from the entry count before insertion: first entry 0.0042, second
            // 0.0084; after removals counts can repeat, so two live boxes may share an offset.
            levelRenderers.put(pos, new ChunkPreviewRenderer(chunk, radius, (levelRenderers.size() + 1) * 0.0042f));
        }
    }

    public static void tick(Level level) {
        final var levelRenderers = INSTANCES.getOrDefault(level.m_46472_(), EMPTY_MAP);

        // An explicit iterator lets expired entries be removed during the loop without a
        // ConcurrentModificationException.
        for(var it = levelRenderers.entrySet().iterator(); it.hasNext();) {
            var cpr = it.next().getValue();

            // Pre-increment: an entry starting at ticks 0 is removed on the 600th call.
            if(++cpr.ticks >= MAX_RENDER_TICKS) {
                it.remove();
            }
        }
    }

    public static void render(Level level, PoseStack poseStack, float partialTick) {
        render(level, poseStack, partialTick, false);
    }

    public static void render(Level level, PoseStack poseStack, float partialTick, boolean direct) {
        final var levelRenderers = INSTANCES.getOrDefault(level.m_46472_(), EMPTY_MAP);

        // Direct drawing skips the camera rotation that renderRelative applies; otherwise the two
        // paths draw identically.
        if(direct) {
            for(var cpr: levelRenderers.values()) {
                cpr.renderDirect(poseStack, partialTick);
            }
        } else {
            for(var cpr: levelRenderers.values()) {
                cpr.renderRelative(poseStack, partialTick);
            }
        }
    }

    protected ChunkPreviewRenderer(ChunkAccess chunk) {
        this(chunk, 0);
    }

    protected ChunkPreviewRenderer(ChunkAccess chunk, int radius) {
        this(chunk, radius, 0.0f);
    }

    protected ChunkPreviewRenderer(ChunkAccess chunk, int radius, float offset) {
        final var chunkPos = chunk.m_7697_().m_151394_(0);
        this.chunkX = chunkPos.m_123341_();
        this.chunkZ = chunkPos.m_123343_();
        // 8 plus 16 per radius step: radius 0 gives 8, radius 2 gives 40, used as the factor on
        // the box's horizontal axes.
        this.size = 8 + (radius << 4);
        this.offset = offset;
    }

    protected void renderRelative(PoseStack poseStack, float partialTick) {
        var mc = Minecraft.m_91087_();
        var cam = mc.f_91063_.m_109153_();

        // Returning here, before any pose stack call, leaves the stack untouched.
        if(!cam.m_90593_()) {
            return;
        }

        var time = ticks + partialTick;
        // At time 0 the scale is 10, at 18.5 it is 5.5, and from 37 on it stays 1.
        var scale = 1.0f + 9.0f * (1.0f - Math.min(1.0f, time / 37.0f)); // greatly enlarge the render temporarily after it's spawned
        // Half a sine period: 0 at time 0, 1 at 300, 0 again at 600, so peak alpha is RGBA[3],
        // 0.5.
        var alpha = (float)Math.sin(Math.PI * time / MAX_RENDER_TICKS); // fade in and out over time

        var camPos = cam.m_90583_().m_82548_();
        poseStack.m_85836_();
        poseStack.m_252781_(cam.m_253121_());
        poseStack.m_85837_(camPos.f_82479_, camPos.f_82480_, camPos.f_82481_);

        poseStack.m_252880_(chunkX, 0.0f, chunkZ);
        // The offset is subtracted after scaling, so it stays the same small absolute amount while
        // the box shrinks.
        poseStack.m_85841_(size * scale - offset, height * scale, size * scale - offset);

        var matrix = poseStack.m_85850_().m_252922_();
        var tess = Tesselator.m_85913_();
        var buffer = tess.m_85915_();

        // With culling off, both sides of each face are drawn, so the box stays visible from
        // inside.
        RenderSystem.disableCull();
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172811_);

        buffer.m_166779_(VertexFormat.Mode.TRIANGLE_STRIP, DefaultVertexFormat.f_85815_);
        // Steps by 3 because CUBE_STRIP stores x, y, z per vertex; its 42 floats give 14 vertices.
        for(int i = 0; i < CUBE_STRIP.length; i += 3) {
            buffer.m_252986_(matrix, CUBE_STRIP[i], CUBE_STRIP[i + 1], CUBE_STRIP[i + 2]).m_85950_(RGBA[0], RGBA[1], RGBA[2], RGBA[3] * alpha).m_5752_();
        }

        poseStack.m_85849_();
        tess.m_85914_();
    }

    protected void renderDirect(PoseStack poseStack, float partialTick) {
        var mc = Minecraft.m_91087_();
        var cam = mc.f_91063_.m_109153_();

        if(!cam.m_90593_()) {
            return;
        }

        var time = ticks + partialTick;
        var scale = 1.0f + 9.0f * (1.0f - Math.min(1.0f, time / 37.0f)); // greatly enlarge the render temporarily after it's spawned
        var alpha = (float)Math.sin(Math.PI * time / MAX_RENDER_TICKS); // fade in and out over time

        var camPos = cam.m_90583_().m_82548_();
        poseStack.m_85836_();
        poseStack.m_85837_(camPos.f_82479_, camPos.f_82480_, camPos.f_82481_);

        poseStack.m_252880_(chunkX, 0.0f, chunkZ);
        poseStack.m_85841_(size * scale - offset, height * scale, size * scale - offset);

        var matrix = poseStack.m_85850_().m_252922_();
        var tess = Tesselator.m_85913_();
        var buffer = tess.m_85915_();

        RenderSystem.disableCull();
        RenderSystem.enableBlend();
        RenderSystem.setShader(GameRenderer::m_172811_);

        buffer.m_166779_(VertexFormat.Mode.TRIANGLE_STRIP, DefaultVertexFormat.f_85815_);
        for(int i = 0; i < CUBE_STRIP.length; i += 3) {
            buffer.m_252986_(matrix, CUBE_STRIP[i], CUBE_STRIP[i + 1], CUBE_STRIP[i + 2]).m_85950_(RGBA[0], RGBA[1], RGBA[2], RGBA[3] * alpha).m_5752_();
        }

        poseStack.m_85849_();
        tess.m_85914_();
    }

    /**
     * 14 vertices with every coordinate -1 or 1, forming one strip; declared after the methods but
     * only read at render time, after class initialization.
     */
    private static final float[] CUBE_STRIP = new float[] { // triangle-strip
        -1, 1, 1, 1, 1, 1, -1, -1, 1, 1, -1, 1,
        1, -1, -1, 1, 1, 1, 1, 1, -1, -1, 1, 1,
        -1, 1, -1, -1, -1, 1, -1, -1, -1, 1, -1, -1,
        -1, 1, -1, 1, 1, -1,
    };
}
