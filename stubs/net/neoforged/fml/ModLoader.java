// Stand-in for NeoForge 21.1's FML mod loading: constructs the @Mod class, registers its @EventBusSubscriber classes, posts the registry and payload events.
package net.neoforged.fml;

import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class ModLoader {
    public static ModContainer loadMod(Class<?> modClass, String... otherLoadedMods) throws Exception {
        Blocks.AIR.defaultBlockState();
        String modId = modClass.getAnnotation(Mod.class).value();
        ModList.get().loaded.add(modId);
        ModList.get().loaded.addAll(List.of(otherLoadedMods));
        ModContainer container = new ModContainer(modId, BusBuilder.builder().build());
        // Needs exactly an (IEventBus, ModContainer) constructor; FML also accepts others, such as
        // one with no arguments.
        modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(container.getEventBus(), container);
        // Scans only the mod class's package and below, where FML scans the whole mod file.
        for (String className : classNamesOf(modClass)) {
            Class<?> subscriber = Class.forName(className, false, modClass.getClassLoader());
            EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
            if (annotation != null && annotation.modid().equals(modId)) {
                (annotation.bus() == EventBusSubscriber.Bus.MOD ? container.getEventBus() : NeoForge.EVENT_BUS).register(subscriber);
            }
        }
        IEventBus bus = container.getEventBus();
        // Only four registries get a RegisterEvent here; NeoForge posts one for every registry.
        bus.post(new RegisterEvent(Registries.BLOCK, BuiltInRegistries.BLOCK));
        bus.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
        bus.post(new RegisterEvent(Registries.BLOCK_ENTITY_TYPE, BuiltInRegistries.BLOCK_ENTITY_TYPE));
        bus.post(new RegisterEvent(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB));
        bus.post(new RegisterPayloadHandlersEvent());
        return container;
    }

    private static List<String> classNamesOf(Class<?> modClass) throws Exception {
        Path location = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        Path root = Files.isDirectory(location) ? location : FileSystems.newFileSystem(location).getPath("/");
        Path packageDir = root.resolve(modClass.getPackageName().replace('.', '/'));
        try (Stream<Path> files = Files.walk(packageDir)) {
            return files.map(file -> root.relativize(file).toString())
                    .filter(name -> name.endsWith(".class"))
                    .map(name -> name.replace('/', '.').replace(".class", ""))
                    .toList();
        }
    }
}
