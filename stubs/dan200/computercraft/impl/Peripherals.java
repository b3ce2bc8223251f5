// Stand-in for CC: Tweaked's internal Peripherals: generic lookups and sources, and getPeripheral, which gives a run
// the peripheral a computer on a block side would see, with its @LuaFunction methods callable by name.
package dan200.computercraft.impl;

import dan200.computercraft.api.lua.LuaException;
import dan200.computercraft.api.lua.LuaFunction;
import dan200.computercraft.api.peripheral.*;

import java.lang.reflect.*;
import java.util.*;

import net.minecraft.*;

import org.jetbrains.annotations.Nullable;

public final class Peripherals {
    /** Finds an extra target on a block side for the generic sources, or null. */
    public interface GenericLookup {
        @Nullable Object find(class_1937 level, class_2338 pos, class_2680 state, @Nullable class_2586 be, class_2350 side);
    }

    private static final List<GenericLookup> LOOKUPS = new ArrayList<>();
    private static final List<GenericSource> SOURCES = new ArrayList<>();

    private Peripherals() {}

    public static void addGenericLookup(GenericLookup lookup) { LOOKUPS.add(lookup); }
    public static void addGenericSource(GenericSource source) { SOURCES.add(source); }

    /**
     * The peripheral on {@code side} of the block at pos: the one PeripheralLookup finds, else a generic peripheral
     * of the generic sources' methods that accept the block entity or a generic lookup's target; null when none.
     */
    @Nullable
    public static Attached getPeripheral(class_1937 level, class_2338 pos, class_2350 side) {
        class_2680 state = level.method_8320(pos);
        class_2586 be = level.method_8321(pos);
        Map<String, Fn> fns = new LinkedHashMap<>();
        IPeripheral p = PeripheralLookup.get().find(level, pos, state, be, side);
        if (p != null) {
            for (Method m : p.getClass().getMethods())
                if (m.isAnnotationPresent(LuaFunction.class) && !Modifier.isStatic(m.getModifiers())) fns.putIfAbsent(m.getName(), new Fn(m, p, null));
            return new Attached(List.of(p.getType()), p, fns);
        }
        List<Object> targets = new ArrayList<>();
        if (be != null) targets.add(be);
        for (GenericLookup l : LOOKUPS) {
            Object t = l.find(level, pos, state, be, side);
            if (t != null) targets.add(t);
        }
        String primary = null;
        List<String> extra = new ArrayList<>();
        for (GenericSource s : SOURCES) {
            boolean used = false;
            for (Object t : targets)
                for (Method m : s.getClass().getMethods())
                    if (m.isAnnotationPresent(LuaFunction.class) && Modifier.isStatic(m.getModifiers()) && m.getParameterCount() > 0
                            && m.getParameterTypes()[0].isInstance(t)) used |= fns.putIfAbsent(m.getName(), new Fn(m, null, t)) == null;
            if (used && s instanceof GenericPeripheral g) {
                PeripheralType type = g.getType();
                if (primary == null) primary = type.getPrimaryType();
                for (String a : type.getAdditionalTypes()) if (!extra.contains(a)) extra.add(a);
            }
        }
        if (fns.isEmpty()) return null;
        extra.add(0, primary != null ? primary : class_7923.field_41175.method_10221(state.method_26204()).toString());
        return new Attached(List.copyOf(extra), null, fns);
    }

    private record Fn(Method method, @Nullable Object receiver, @Nullable Object target) {}

    /** A peripheral as a computer sees it. */
    public static final class Attached {
        /** Type names, the primary first. */
        public final List<String> types;
        /** The IPeripheral found through PeripheralLookup; null for a generic peripheral. */
        @Nullable public final IPeripheral peripheral;
        private final Map<String, Fn> fns;

        Attached(List<String> types, @Nullable IPeripheral peripheral, Map<String, Fn> fns) {
            this.types = types;
            this.peripheral = peripheral;
            this.fns = fns;
        }

        public Set<String> methods() { return fns.keySet(); }

        /**
         * Calls a method with Lua-style arguments (numbers, strings, booleans, tables as maps) and gives its results:
         * none for void, {null} for nil. A LuaException is thrown as the computer would report it.
         */
        public Object[] call(String method, Object... args) throws LuaException {
            Fn f = fns.get(method);
            if (f == null) throw new LuaException("No such method " + method);
            Class<?>[] ps = f.method.getParameterTypes();
            int off = f.target != null ? 1 : 0;
            Object[] in = new Object[ps.length];
            if (off == 1) in[0] = f.target;
            for (int i = off; i < ps.length; i++) in[i] = arg(ps[i], i - off, args);
            Object r;
            try {
                f.method.trySetAccessible();
                r = f.method.invoke(f.receiver, in);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof LuaException le) throw le;
                throw new LuaException("Java Exception Thrown: " + e.getCause());
            } catch (IllegalAccessException e) {
                throw new LuaException("Java Exception Thrown: " + e);
            }
            if (f.method.getReturnType() == void.class) return new Object[0];
            return r instanceof Object[] a ? a : new Object[] {r};
        }
    }

    private static Object arg(Class<?> t, int i, Object[] args) throws LuaException {
        Object v = i < args.length ? args[i] : null;
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == double.class || t == Double.class) {
            if (!(v instanceof Number n)) throw bad(i, "number", args);
            double d = n.doubleValue();
            if (t == double.class || t == Double.class) return d;
            if (d != Math.floor(d) || Double.isInfinite(d)) throw new LuaException("bad argument #" + (i + 1) + " (number has no integer representation)");
            return t == int.class || t == Integer.class ? (Object) (int) d : (Object) (long) d;
        }
        if (t == boolean.class) t = Boolean.class;
        if (t.isInstance(v) || v == null && t == Object.class) return v;
        throw bad(i, luaType(t), args);
    }

    private static LuaException bad(int i, String expected, Object[] args) {
        String got = i >= args.length ? "no value" : args[i] == null ? "nil" : luaType(args[i].getClass());
        return new LuaException("bad argument #" + (i + 1) + " (" + expected + " expected, got " + got + ")");
    }

    private static String luaType(Class<?> c) {
        return Number.class.isAssignableFrom(c) ? "number" : c == Boolean.class ? "boolean" : CharSequence.class.isAssignableFrom(c) ? "string"
                : Map.class.isAssignableFrom(c) || Collection.class.isAssignableFrom(c) ? "table" : "userdata";
    }
}
