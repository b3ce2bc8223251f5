// Stand-in for Minecraft's MinecraftClient (class_310): the one client; the host runs tick() once a client tick.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.jetbrains.annotations.Nullable;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    /** The scaled window size screens are laid out in. */
    public static final int WIDTH = 427, HEIGHT = 240;

    @Nullable public class_746 field_1724;
    @Nullable public class_638 field_1687;
    @Nullable public class_437 field_1755;
    public final class_315 field_1690 = new class_315();
    public final class_636 field_1761 = new class_636(this);
    public final class_327 field_1772 = new class_327();
    private final class_1144 sounds = new class_1144();

    public static class_310 method_1551() { return INSTANCE; }

    public class_1144 method_1483() { return sounds; }

    public void method_1507(@Nullable class_437 screen) {
        class_437 old = field_1755;
        field_1755 = screen;
        if (old != null) old.method_25432();
        if (screen != null) screen.method_25423(this, WIDTH, HEIGHT);
    }

    /** One client tick: the screen, the sounds, then the END_CLIENT_TICK listeners. */
    public void tick() {
        if (field_1755 != null) field_1755.method_25393();
        sounds.method_18670();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
