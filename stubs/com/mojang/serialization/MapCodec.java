// Stand-in for DataFixerUpper's MapCodec, as blocks use it: builds the value from a compound's fields.
package com.mojang.serialization;

import java.util.function.Function;

import net.minecraft.class_2487;

public final class MapCodec<A> {
    private final Function<class_2487, A> decoder;

    public MapCodec(Function<class_2487, A> decoder) { this.decoder = decoder; }

    public A decode(class_2487 fields) { return decoder.apply(fields); }
}
