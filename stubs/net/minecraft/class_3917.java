// Stand-in for Minecraft's ScreenHandlerType (class_3917): builds the client's menu for a sync id.
package net.minecraft;

public class class_3917<T extends class_1703> {
    /** The vanilla 3x3 container menu. */
    public static final class_3917<class_1716> field_17328 = class_2378.method_10230(class_7923.field_41187,
            class_2960.method_60656("generic_3x3"), new class_3917<>(class_1716::new, class_7701.field_40182));

    private final class_3918<T> factory;
    private final class_7699 features;

    public class_3917(class_3918<T> factory, class_7699 features) {
        this.factory = factory;
        this.features = features;
    }

    public T method_17357(int syncId, class_1661 inventory) { return factory.method_17359(syncId, inventory); }
    public class_7699 method_45382() { return features; }

    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T method_17359(int syncId, class_1661 inventory);
    }
}
