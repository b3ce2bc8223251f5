/*
 * Switches optional mod integrations on at startup. Each integration class is loaded by its name
 * in a string only when its mod is present, so this class itself never links against those mods.
 * Loading errors are caught and logged. init() must run before dynamite() returns anything other
 * than NONE.
 */
package dev.eml.industrialreborn.compat;

import dev.eml.industrialreborn.IndustrialReborn;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Optional integrations. Classes that name another mod are loaded by name
 * so this class loads cleanly without it.
 */
public final class Compat {

    /**
     * Stays NONE when Advanced Reborn is absent or ArDynamite can't be loaded, constructed or
     * initialised.
     */
    private static DynamiteHooks dynamite = DynamiteHooks.NONE;

    private Compat() {}

    public static DynamiteHooks dynamite() {
        return dynamite;
    }

    public static boolean ar() {
        return FabricLoader.getInstance().isModLoaded("advanced_reborn");
    }

    public static boolean cc() {
        return FabricLoader.getInstance().isModLoaded("computercraft");
    }

    public static void init() {
        if (ar()) {
            try {
                // The class is loaded by name so that ArDynamite and its Advanced Reborn imports
                // are resolved only here. LinkageError covers a missing or mismatched dependency
                // class.
                dynamite = Class.forName("dev.eml.industrialreborn.compat.ArDynamite")
                        .asSubclass(DynamiteHooks.class).getConstructor().newInstance();
                dynamite.init();
            } catch (ReflectiveOperationException | LinkageError e) {
                // A broken integration must not take the whole mod down, nor be called later
                dynamite = DynamiteHooks.NONE;
                IndustrialReborn.LOG.error("Advanced Reborn dynamite integration failed to load", e);
            }
        }

        if (cc()) {
            try {
                // A static init() is called with a null receiver, and nothing is kept from
                // CCCompat.
                Class.forName("dev.eml.industrialreborn.compat.cc.CCCompat").getMethod("init").invoke(null);
            } catch (ReflectiveOperationException | LinkageError e) {
                IndustrialReborn.LOG.error("ComputerCraft integration failed to load", e);
            }
        }

        // Always called. RR checks for its own mod.
        RR.init();
    }
}
