// The host's part (stand-in for the Minecraft game): an integrated game, a server world and the client world
// that mirrors it, with one player; it loads the mod through the Forge or the Fabric stand-in, fires each
// loader's hooks, saves and loads the world folder, and records what each frame draws.
package consolegame;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.Serializable;
import java.lang.invoke.MethodHandles;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderContext;
import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.loader.FabricLoader;
import net.minecraft.class_3218;
import net.minecraft.class_638;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.config.ConfigTracker;
import net.minecraftforge.fml.config.ModConfig;

public class Game {
    private static final int FULL_BRIGHT = 0xF000F0;
    private static final int NO_OVERLAY = 0xA0000;
    private static String loadedThrough;

    public final boolean forge;
    public final boolean fabulous;
    public final Path worldDir;
    public final class_3218 server;
    public final class_638 client = new class_638();
    public final Player serverPlayer;
    public final Player clientPlayer;
    public final Minecraft minecraft;
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> renderers;
    public int permissionLevel = 4;

    /**
     * Loads the mod through the loader (once a process, as the game does) and starts a world in the folder.
     */
    public static Game start(String loader, Path worldDir, boolean fabulous) throws Exception {
        if (loadedThrough == null) {
            // The vanilla items are registered before any mod loads, as the game's bootstrap does.
            MethodHandles.lookup().ensureInitialized(Items.class);

            switch (loader) {
                case "forge" -> ModLoader.load();
                case "fabric" -> FabricLoader.load();
                default -> throw new IllegalArgumentException("loader must be forge or fabric, not " + loader);
            }

            loadedThrough = loader;
        } else if (!loadedThrough.equals(loader)) {
            throw new IllegalStateException("the mod is already loaded through " + loadedThrough);
        }

        return new Game(loader.equals("forge"), worldDir, fabulous);
    }

    private Game(boolean forge, Path worldDir, boolean fabulous) {
        this.forge = forge;
        this.fabulous = fabulous;
        this.worldDir = worldDir;
        this.server = new class_3218(worldDir);
        this.server.client = this.client;
        this.serverPlayer = this.join(new Player(this.server, "Player"));
        this.clientPlayer = this.join(new Player(this.client, "Player"));
        this.minecraft = new Minecraft(this.clientPlayer);
        this.renderers = BlockEntityRenderers.createEntityRenderers();
        ConfigTracker.INSTANCE.loadConfigs(ModConfig.Type.SERVER, worldDir.resolve("serverconfig"));
        this.load();

        if (forge) {
            MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(this.commands));
        } else {
            CommandRegistrationCallback.EVENT.listeners().forEach(l -> l.register(this.commands, null, null));
        }
    }

    private Player join(Player player) {
        player.y = 64;
        player.m_9236_().players.add(player);
        return player;
    }

    public BlockState place(BlockPos pos) {
        var block = BuiltInRegistries.BLOCK.get(new ResourceLocation("chunkschedudeler:schedudeler"));
        this.server.m_46597_(pos, block.m_49966_());
        return this.server.getBlockState(pos);
    }

    /**
     * Right-clicks the block holding a fresh stack of the item (or nothing), on the client, then the
     * server; returns what is left in the server player's hand.
     */
    public ItemStack use(BlockPos pos, Item item, boolean creative) {
        for (var player : List.of(this.clientPlayer, this.serverPlayer)) {
            var level = player.m_9236_();
            var state = level.getBlockState(pos);
            player.creative = creative;
            player.setItemInHand(item == null ? ItemStack.EMPTY : new ItemStack(item));

            if (state != null) {
                // The block's result is ignored, so the held item never acts on its own; the game
                // goes on to use the item when the block passes.
                state.getBlock().m_6227_(state, level, pos, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
            }
        }

        return this.serverPlayer.m_21120_(InteractionHand.MAIN_HAND);
    }

    public void moveTo(double x, double y, double z) {
        for (var player : List.of(this.serverPlayer, this.clientPlayer)) {
            player.x = x;
            player.y = y;
            player.z = z;
        }
    }

    public void setOnline(boolean online) {
        this.server.players.remove(this.serverPlayer);

        if (online) {
            this.server.players.add(this.serverPlayer);
        }
    }

    public int command(String line, Consumer<String> output) {
        try {
            return this.commands.execute(line, new CommandSourceStack(this.server, this.permissionLevel, output));
        } catch (CommandSyntaxException e) {
            output.accept(e.getMessage());
            return 0;
        }
    }

    /**
     * One game tick: the server world with its tick hooks, the client world with its tick hooks, then
     * one frame. What the frame drew is kept until the next tick.
     */
    public void tick() {
        Tesselator.m_85913_().drawn.clear();
        this.minecraft.m_91291_().rendered.clear();
        this.client.particles.clear();

        // No ServerTickEvent is posted for Forge, although the game fires one around each server
        // tick; only the level and client tick events run.
        if (this.forge) {
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this.server));
            this.server.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this.server));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.START, this.client));
            this.client.tick();
            MinecraftForge.EVENT_BUS.post(new TickEvent.LevelTickEvent(TickEvent.Phase.END, this.client));
            MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        } else {
            // Fabric gets only START_WORLD_TICK on each side; the game also fires the end-of-tick
            // events and the server and client tick events.
            ServerTickEvents.START_WORLD_TICK.listeners().forEach(l -> l.accept(this.server));
            this.server.tick();
            ClientTickEvents.START_WORLD_TICK.listeners().forEach(l -> l.accept(this.client));
            this.client.tick();
        }

        this.frame();
    }

    private void frame() {
        var camera = this.minecraft.f_91063_.m_109153_();
        camera.setup(this.clientPlayer);
        RenderSystem.defaults();
        var at = camera.m_90583_();

        for (var be : this.client.blockEntities()) {
            @SuppressWarnings("unchecked")
            var renderer = (BlockEntityRenderer<BlockEntity>) this.renderers.get(be.getType());

            // Every client block entity that has a renderer is drawn at full brightness and
            // without a distance check. The game passes the block's light and skips renderers
            // beyond their view distance.
            if (renderer != null) {
                var pose = new PoseStack();
                var pos = be.m_58899_();
                pose.m_85837_(pos.m_123341_() - at.f_82479_, pos.m_123342_() - at.f_82480_, pos.m_123343_() - at.f_82481_);
                renderer.m_6922_(be, 0.0f, pose, new MultiBufferSource() {}, FULL_BRIGHT, NO_OVERLAY);
            }
        }

        if (this.forge) {
            for (var stage : RenderLevelStageEvent.Stage.values()) {
                // Each stage gets an identity pose stack, whereas in the game it carries the
                // camera's rotation.
                MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, camera, new PoseStack(), 0.0f));
            }
        } else {
            var context = new WorldRenderContext(this.fabulous, this.client, new PoseStack(), 0.0f);
            // Only AFTER_TRANSLUCENT and LAST fire here; the game runs the full WorldRenderEvents
            // sequence each frame.
            WorldRenderEvents.AFTER_TRANSLUCENT.listeners().forEach(l -> l.accept(context));
            WorldRenderEvents.LAST.listeners().forEach(l -> l.accept(context));
        }
    }

    public List<ChunkPos> forcedChunks() {
        return this.server.m_8902_().stream().map(ChunkPos::new).toList();
    }

    /**
     * Saves the world, its saved data and the server config, as the game does when it stops.
     */
    public void stop() {
        var blocks = new LinkedHashMap<BlockPos, SavedBlock>();

        this.server.states().forEach((pos, state) -> {
            var values = new LinkedHashMap<String, Comparable<?>>();
            state.getValues().forEach((property, value) -> values.put(property.getName(), value));
            var be = this.server.m_7702_(pos);
            blocks.put(pos, new SavedBlock(state.getBlock().toString(), values,
                be == null ? null : BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(be.getType()).toString(),
                be == null ? null : be.saveWithoutMetadata()));
        });

        NbtIo.write(new SavedWorld(this.server.m_46467_(), blocks, new LinkedHashSet<>(this.server.m_8902_())), this.worldDir.resolve("level.dat"));
        this.server.m_8895_().save();
        ConfigTracker.INSTANCE.unloadConfigs(ModConfig.Type.SERVER);
    }

    /**
     * Block entities come back through their type's factory and load their saved tag; the client
     * receives the blocks.
     */
    private void load() {
        var file = this.worldDir.resolve("level.dat");

        if (!Files.exists(file)) {
            return;
        }

        SavedWorld world = NbtIo.read(file);
        this.server.setGameTime(world.gameTime());
        this.client.setGameTime(world.gameTime());

        for (var chunk : world.forced().stream().map(ChunkPos::new).toList()) {
            this.server.m_8602_(chunk.f_45578_, chunk.f_45579_, true);
        }

        world.blocks().forEach((pos, saved) -> {
            var state = BuiltInRegistries.BLOCK.get(new ResourceLocation(saved.block())).m_49966_();

            for (var property : state.getValues().keySet()) {
                state = this.withValue(state, property, saved.values().get(property.getName()));
            }

            this.server.states().put(pos, state);

            if (saved.type() != null) {
                // The block entity is added to the world before its tag loads; the game loads the
                // tag first and adds the entity afterwards.
                var be = BuiltInRegistries.BLOCK_ENTITY_TYPE.get(new ResourceLocation(saved.type())).create(pos, state);
                this.server.setBlockEntity(be);
                be.m_142466_(saved.tag());
            }

            this.client.m_46597_(pos, state);
        });
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    private BlockState withValue(BlockState state, net.minecraft.world.level.block.state.properties.Property property, Comparable value) {
        return value == null ? state : state.m_61124_(property, value);
    }

    private record SavedBlock(String block, Map<String, Comparable<?>> values, String type, CompoundTag tag) implements Serializable {
    }

    private record SavedWorld(long gameTime, Map<BlockPos, SavedBlock> blocks, Set<Long> forced) implements Serializable {
    }
}
