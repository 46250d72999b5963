// Stand-in for the Fabric loader: reads fabric.mod.json (night-config JSON) and runs its "main", then its "client" entrypoints.
package net.fabricmc.loader;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.json.JsonFormat;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public class FabricLoader {
    public static void load() throws Exception {
        var loader = Thread.currentThread().getContextClassLoader();
        Config modJson;

        // Only the first fabric.mod.json found is read, unlike the Fabric loader, which loads
        // every mod it finds.
        try (var reader = new InputStreamReader(loader.getResource("fabric.mod.json").openStream(), StandardCharsets.UTF_8)) {
            modJson = JsonFormat.minimalInstance().createParser().parse(reader);
        }

        for (String name : modJson.<List<String>>get("entrypoints.main")) {
            ((ModInitializer) Class.forName(name, true, loader).getDeclaredConstructor().newInstance()).onInitialize();
        }

        for (String name : modJson.<List<String>>get("entrypoints.client")) {
            ((ClientModInitializer) Class.forName(name, true, loader).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }
}
