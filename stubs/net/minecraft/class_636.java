// Stand-in for Minecraft's ClientPlayerInteractionManager (class_636): menu clicks go to the server's menu.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public class class_636 {
    private final class_310 client;

    public class_636(class_310 client) { this.client = client; }

    @Nullable private class_1657 serverPlayer() {
        class_1703 copy = client.field_1724 == null ? null : client.field_1724.field_7512;
        return copy == null ? null : copy.serverPlayer;
    }

    /** As the server checks a click packet. */
    private static boolean usable(@Nullable class_1657 sp, int syncId) {
        return sp != null && sp.field_7512 != null && sp.field_7512.field_7763 == syncId && !sp.method_7325() && sp.field_7512.method_7597(sp);
    }

    public void method_2900(int syncId, int buttonId) {
        class_1657 sp = serverPlayer();
        if (usable(sp, syncId) && sp.field_7512.method_7604(sp, buttonId)) sp.field_7512.method_7623();
    }

    /**
     * Unlike the game, this ignores the player argument and sends no packet. It also skips the
     * client-side prediction, so only the server's menu is clicked.
     */
    public void method_2906(int syncId, int slot, int button, class_1713 action, class_1657 player) {
        class_1657 sp = serverPlayer();
        if (!usable(sp, syncId) || slot != -999 && (slot < 0 || slot >= sp.field_7512.field_7761.size())) return;
        sp.field_7512.method_7593(slot, button, action, sp);
        sp.field_7512.method_7623();
    }
}
