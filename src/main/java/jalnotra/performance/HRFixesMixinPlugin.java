/*
 * Decides for each mixin whether it is applied, by matching exact mod versions from Forge's
 * loading mod list and, for some mixins, by inspecting or hashing target class bytes read through
 * the Mixin service. Mixin calls shouldApplyMixin, which hands the decision to compatible and logs
 * it; compatible checks versions before any class bytes are read. After the tooltip mixin is
 * applied, postApply adds the synchronized flag to one static method of its target, and only when
 * that method's shape matches exactly. shouldDisableStructurifyOverlap is a separate public check
 * built on the same tested helper.
 */
package jalnotra.performance;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;
import java.util.List;
import java.util.Set;

import net.minecraftforge.fml.loading.LoadingModList;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;
import org.spongepowered.asm.mixin.extensibility.IMixinInfo;
import org.spongepowered.asm.service.MixinService;

public final class HRFixesMixinPlugin implements IMixinConfigPlugin {
    /**
     * Together these name the class the tooltip rule checks and the one method in it that
     * postApply may mark; name and descriptor must both match exactly.
     */
    private static final String TOOLTIP_TARGET = "dev.shadowsoffire.attributeslib.client.AttributesLibClient";
    private static final String TOOLTIP_METHOD = "lambda$applyTextFor$6";
    private static final String TOOLTIP_DESCRIPTOR = "(Ljava/util/Map;Lnet/minecraft/world/entity/ai/attributes/Attribute;Lnet/minecraft/world/entity/ai/attributes/AttributeModifier;)V";

    public HRFixesMixinPlugin() {
    }

    public void onLoad(String mixinPackage) {
    }

    public String getRefMapperConfig() {
        return null;
    }

    /**
     * Returns the version check for the first mod whose id matches, and false when the mod list is
     * not available yet or no mod matches; the check is exact string equality, so "4.6" does not
     * match "4.6.0".
     */
    private static boolean tested(String modId, String version) {
        var modList = LoadingModList.get();
        if (modList == null)
            return false;
        for (var modInfo : modList.getMods())
            if (modId.equals(modInfo.getModId()))
                return version.equals(modInfo.getVersion().toString());
        return false;
    }

    /**
     * True only when each of the two mods is loaded at one of its listed exact versions, e.g. 6.5
     * with 2.0.43; any other pairing gives false.
     */
    public static boolean shouldDisableStructurifyOverlap() {
        return (tested("collections_of_optimizations", "4.6")
                || tested("collections_of_optimizations", "6.5"))
                && (tested("structurify", "2.0.42") || tested("structurify", "2.0.43"));
    }

    public boolean shouldApplyMixin(String targetClassName, String mixinClassName) {
        boolean apply = compatible(targetClassName, mixinClassName);
        // Every decision is logged, including skips from the default branch of compatible.
        System.getLogger("HR Fixes").log(System.Logger.Level.INFO, (apply ? "APPLY " : "SKIP ") + mixinClassName);
        return apply;
    }

    // Checks that the class declares a method with the given name and descriptor.
    private static boolean declaresMethod(String className, String methodName, String descriptor) {
        // Dots in the class name become slashes to form the resource path, and a missing resource
        // counts as no match.
        try (var input = MixinService.getService()
                .getResourceAsStream(className.replace('.', '/') + ".class")) {
            if (input == null)
                return false;

            var type = new ClassNode();
            // Only method names and descriptors are read, so bodies, debug info and frames are
            // skipped while parsing.
            new ClassReader(input).accept(type,
                    ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
            return type.methods.stream()
                    .anyMatch(method -> methodName.equals(method.name)
                            && descriptor.equals(method.desc));
        } catch (IOException exception) {
            return false;
        }
    }

    // Compares the SHA-256 of the raw resource bytes with the expected hex digest.
    private static boolean rawFingerprint(String resource, String expectedSha256) {
        try (var input = MixinService.getService().getResourceAsStream(resource)) {
            if (input == null)
                return false;
            // The whole resource is read into memory and hashed; HexFormat.of() writes lowercase
            // hex, so the expected digest must be lowercase too.
            var actual = MessageDigest.getInstance("SHA-256").digest(input.readAllBytes());
            return expectedSha256.equals(HexFormat.of().formatHex(actual));
        } catch (IOException | NoSuchAlgorithmException | RuntimeException exception) {
            return false;
        }
    }

    // Requires exactly one matching method that reads Level.f_46441_ exactly once.
    private static boolean randomFieldRedirect(String className, String methodName, String descriptor) {
        try (var input = MixinService.getService()
                .getResourceAsStream(className.replace('.', '/') + ".class")) {
            if (input == null)
                return false;

            var type = new ClassNode();
            // Unlike declaresMethod, code is kept here because the instruction lists are scanned.
            new ClassReader(input).accept(type, ClassReader.SKIP_FRAMES | ClassReader.SKIP_DEBUG);
            var methods = 0;
            var redirects = 0;
            for (var method : type.methods)
                if (methodName.equals(method.name) && descriptor.equals(method.desc)) {
                    methods++;
                    for (var instruction : method.instructions)
                        if (instruction instanceof FieldInsnNode field
                                && field.getOpcode() == Opcodes.GETFIELD
                                && "net/minecraft/world/level/Level".equals(field.owner)
                                && "f_46441_".equals(field.name)
                                && "Lnet/minecraft/util/RandomSource;".equals(field.desc))
                            redirects++;
                }
            // Both counts must be exactly one: a method reading the field twice gives redirects 2,
            // and a class without the method gives methods 0, and both return false.
            return methods == 1 && redirects == 1;
        } catch (IOException | RuntimeException exception) {
            return false;
        }
    }

    // Mixins without a matching rule here are never applied.
    private static boolean compatible(String targetClassName, String mixinClassName) {
        // The switch uses the simple name after the last dot; with no dot, lastIndexOf gives -1,
        // so the whole string is used.
        return switch (mixinClassName.substring(mixinClassName.lastIndexOf('.') + 1)) {
        // Version checks come first, so the class bytes are hashed only when the pinned versions
        // are loaded; the target class and a second class resource must both match their recorded
        // digests.
        case "LodestoneTooltipMixin" -> TOOLTIP_TARGET.equals(targetClassName)
                && tested("lodestone", "1.20.1-1.6.4.1")
                && tested("attributeslib", "1.3.7")
                && rawFingerprint(TOOLTIP_TARGET.replace('.', '/') + ".class",
                        "a3aebc9f96f6d549a017dd038671bd0cc6abfb93e861c16bfe4e8ed6be8765eb")
                && rawFingerprint("team/lodestar/lodestone/mixin/common/attributeslib/AttributeLibClientMixin.class",
                        "e6fa7b392a31ab6e772f0b2bfde34bb7ca32d95c9884f8065ccf121940e544c2");
        // Each remaining rule pairs exact mod versions with a structural check of the target,
        // except the JEI rule below it, which checks versions only.
        case "AttachmentClientMixin" -> tested("eternal_starlight", "0.9.0")
                && declaresMethod(targetClassName, "handle",
                        "(Lnet/minecraft/world/entity/player/Player;)V");
        case "SorcererWorldgenRandomMixin" -> tested("goetyawaken", "1.3.9.4")
                && randomFieldRedirect(targetClassName, "generateOffers", "()V");
        case "ZealotWorldgenRandomMixin" -> tested("goetyominous", "3.0.0.fix-1.20.1")
                && randomFieldRedirect(targetClassName, "populateDefaultEquipmentSlots",
                        "(Lnet/minecraft/world/DifficultyInstance;)V");
        case "QuestPanelLifecycleMixin" -> tested("ftbquests", "2001.4.22")
                && tested("quest_enhance", "1.20.1-forge-3.13")
                && declaresMethod(targetClassName, "addWidgets", "()V");
        case "ApotheosisJeiMixin" -> tested("apotheosis", "7.4.8")
                && tested("jei", "15.56.0.205");
        case "SocketingJeiLayoutMixin" -> tested("apotheosis", "7.4.8")
                && tested("jei", "15.56.0.205")
                && declaresMethod(targetClassName, "setRecipe",
                        "(Lmezz/jei/api/gui/builder/IRecipeLayoutBuilder;"
                                + "Lnet/minecraft/world/item/crafting/SmithingRecipe;"
                                + "Lmezz/jei/api/recipe/IFocusGroup;)V");
        default -> false;
        };
    }

    public void acceptTargets(Set<String> myTargets, Set<String> otherTargets) {
    }

    /**
     * Returning null adds no mixin classes beyond those listed in the config.
     */
    public List<String> getMixins() {
        return null;
    }

    public void preApply(String targetClassName, ClassNode targetClass, String mixinClassName,
            IMixinInfo mixinInfo) {
    }

    public void postApply(String targetClassName, ClassNode targetClass, String mixinClassName,
            IMixinInfo mixinInfo) {
        // This runs for every applied mixin, so everything but the tooltip mixin on its own target
        // returns at once.
        if (!mixinClassName.endsWith(".LodestoneTooltipMixin") || !TOOLTIP_TARGET.equals(targetClassName)) {
            return;
        }

        var matches = targetClass.methods.stream()
                .filter(method -> TOOLTIP_METHOD.equals(method.name) && TOOLTIP_DESCRIPTOR.equals(method.desc))
                .toList();
        // The flag is added only when exactly one matching method exists and it is static and
        // neither abstract nor native; for a static method, ACC_SYNCHRONIZED makes the JVM hold
        // the class's monitor for each call.
        if (matches.size() != 1 || (matches.get(0).access & Opcodes.ACC_STATIC) == 0
                || (matches.get(0).access & (Opcodes.ACC_ABSTRACT | Opcodes.ACC_NATIVE)) != 0) {
            // On any mismatch the transformed class is left without the flag.
            System.getLogger("HR Fixes").log(System.Logger.Level.WARNING,
                    "SKIP Lodestone tooltip synchronization: transformed method shape changed");
            return;
        }

        // Marks the single static callback synchronized so its calls run serialized.
        matches.get(0).access |= Opcodes.ACC_SYNCHRONIZED;
        System.getLogger("HR Fixes").log(System.Logger.Level.INFO,
                "Serialized audited Lodestone/AttributesLib base-modifier callback");
    }
}
