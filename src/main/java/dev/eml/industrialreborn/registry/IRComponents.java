/*
 * Declares six class_9331 component types, each pairing a Codec given to method_57881 with a
 * matching class_9135 or class_4208 form given to method_57882. Each is registered under
 * IndustrialReborn.id. IRItems writes FUEL and FOAM onto the prefilled stacks it adds to the item
 * group.
 */
package dev.eml.industrialreborn.registry;

import com.mojang.serialization.Codec;

import dev.eml.industrialreborn.IndustrialReborn;

import java.util.List;

import net.minecraft.class_2378;
import net.minecraft.class_4208;
import net.minecraft.class_7923;
import net.minecraft.class_9135;
import net.minecraft.class_9331;

public final class IRComponents {
    /**
     * Integer amount; IRItems sets 16 on a sprayer stack and 258 on a pack stack.
     */
    public static final class_9331<Integer> FOAM = reg("foam", class_9331.<Integer>method_57873()
            .method_57881(Codec.INT).method_57882(class_9135.field_48550).method_57880());
    public static final class_9331<Integer> FUEL = reg("fuel", class_9331.<Integer>method_57873()
            .method_57881(Codec.INT).method_57882(class_9135.field_48550).method_57880());
    /**
     * Boolean, paired with class_9135.field_48547, the same form IRMenus uses for trade-o-mat
     * data.
     */
    public static final class_9331<Boolean> HOVER = reg("hover", class_9331.<Boolean>method_57873()
            .method_57881(Codec.BOOL).method_57882(class_9135.field_48547).method_57880());
    public static final class_9331<Integer> LASER_MODE = reg("laser_mode", class_9331.<Integer>method_57873()
            .method_57881(Codec.INT).method_57882(class_9135.field_48550).method_57880());
    /**
     * A list of class_4208. The Codec side uses listOf, and the other side wraps field_48451 with
     * method_56433(class_9135.method_56363()) so both handle the whole list.
     */
    public static final class_9331<List<class_4208>> LINKS = reg("links",
            class_9331.<List<class_4208>>method_57873()
                    .method_57881(class_4208.field_25066.listOf()).method_57882(class_4208.field_48451.method_56433(class_9135.method_56363())).method_57880());
    /**
     * A single class_4208 using the same two codecs as one element of LINKS.
     */
    public static final class_9331<class_4208> TARGET = reg("target", class_9331.<class_4208>method_57873()
            .method_57881(class_4208.field_25066).method_57882(class_4208.field_48451).method_57880());

    private static <T> class_9331<T> reg(String name, class_9331<T> type) {
        return class_2378.method_10230(class_7923.field_49658, IndustrialReborn.id(name), type);
    }

    /**
     * Empty; calling it triggers the static registrations.
     */
    public static void init() {}
    private IRComponents() {}
}
