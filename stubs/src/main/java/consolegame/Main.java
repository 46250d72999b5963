// The console game (the host's part): starts the game through a loader and runs one verb a line from standard input.
package consolegame;

import com.mojang.blaze3d.vertex.Tesselator;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Main {
    public static void main(String[] args) throws Exception {
        // Mods log at INFO, as the game's console shows; this keeps them shown when the game runs
        // inside Maven, whose logger is the one bound then.
        System.setProperty("org.slf4j.simpleLogger.log.Chunk Schedudeler", "info");
        var loader = args.length > 0 ? args[0] : "forge";
        var fabulous = Arrays.asList(args).contains("fabulous");
        var worldDir = Arrays.stream(args).skip(1).filter(a -> !a.equals("fabulous")).findFirst().orElse("world");
        var game = Game.start(loader, Path.of(worldDir), fabulous);
        System.out.println("started through " + loader + ", world " + Path.of(worldDir).toAbsolutePath()
            + (fabulous ? ", advanced translucency on" : ""));
        var in = new BufferedReader(new InputStreamReader(System.in));

        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop");) {
            try {
                run(game, line.trim(), System.out);
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
        }

        game.stop();
        System.out.println("saved and stopped");
    }

    static void run(Game game, String line, PrintStream out) {
        var words = line.split("\\s+");

        switch (words[0]) {
            case "" -> { }
            case "place" -> out.println("placed " + game.place(pos(words)) + ", block entity "
                + game.server.m_7702_(pos(words)).getClass().getSimpleName());
            case "use" -> {
                var item = words.length > 4 && !words[4].equals("creative") ? BuiltInRegistries.ITEM.get(new ResourceLocation(words[4])) : null;
                var left = game.use(pos(words), item, line.endsWith(" creative"));
                out.println("used " + (item == null ? "an empty hand" : item) + "; hand now holds " + left);
            }
            case "tick" -> {
                var n = words.length > 1 ? Integer.parseInt(words[1]) : 1;

                for (int i = 0; i < n; i++) {
                    game.tick();
                }

                out.println("ticked " + n + ", game time " + game.server.m_46467_());
            }
            case "tp" -> {
                game.moveTo(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                out.println("player at " + words[1] + " " + words[2] + " " + words[3]);
            }
            case "logout", "login" -> {
                game.setOnline(words[0].equals("login"));
                out.println("player " + (words[0].equals("login") ? "joined" : "left") + " the server");
            }
            case "op" -> {
                game.permissionLevel = Integer.parseInt(words[1]);
                out.println("permission level " + game.permissionLevel);
            }
            case "state" -> out.println("server " + game.server.getBlockState(pos(words)) + "\nclient " + game.client.getBlockState(pos(words)));
            case "forced" -> out.println("forced chunks: " + game.forcedChunks());
            case "tabs" -> BuiltInRegistries.CREATIVE_MODE_TAB.entries().forEach((id, tab) -> out.println(id + " \""
                + tab.getDisplayName().getString() + "\": " + tab.getDisplayItems().stream()
                .map(s -> String.valueOf(s.getItem())).collect(Collectors.joining(", "))));
            case "render" -> {
                var camera = game.minecraft.f_91063_.m_109153_().m_90583_();

                for (var draw : Tesselator.m_85913_().drawn) {
                    var min = new float[] { Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE };
                    var max = new float[] { -Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };

                    for (var v : draw.vertices()) {
                        for (int i = 0; i < 3; i++) {
                            min[i] = Math.min(min[i], v[i]);
                            max[i] = Math.max(max[i], v[i]);
                        }
                    }

                    out.printf("box: %d vertices (%s), centre %.2f %.2f %.2f, half-extent %.2f x %.2f x %.2f, alpha %.3f, blend %b, cull %b%n",
                        draw.vertices().size(), draw.mode(), camera.f_82479_ + (max[0] + min[0]) / 2,
                        camera.f_82480_ + (max[1] + min[1]) / 2, camera.f_82481_ + (max[2] + min[2]) / 2,
                        (max[0] - min[0]) / 2, (max[1] - min[1]) / 2, (max[2] - min[2]) / 2,
                        draw.vertices().get(0)[6], draw.blend(), draw.cull());
                }

                game.minecraft.m_91291_().rendered.forEach(item -> out.println("item: " + item));
                game.client.particles.forEach(particle -> out.println("particle: " + particle));
            }
            default -> {
                if (line.startsWith("/")) {
                    out.println("result " + game.command(line.substring(1), out::println));
                } else {
                    out.println("verbs: place, use, tick, tp, logout, login, op, /command, state, forced, tabs, render, stop");
                }
            }
        }
    }

    private static BlockPos pos(String[] words) {
        return new BlockPos(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }
}
