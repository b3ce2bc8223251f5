// Stand-in for Reactors Reborn's Config: boolean settings by key, settable by a run.
package dev.eml.reactorsreborn;

import java.util.HashMap;
import java.util.Map;

public final class Config {
    private static final Map<String, Boolean> VALUES = new HashMap<>(Map.of("dangers.enabled", false));

    private Config() {}

    /** The setting's value; false for an unknown key. */
    public static boolean bool(String key) { return VALUES.getOrDefault(key, false); }

    public static void set(String key, boolean value) { VALUES.put(key, value); }
}
