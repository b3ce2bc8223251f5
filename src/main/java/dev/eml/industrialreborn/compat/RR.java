/*
 * Calls Reactors Reborn through method handles that are looked up once in init(), so the mod is
 * never needed at compile time. Either all three handles resolve or all are cleared, so present()
 * also means describe and bool exist. Each public call returns null or false when its handle is
 * missing or the call throws. Callers therefore treat a missing value as unavailable instead of
 * catching errors.
 */
package dev.eml.industrialreborn.compat;

import dev.eml.industrialreborn.IndustrialReborn;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1937;
import net.minecraft.class_2338;

import org.jetbrains.annotations.Nullable;

/**
 * Reactors Reborn, called through MethodHandles resolved once at init. Every
 * call returns null or false when the mod or its API is unavailable.
 * RR is not a build dependency; minimum 0.1.2.
 */
public final class RR {

    /**
     * heat also serves as the presence flag for present().
     */
    @Nullable private static MethodHandle heat, describe, bool;

    private RR() {}

    public static boolean present() {
        return heat != null;
    }

    /**
     * Package-private: only Compat.init calls it, and a later call looks everything up again.
     */
    static void init() {
        if (!FabricLoader.getInstance().isModLoaded("reactorsreborn")) return;
        try {
            Class<?> api = Class.forName("dev.eml.reactorsreborn.api.ReactorsRebornApi");
            // A public lookup finds only public members, so the methods and their classes must be
            // public.
            MethodHandles.Lookup l = MethodHandles.publicLookup();
            // The parameter and return types must match exactly, or findStatic throws and the
            // catch below runs.
            heat = l.findStatic(api, "heat",
                    MethodType.methodType(int[].class, class_1937.class, class_2338.class));
            describe = l.findStatic(api, "describe",
                    MethodType.methodType(Map.class, class_1937.class, class_2338.class));
            bool = l.findStatic(Class.forName("dev.eml.reactorsreborn.Config"), "bool",
                    MethodType.methodType(boolean.class, String.class));
            IndustrialReborn.LOG.info("Reactors Reborn found: thermal monitor, sensors and laser dangers switch enabled");
        } catch (ReflectiveOperationException | LinkageError e) {
            IndustrialReborn.LOG.warn("Reactors Reborn is installed but its API was not found (needs 0.1.2 or later)", e);
            // All handles are cleared together so that a partial lookup never leaves some calls
            // working and others not.
            heat = describe = bool = null;
        }
    }

    /** Null = not available. */
    public static int @Nullable [] heat(class_1937 level, class_2338 pos) {
        if (heat == null) return null;
        try {
            // invoke declares Throwable, so any failure inside Reactors Reborn ends up as null
            // here.
            return (int[]) heat.invoke(level, pos);
        } catch (Throwable t) {
            return null;
        }
    }

    @Nullable
    public static Map<String, Object> describe(class_1937 level, class_2338 pos) {
        if (describe == null) return null;
        try {
            // The cast to the map's type is unchecked. Only the raw Map return type is ensured by
            // the handle's type.
            return (Map<String, Object>) describe.invoke(level, pos);
        } catch (Throwable t) {
            return null;
        }
    }

    /** Reactors Reborn's dangers.enabled setting; false if unavailable. */
    public static boolean dangers() {
        if (bool == null) return false;
        try {
            // Unboxes the handle's boolean. Any failure reads as dangers being off.
            return (boolean) bool.invoke("dangers.enabled");
        } catch (Throwable t) {
            return false;
        }
    }
}
