// Stand-in for Minecraft's DataComponentTypes (class_9334), the vanilla components the mod and stand-ins use.
package net.minecraft;

import com.mojang.serialization.Codec;

public final class class_9334 {
    /**
     * This writes the text's plain string, where the game stores the full serialized text.
     */
    public static final class_9331<class_2561> field_49631 = reg("custom_name",
            Codec.STRING.xmap(s -> (class_2561) class_2561.method_43470(s), class_2561::getString));
    public static final class_9331<class_9288> field_49622 = reg("container", class_9288.CODEC);

    private static <T> class_9331<T> reg(String id, Codec<T> codec) {
        return class_2378.method_10230(class_7923.field_49658, class_2960.method_60656(id), class_9331.<T>method_57873().method_57881(codec).method_57880());
    }

    private class_9334() {}
}
