// Stand-in for Minecraft's ScreenHandler (class_1703): slots, properties, clicks; linked to its client copy (open/sync).
package net.minecraft;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;

import org.jetbrains.annotations.Nullable;

public abstract class class_1703 {
    private static final Map<class_1657, Integer> SYNC_IDS = new WeakHashMap<>();
    @Nullable private final class_3917<?> type;
    public final int field_7763;
    public final List<class_1735> field_7761 = new ArrayList<>();
    private record Prop(class_3913 data, int index) {}
    private final List<Prop> props = new ArrayList<>();
    private final List<class_1799> trackedStacks = new ArrayList<>();
    private final List<Integer> trackedProps = new ArrayList<>();
    private class_1799 cursor = class_1799.field_8037, trackedCursor = class_1799.field_8037;
    private final class_5630 cursorRef = new class_5630() {
        @Override public class_1799 method_32327() { return cursor; }
        @Override public boolean method_32332(class_1799 stack) { cursor = stack; return true; }
    };
    /** A server menu's client copy; a client copy's server menu and server player. */
    @Nullable public class_1703 clientMenu, serverMenu;
    @Nullable public class_1657 serverPlayer;

    protected class_1703(@Nullable class_3917<?> type, int syncId) {
        this.type = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        if (type == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return type;
    }

    protected static void method_17359(class_1263 inv, int size) {
        if (inv.method_5439() < size) throw new IllegalArgumentException("Container size " + inv.method_5439() + " is smaller than expected " + size);
    }

    protected static void method_17361(class_3913 data, int size) {
        if (data.method_17389() < size) throw new IllegalArgumentException("Container data count " + data.method_17389() + " is smaller than expected " + size);
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.field_7874 = field_7761.size();
        field_7761.add(slot);
        trackedStacks.add(class_1799.field_8037);
        return slot;
    }

    protected void method_17360(class_3913 data) {
        for (int i = 0; i < data.method_17389(); i++) {
            props.add(new Prop(data, i));
            trackedProps.add(0);
        }
    }

    public class_1735 method_7611(int index) { return field_7761.get(index); }
    public void method_7606(int id, int value) { props.get(id).data.method_17391(props.get(id).index, value); }
    /**
     * The revision is ignored here; Minecraft stores it as the menu's revision.
     */
    public void method_7619(int slot, int revision, class_1799 stack) { method_7611(slot).method_53512(stack); }
    public abstract class_1799 method_7601(class_1657 player, int slot);
    public abstract boolean method_7597(class_1657 player);
    public boolean method_7604(class_1657 player, int id) { return false; }
    public class_1799 method_34255() { return cursor; }
    public void method_34254(class_1799 stack) { cursor = stack; }

    /** PICKUP and QUICK_MOVE with the left (0) or right (1) button; -999 is outside the menu. */
    public void method_7593(int index, int button, class_1713 action, class_1657 player) {
        // Swap, clone, throw, drag and pick-up-all clicks, and other buttons, do nothing here,
        // unlike Minecraft.
        if (action != class_1713.field_7790 && action != class_1713.field_7794 || button != 0 && button != 1) return;
        boolean left = button == 0;
        if (index == -999) {
            if (!cursor.method_7960()) player.method_5775(left ? cursor : cursor.method_7971(1));
            if (left) cursor = class_1799.field_8037;
            return;
        }
        if (index < 0) return;
        class_1735 slot = field_7761.get(index);
        if (action == class_1713.field_7794) {
            if (!slot.method_7674(player)) return;
            class_1799 moved = method_7601(player, index);
            while (!moved.method_7960() && slot.method_7677().method_31574(moved.method_7909())) moved = method_7601(player, index);
            return;
        }
        class_5536 click = left ? class_5536.field_27013 : class_5536.field_27014;
        class_1799 here = slot.method_7677(), held = cursor;
        if (held.method_7909().method_31565(held, slot, click, player)
                || here.method_7909().method_31566(here, held, slot, click, player, cursorRef)) {
            // the item handled the click (bundle-like)
        } else if (here.method_7960()) {
            if (!held.method_7960()) cursor = slot.method_32755(held, left ? held.method_7947() : 1);
        } else if (slot.method_7674(player)) {
            if (held.method_7960()) {
                slot.method_32753(left ? here.method_7947() : (here.method_7947() + 1) / 2, Integer.MAX_VALUE, player)
                        .ifPresent(s -> { cursor = s; slot.method_7667(player, s); });
            } else if (slot.method_7680(held)) {
                if (class_1799.method_31577(here, held)) cursor = slot.method_32755(held, left ? held.method_7947() : 1);
                else if (held.method_7947() <= slot.method_7676(held)) {
                    cursor = here;
                    slot.method_7673(held);
                }
            } else if (class_1799.method_31577(here, held)) {
                slot.method_32753(here.method_7947(), held.method_7914() - held.method_7947(), player)
                        .ifPresent(s -> { held.method_7933(s.method_7947()); slot.method_7667(player, s); });
            }
        }
        slot.method_7668();
    }

    /** Moves the stack into slots start..end-1: onto equal stacks first, then into the first empty slot. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        int step = fromLast ? -1 : 1;
        for (int i = fromLast ? end - 1 : start; stack.method_7946() && !stack.method_7960() && i >= start && i < end; i += step) {
            class_1735 slot = field_7761.get(i);
            class_1799 s = slot.method_7677();
            int max = slot.method_7676(s);
            if (s.method_7960() || !class_1799.method_31577(stack, s) || s.method_7947() >= max) continue;
            int n = Math.min(stack.method_7947(), max - s.method_7947());
            stack.method_7934(n);
            s.method_7933(n);
            slot.method_7668();
            moved = true;
        }
        for (int i = fromLast ? end - 1 : start; !stack.method_7960() && i >= start && i < end; i += step) {
            class_1735 slot = field_7761.get(i);
            if (slot.method_7677().method_7960() && slot.method_7680(stack)) {
                slot.method_7673(stack.method_7971(Math.min(stack.method_7947(), slot.method_7676(stack))));
                return true;
            }
        }
        return moved;
    }

    /** On the server the cursor stack goes back to the player, or drops. */
    public void method_7595(class_1657 player) {
        if (player instanceof class_3222 && !cursor.method_7960()) {
            class_1799 s = cursor;
            cursor = class_1799.field_8037;
            // Dead players get the stack back too here; Minecraft drops it at once when the player
            // is dead or disconnected.
            if (!player.method_31548().method_7394(s)) player.method_5775(s);
        }
    }

    /** Sends what changed since the last call (slots, properties, cursor) to the client copy; method_34252 all. */
    public void method_7623() { sync(false); }
    public void method_34252() { sync(true); }

    private void sync(boolean all) {
        for (int i = 0; i < field_7761.size(); i++) {
            class_1799 s = field_7761.get(i).method_7677();
            if (!all && class_1799.method_7973(s, trackedStacks.get(i))) continue;
            trackedStacks.set(i, s.method_7972());
            if (clientMenu != null) clientMenu.method_7619(i, 0, s.method_7972());
        }
        for (int i = 0; i < props.size(); i++) {
            int v = props.get(i).data.method_17390(props.get(i).index);
            if (!all && v == trackedProps.get(i)) continue;
            trackedProps.set(i, v);
            if (clientMenu != null) clientMenu.method_7606(i, (short) v); // the game sends a property as a short
        }
        if (all || !class_1799.method_7973(cursor, trackedCursor)) {
            trackedCursor = cursor.method_7972();
            if (clientMenu != null) clientMenu.cursor = cursor.method_7972();
        }
    }

    /** openHandledScreen: new menu with the next sync id; a client whose player has the same UUID builds its copy
     *  through the type (extended: opening data through the codec) and shows the registered screen. */
    public static OptionalInt open(class_3222 player, @Nullable class_3908 factory) {
        if (factory == null) return OptionalInt.empty();
        close(player);
        int id = SYNC_IDS.merge(player, 1, (old, one) -> old % 100 + 1);
        class_1703 menu = factory.createMenu(id, player.method_31548(), player);
        if (menu == null) return OptionalInt.empty();
        class_3917<?> type = menu.method_17358();
        Object data = null;
        if (factory instanceof ExtendedScreenHandlerFactory<?> ef) {
            if (!(type instanceof ExtendedScreenHandlerType<?, ?> et)) throw new IllegalArgumentException("Plain menu type for an extended factory: " + type);
            data = roundTrip(et, ef.getScreenOpeningData(player));
        }
        player.field_7512 = menu;
        class_310 mc = class_310.method_1551();
        class_746 cp = mc.field_1724;
        class_3929.class_3930<?, ?> provider = class_3929.method_17540(type);
        // Only a client player with this UUID and a registered screen gets a copy here; otherwise
        // the menu has no client side to sync into, whereas the game sends the opening packet to
        // the client regardless.
        if (cp != null && provider != null && cp.method_5667().equals(player.method_5667())) {
            class_1703 copy = type instanceof ExtendedScreenHandlerType<?, ?> et ? create(et, id, cp.method_31548(), data)
                    : type.method_17357(id, cp.method_31548());
            menu.clientMenu = copy;
            copy.serverMenu = menu;
            copy.serverPlayer = player;
            @SuppressWarnings({"unchecked", "rawtypes"})
            class_437 screen = ((class_3929.class_3930) provider).method_17543(copy, cp.method_31548(), factory.method_5476());
            cp.field_7512 = copy;
            mc.method_1507(screen);
        }
        menu.method_34252();
        return OptionalInt.of(id);
    }

    @SuppressWarnings("unchecked")
    private static <D> D roundTrip(ExtendedScreenHandlerType<?, D> type, Object data) {
        ByteBuf buf = Unpooled.buffer();
        type.getPacketCodec().encode(buf, (D) data);
        return type.getPacketCodec().decode(buf);
    }

    @SuppressWarnings("unchecked")
    private static <T extends class_1703, D> T create(ExtendedScreenHandlerType<T, D> type, int id, class_1661 inv, Object data) {
        return type.create(id, inv, (D) data);
    }

    /** The server's tick for a player's menu: send its changes, then close it if it can no longer be used. */
    public static void tick(class_1657 player) {
        class_1703 menu = player.field_7512;
        if (menu == null) return;
        menu.method_7623();
        if (!menu.method_7597(player)) close(player);
    }

    /** closeHandledScreen on the server: the menu closes, and so do the client's copy and screen. */
    public static void close(class_1657 player) {
        class_1703 menu = player.field_7512;
        if (menu == null) return;
        // Cleared to null here; in Minecraft the player falls back to the inventory menu instead
        // of having none.
        player.field_7512 = null;
        menu.method_7595(player);
        if (menu.clientMenu != null) closeClient(menu.clientMenu);
    }

    /** The client closes its screen: the server closes its menu too. */
    public static void closeFromClient(class_1703 copy) {
        if (copy.serverPlayer != null && copy.serverPlayer.field_7512 == copy.serverMenu) {
            copy.serverPlayer.field_7512 = null;
            copy.serverMenu.method_7595(copy.serverPlayer);
        }
        closeClient(copy);
    }

    private static void closeClient(class_1703 copy) {
        class_310 mc = class_310.method_1551();
        if (mc.field_1724 != null && mc.field_1724.field_7512 == copy) mc.field_1724.field_7512 = null;
        if (mc.field_1755 instanceof class_465<?> s && s.method_17577() == copy) mc.method_1507(null);
    }
}
