// Stand-in for Minecraft's RegistryEntry (class_6880) and RegistryEntry.Reference (class_6883).
package net.minecraft;

public interface class_6880<T> {
    T comp_349();

    static <T> class_6880<T> method_40223(T value) { return new class_6883<>(null, value); }

    record class_6883<T>(class_2960 id, T value) implements class_6880<T> {
        @Override public T comp_349() { return value; }
    }
}
