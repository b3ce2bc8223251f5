// Stand-in for Fabric API's ExtendedScreenHandlerType: client menus built from opening data sent through a codec.
package net.fabricmc.fabric.api.screenhandler.v1;

import io.netty.buffer.ByteBuf;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_9139;

public class ExtendedScreenHandlerType<T extends class_1703, D> extends class_3917<T> {
    private final ExtendedFactory<T, D> factory;
    private final class_9139<? super ByteBuf, D> codec;

    public ExtendedScreenHandlerType(ExtendedFactory<T, D> factory, class_9139<? super ByteBuf, D> codec) {
        super((syncId, inventory) -> { throw new UnsupportedOperationException("Use create(int, PlayerInventory, D)"); },
                class_7701.field_40182);
        this.factory = factory;
        this.codec = codec;
    }

    public T create(int syncId, class_1661 inventory, D data) { return factory.create(syncId, inventory, data); }

    public class_9139<? super ByteBuf, D> getPacketCodec() { return codec; }

    @FunctionalInterface
    public interface ExtendedFactory<T extends class_1703, D> {
        T create(int syncId, class_1661 inventory, D data);
    }
}
