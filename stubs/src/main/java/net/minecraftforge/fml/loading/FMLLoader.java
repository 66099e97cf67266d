/*
 * Unlike Forge's FMLLoader, this stub is itself a Java agent that builds the mod list, starts
 * Mixin and creates each mod object.
 */
package net.minecraftforge.fml.loading;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.Manifest;
import java.util.regex.Pattern;

import net.minecraftforge.fml.loading.moddiscovery.ModInfo;

import org.apache.maven.artifact.versioning.DefaultArtifactVersion;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for Forge's mod launcher: an agent that weaves classes as they load. Launched with other
 * mods' versions, it lists them and each mods.toml's mods, boots Mixin with the manifests' configs and
 * creates each Mod class.
 */
public final class FMLLoader {
    public static final Map<String, Object> MODS = new HashMap<>();
    private static final Pattern ENTRY = Pattern
            .compile("modId\\s*=\\s*\"([^\"]*)\"[^\\[]*?version\\s*=\\s*\"([^\"]*)\"");
    private static volatile IMixinTransformer transformer;

    private FMLLoader() {
    }

    // Agent arguments, as modid=version separated by commas, launch at once.
    public static void premain(String versions, Instrumentation instrumentation) throws Exception {
        instrumentation.addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> type, ProtectionDomain domain,
                    byte[] bytes) {
                // Libraries, Mixin and ASM among them, stay as they are.
                if (transformer == null || loader == null || name.matches("(org|com/google)/.*"))
                    return null;
                var className = name.replace('/', '.');
                try {
                    return transformer.transformClassBytes(className, className, bytes);
                } catch (Throwable failure) {
                    // The JVM would define the class unwoven, so the failure stops the game.
                    failure.printStackTrace();
                    Runtime.getRuntime().halt(1);
                    return null;
                }
            }
        });
        if (versions != null)
            launch(versions.split(","));
    }

    public static void main(String[] versions) throws Exception {
        launch(versions);
    }

    public static synchronized void launch(String... versions) throws Exception {
        if (LoadingModList.get() != null)
            return;
        var out = System.out;
        // Mixin writes to System.out, which a test runner may use as its own channel.
        System.setOut(System.err);
        try {
            var mods = new ArrayList<ModInfo>();
            for (var version : versions) {
                var pair = version.split("=", 2);
                mods.add(new ModInfo(pair[0], new DefaultArtifactVersion(pair[1])));
            }
            // Each mods.toml entry names a mod id, then its version.
            var roots = new LinkedHashMap<ModInfo, Path>();
            var loader = ClassLoader.getSystemClassLoader();
            for (var url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                var uri = url.toURI();
                if ("jar".equals(uri.getScheme()))
                    FileSystems.newFileSystem(uri, Map.of());
                var toml = Path.of(uri);
                // Forge parses mods.toml as TOML, but this stub only matches a pattern, so an
                // entry counts only where its version follows its modId with no bracket between
                // them.
                for (var matcher = ENTRY.matcher(Files.readString(toml)); matcher.find();) {
                    var mod = new ModInfo(matcher.group(1), new DefaultArtifactVersion(matcher.group(2)));
                    mods.add(mod);
                    roots.put(mod, toml.getParent().getParent());
                }
            }
            LoadingModList.set(new LoadingModList(mods));
            MixinBootstrap.init();
            for (var url : Collections.list(loader.getResources("META-INF/MANIFEST.MF")))
                try (var input = url.openStream()) {
                    var configs = new Manifest(input).getMainAttributes().getValue("MixinConfigs");
                    if (configs != null)
                        for (var config : configs.split(","))
                            Mixins.addConfiguration(config.trim());
                }
            MixinServiceForge.phases.accept(Phase.DEFAULT);
            transformer = MixinServiceForge.transformers.createTransformer();
            for (var mod : roots.entrySet()) {
                MODS.put(mod.getKey().getModId(), create(mod.getKey().getModId(), mod.getValue(), loader));
                System.err.println("Loaded " + mod.getKey().getModId() + " " + mod.getKey().getVersion());
            }
        } finally {
            System.setOut(out);
        }
    }

    // Creates the class under the mod's root whose Mod annotation names its id.
    private static Object create(String modId, Path root, ClassLoader loader) throws Exception {
        try (var files = Files.walk(root)) {
            for (var file : (Iterable<Path>) files::iterator) {
                if (!file.toString().endsWith(".class"))
                    continue;
                var type = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(type, ClassReader.SKIP_CODE);
                if (type.visibleAnnotations != null)
                    for (var annotation : type.visibleAnnotations)
                        if ("Lnet/minecraftforge/fml/common/Mod;".equals(annotation.desc)
                                && modId.equals(annotation.values.get(1)))
                            return Class.forName(type.name.replace('/', '.'), true, loader)
                                    .getDeclaredConstructor().newInstance();
            }
        }
        throw new ClassNotFoundException("@Mod(\"" + modId + "\")");
    }
}
