// Stand-in for Minecraft's ItemGroup (class_1761): a creative tab whose entries are built by its collector.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

public final class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> icon;
    private final class_7914 collector;
    private final List<class_1799> stacks = new ArrayList<>();

    private class_1761(class_2561 displayName, Supplier<class_1799> icon, class_7914 collector) {
        this.displayName = displayName;
        this.icon = icon;
        this.collector = collector;
    }

    public class_2561 method_7737() { return displayName; }

    public class_1799 method_7747() { return icon.get(); }

    /** Rebuilds the entries. */
    public void method_47313(class_8128 ctx) {
        stacks.clear();
        // Entries are added with no checks in this stub, unlike Minecraft, which throws for a
        // stack whose count is not 1 or one added twice.
        collector.accept(ctx, stacks::add);
    }

    public Collection<class_1799> method_47310() { return List.copyOf(stacks); }

    /** ItemGroup.Builder. */
    public static final class class_7913 {
        private class_2561 displayName = class_2561.method_43470("");
        private Supplier<class_1799> icon = () -> class_1799.field_8037;
        private class_7914 collector = (ctx, entries) -> {};

        public class_7913 method_47321(class_2561 name) { displayName = name; return this; }
        public class_7913 method_47320(Supplier<class_1799> icon) { this.icon = icon; return this; }
        public class_7913 method_47317(class_7914 collector) { this.collector = collector; return this; }
        public class_1761 method_47324() { return new class_1761(displayName, icon, collector); }
    }

    /** ItemGroup.EntryCollector. */
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 ctx, class_7704 entries);
    }

    /** ItemGroup.Entries. */
    @FunctionalInterface
    public interface class_7704 {
        void method_45420(class_1799 stack);

        default void method_45421(class_1935 item) { method_45420(new class_1799(item)); }
    }

    /** ItemGroup.DisplayContext. */
    public record class_8128(boolean comp_1252, class_7225.class_7874 comp_1253) {}
}
