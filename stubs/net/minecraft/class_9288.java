// Stand-in for Minecraft's ContainerComponent (class_9288): stacks kept inside an item stack.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.List;
import java.util.stream.Stream;

public record class_9288(List<class_1799> stacks) {
    public static final class_9288 field_49334 = new class_9288(List.of());
    public static final Codec<class_9288> CODEC = Codec.<class_1799>of(s -> s.method_57358(class_7225.class_7874.INSTANCE),
            t -> class_1799.method_57359(class_7225.class_7874.INSTANCE, (class_2487) t)).listOf().xmap(class_9288::new, class_9288::stacks);

    public static class_9288 method_57493(List<class_1799> stacks) {
        // The game keeps empty stacks that sit before the last non-empty one, so slot positions
        // hold, but this drops every empty stack.
        return new class_9288(stacks.stream().filter(s -> !s.method_7960()).map(class_1799::method_7972).toList());
    }

    /** Copies of the non-empty stacks. */
    public Stream<class_1799> method_59714() { return stacks.stream().map(class_1799::method_7972); }
}
