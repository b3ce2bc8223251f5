// Stand-in for Fabric API's KeyBindingHelper: adds a mod's key bindings to the game's list.
package net.fabricmc.fabric.api.client.keybinding.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    private static final List<class_304> KEYS = new ArrayList<>();

    public static class_304 registerKeyBinding(class_304 key) {
        for (class_304 k : KEYS)
            if (k.method_1431().equals(key.method_1431()))
                throw new RuntimeException("Attempted to register two key bindings with equal ID: " + key.method_1431() + "!");
        KEYS.add(key);
        return key;
    }

    /** The key bindings registered so far. */
    public static List<class_304> registered() { return List.copyOf(KEYS); }

    private KeyBindingHelper() {}
}
