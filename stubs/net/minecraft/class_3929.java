// Stand-in for Minecraft's HandledScreens (class_3929): the screen made for each menu type on the client.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

/**
 * Only the 3x3 menu has a screen here; the game registers one for each vanilla menu.
 */
public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    static { method_17542(class_3917.field_17328, class_480::new); }

    public static <M extends class_1703, U extends class_465<M>> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        if (PROVIDERS.put(type, provider) != null) throw new IllegalStateException("Duplicate registration for " + class_7923.field_41187.method_10221(type));
    }

    @Nullable public static class_3930<?, ?> method_17540(class_3917<?> type) { return PROVIDERS.get(type); }

    @FunctionalInterface
    public interface class_3930<M extends class_1703, U extends class_465<M>> {
        U method_17543(M handler, class_1661 inventory, class_2561 title);
    }

    private class_3929() {}
}
