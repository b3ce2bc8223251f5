/*
 * Entry point the mod loader calls through ModInitializer. It loads the config first, then runs
 * each registry and feature init in a fixed sequence, and finally logs that start-up finished.
 * id() builds a class_2960 under MOD_ID for the given path.
 */
package dev.eml.industrialreborn;

import dev.eml.industrialreborn.armor.ArmorEvents;
import dev.eml.industrialreborn.compat.Compat;
import dev.eml.industrialreborn.item.FuellerItem;
import dev.eml.industrialreborn.net.IRNetwork;
import dev.eml.industrialreborn.registry.IRBlockEntities;
import dev.eml.industrialreborn.registry.IRBlocks;
import dev.eml.industrialreborn.registry.IRComponents;
import dev.eml.industrialreborn.registry.IREntities;
import dev.eml.industrialreborn.registry.IRItems;
import dev.eml.industrialreborn.registry.IRMenus;
import dev.eml.industrialreborn.registry.IRRecipes;
import dev.eml.industrialreborn.registry.IRSounds;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class IndustrialReborn implements ModInitializer {
    public static final String MOD_ID = "industrialreborn";

    /**
     * This shared logger is where IRConfig sends its read, parse and write warnings.
     */
    public static final Logger LOG = LoggerFactory.getLogger("Industrial Reborn");

    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // Runs before the other init calls, so any setting they read comes from the file rather
        // than from the built-in defaults.
        IRConfig.load();
        IRComponents.init();
        IRSounds.init();
        IRBlocks.init();
        IRItems.init();
        IRBlockEntities.init();
        IREntities.init();
        IRMenus.init();
        IRRecipes.init();
        IRNetwork.init();
        ArmorEvents.init();
        Compat.init();
        FuellerItem.init();
        LOG.info("Industrial Reborn initialised");
    }
}
