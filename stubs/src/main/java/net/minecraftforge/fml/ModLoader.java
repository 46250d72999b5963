// Stand-in for FML's mod loading: finds META-INF/mods.toml, scans the classes of its class-path root,
// constructs the @Mod class, registers the @Mod.EventBusSubscriber classes on their bus, and posts the
// construct, register and renderer events on the mod bus.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    public static void load() throws Exception {
        var loader = Thread.currentThread().getContextClassLoader();
        var url = loader.getResource("META-INF/mods.toml");
        Config modsToml;

        try (var reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            modsToml = TomlFormat.instance().createParser().parse(reader);
        }

        var classes = new ArrayList<Class<?>>();
        var root = Path.of(url.toURI()).getParent().getParent();

        try (var files = Files.walk(root)) {
            for (var file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                var name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
            }
        }

        for (Config mod : modsToml.<List<Config>>get("mods")) {
            String modId = mod.get("modId");
            var modBus = new IEventBus();
            new FMLJavaModLoadingContext(modBus);
            ModLoadingContext.get().setActiveModId(modId);

            for (var type : classes) {
                var annotation = type.getAnnotation(Mod.class);

                if (annotation != null && annotation.value().equals(modId)) {
                    type.getDeclaredConstructor().newInstance();
                }
            }

            for (var type : classes) {
                var subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);

                // A subscriber with no modid is skipped here, where FML falls back to the id of
                // the mod it belongs to.
                if (subscriber != null && subscriber.modid().equals(modId)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }

            modBus.post(new FMLConstructModEvent());

            // Only these six registries get a register event here; Forge posts one for every
            // registry.
            for (var registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE,
                    BuiltInRegistries.ENTITY_TYPE, BuiltInRegistries.SOUND_EVENT, BuiltInRegistries.CREATIVE_MODE_TAB)) {
                modBus.post(new RegisterEvent(registry));
            }

            // No setup events follow, where FML goes on to post the common and client setup
            // events.
            modBus.post(new EntityRenderersEvent.RegisterRenderers());
        }
    }
}
