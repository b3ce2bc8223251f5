// Stand-in for DataFixerUpper's Codec: here a value codec straight to and from NBT (class_2520).
package com.mojang.serialization;

import java.util.List;
import java.util.function.Function;

import net.minecraft.class_2481;
import net.minecraft.class_2497;
import net.minecraft.class_2499;
import net.minecraft.class_2503;
import net.minecraft.class_2519;
import net.minecraft.class_2520;

public interface Codec<A> {
    class_2520 encode(A value);

    /** Throws IllegalArgumentException when the tag does not hold an A. */
    A decode(class_2520 tag);

    static <A> Codec<A> of(Function<A, class_2520> encoder, Function<class_2520, A> decoder) {
        return new Codec<>() {
            @Override public class_2520 encode(A value) { return encoder.apply(value); }
            // In this stub decode maps NBT straight to a value and throws IllegalArgumentException
            // on a bad tag; DataFixerUpper's Codec decodes through DynamicOps and reports failure
            // in a DataResult.
            @Override public A decode(class_2520 tag) {
                try {
                    return decoder.apply(tag);
                } catch (ClassCastException | NullPointerException e) {
                    throw new IllegalArgumentException("Not a valid value: " + tag, e);
                }
            }
        };
    }

    Codec<Integer> INT = of(class_2497::new, t -> ((class_2497) t).value());
    Codec<Long> LONG = of(class_2503::new, t -> ((class_2503) t).value());
    Codec<Boolean> BOOL = of(b -> new class_2481((byte) (b ? 1 : 0)), t -> ((class_2481) t).value() != 0);
    Codec<String> STRING = of(class_2519::new, t -> ((class_2519) t).value());

    default Codec<List<A>> listOf() {
        return of(list -> {
            class_2499 out = new class_2499();
            list.forEach(v -> out.add(encode(v)));
            return out;
        }, t -> ((class_2499) t).stream().map(this::decode).toList());
    }

    default <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) {
        return of(b -> encode(from.apply(b)), t -> to.apply(decode(t)));
    }
}
