// Stand-in for Minecraft's Text (class_2561): literal or translatable text, resolved through the
// language files on the class path (see class_2477).
package net.minecraft;

public interface class_2561 {
    static class_5250 method_43471(String key) { return new class_5250(key, null, new Object[0]); }
    static class_5250 method_43469(String key, Object... args) { return new class_5250(key, null, args); }
    static class_5250 method_43470(String literal) { return new class_5250(null, literal, new Object[0]); }

    /** The text as the player reads it. */
    String getString();
}
