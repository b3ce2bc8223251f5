// Stand-in for Minecraft's Entity (class_1297): position, velocity, rotation, tracked data, NBT, and plain
// movement with block collision, landing and block contact as the game runs them each tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import org.jetbrains.annotations.Nullable;

public abstract class class_1297 {
    private static int nextId;

    private final class_1299<?> type;
    class_1937 field_6002;
    private int id = ++nextId;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private class_243 velocity = class_243.field_1353;
    private float yaw, pitch;
    public float field_5982, field_6004;
    public float field_6017;
    public boolean field_5960, field_5976, field_5992;
    protected boolean onGround, noGravity, sneaking, sprinting, touchingWater;
    public Optional<class_2338> field_44784 = Optional.empty();
    protected final class_2945 field_6011;
    private class_1297.class_5529 removalReason;
    @Nullable private class_2561 customName;
    protected int fireTicks, air = 300;
    public int field_6012;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.field_6002 = world;
        class_2945.class_9222 builder = new class_2945.class_9222();
        method_5693(builder);
        field_6011 = builder.build();
    }

    protected abstract void method_5693(class_2945.class_9222 builder);
    protected abstract void method_5749(class_2487 nbt);
    protected abstract void method_5652(class_2487 nbt);

    public class_1299<?> method_5864() { return type; }
    public class_2945 trackedData() { return field_6011; }
    public class_1937 method_37908() { return field_6002; }
    public int method_5628() { return id; }
    public void method_5838(int id) { this.id = id; }
    public UUID method_5667() { return uuid; }
    public void method_5826(UUID id) { uuid = id; }
    public class_7225.class_7874 method_56673() { return class_7225.class_7874.INSTANCE; }
    public class_8109 method_48923() { return class_8109.INSTANCE; }

    // ---- position and motion -------------------------------------------------------------------------

    public double method_23317() { return x; }
    public double method_23318() { return y; }
    public double method_23321() { return z; }
    public double method_23320() { return y + type.height * 0.85; }
    public class_243 method_19538() { return new class_243(x, y, z); }
    public class_2338 method_24515() { return class_2338.method_49637(x, y, z); }
    public void method_5814(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
    public class_238 method_5829() {
        double w = type.width / 2;
        return new class_238(x - w, y, z - w, x + w, y + type.height, z + w);
    }
    public class_243 method_18798() { return velocity; }
    public void method_18799(class_243 v) { velocity = v; }
    public void method_18800(double x, double y, double z) { velocity = new class_243(x, y, z); }
    public float method_36454() { return yaw; }
    public float method_36455() { return pitch; }
    public void method_36456(float yaw) { this.yaw = yaw; }
    public void method_36457(float pitch) { this.pitch = pitch; }
    public class_2350 method_5755() {
        int i = Math.floorMod(Math.round(yaw / 90f), 4);
        return new class_2350[]{class_2350.field_11035, class_2350.field_11039, class_2350.field_11043, class_2350.field_11034}[i];
    }
    public double method_5858(class_1297 o) { return method_19538().method_1025(o.method_19538()); }
    public double method_5707(class_243 p) { return method_19538().method_1025(p); }

    /** Adds movement input turned by the yaw, as walking and pushing do. */
    public void method_5724(float speed, class_243 input) {
        double len = input.method_1027();
        if (len < 1.0E-7) return;
        class_243 in = (len > 1 ? input.method_1029() : input).method_1021(speed);
        double sin = Math.sin(Math.toRadians(yaw)), cos = Math.cos(Math.toRadians(yaw));
        velocity = velocity.method_1031(in.field_1352 * cos - in.field_1350 * sin, in.field_1351, in.field_1350 * cos + in.field_1352 * sin);
    }

    public boolean method_24828() { return onGround; }
    public void method_24830(boolean onGround) { this.onGround = onGround; }
    public boolean method_5799() { return touchingWater; }
    public void setTouchingWater(boolean water) { touchingWater = water; }
    public boolean method_5715() { return sneaking; }
    public void method_5660(boolean sneaking) { this.sneaking = sneaking; }
    public boolean method_5624() { return sprinting; }
    public void method_5728(boolean sprinting) { this.sprinting = sprinting; }
    public void method_5875(boolean noGravity) { this.noGravity = noGravity; }
    public boolean method_5740() { return noGravity; }
    public void method_38785() { field_6017 = 0; }

    /** The block landed on: the supporting block when there is one, else the block below the offset. */
    public class_2338 method_43258(float offset) {
        return field_44784.isPresent() ? field_44784.get() : class_2338.method_49637(x, y - offset, z);
    }

    /** Moves by the vector, stopped by block collision shapes; lands, falls and touches blocks. */
    public void method_5784(class_243 move) {
        if (field_5960) {
            method_5814(x + move.field_1352, y + move.field_1351, z + move.field_1350);
            return;
        }
        class_238 box = method_5829();
        List<class_238> solids = collisions(box.method_1009(Math.abs(move.field_1352) + 1, Math.abs(move.field_1351) + 1, Math.abs(move.field_1350) + 1));
        // Clips Y, then X, then Z, against block boxes only; Minecraft moves Z before X when Z is
        // the larger horizontal move, counts entity and world border collisions, and can step up
        // short ledges.
        double dy = clip(solids, box, 1, move.field_1351);
        box = box.method_989(0, dy, 0);
        double dx = clip(solids, box, 0, move.field_1352);
        box = box.method_989(dx, 0, 0);
        double dz = clip(solids, box, 2, move.field_1350);
        method_5814(x + dx, y + dy, z + dz);
        field_5976 = dx != move.field_1352 || dz != move.field_1350;
        field_5992 = dy != move.field_1351;
        onGround = field_5992 && move.field_1351 < 0;
        // The block straight below the position counts as the support here; Minecraft searches
        // under the whole box for the colliding block that holds the entity up.
        field_44784 = onGround ? Optional.of(class_2338.method_49637(x, y - 1.0E-4, z)) : Optional.empty();
        class_2338 landing = method_43258(0.2F);
        class_2680 below = field_6002.method_8320(landing);
        if (onGround) {
            if (field_6017 > 0) below.method_26204().method_9554(field_6002, below, landing, this, field_6017);
            method_38785();
        } else if (dy < 0) {
            field_6017 -= (float) dy;
        }
        if (field_5976) velocity = new class_243(dx != move.field_1352 ? 0 : velocity.field_1352, velocity.field_1351, dz != move.field_1350 ? 0 : velocity.field_1350);
        if (field_5992) below.method_26204().method_9502(field_6002, this);
        class_238 inside = method_5829().method_1014(-1.0E-7);
        for (int bx = (int) Math.floor(inside.minX); bx <= Math.floor(inside.maxX); bx++)
            for (int by = (int) Math.floor(inside.minY); by <= Math.floor(inside.maxY); by++)
                for (int bz = (int) Math.floor(inside.minZ); bz <= Math.floor(inside.maxZ); bz++) {
                    class_2338 p = new class_2338(bx, by, bz);
                    class_2680 s = field_6002.method_8320(p);
                    if (!s.method_26215()) s.method_26204().method_9548(s, field_6002, p, this);
                }
    }

    private List<class_238> collisions(class_238 area) {
        List<class_238> out = new ArrayList<>();
        for (int bx = (int) Math.floor(area.minX); bx <= Math.floor(area.maxX); bx++)
            for (int by = (int) Math.floor(area.minY); by <= Math.floor(area.maxY); by++)
                for (int bz = (int) Math.floor(area.minZ); bz <= Math.floor(area.maxZ); bz++) {
                    class_2338 p = new class_2338(bx, by, bz);
                    for (class_238 b : field_6002.method_8320(p).method_26220(field_6002, p).boxes) out.add(b.method_989(bx, by, bz));
                }
        return out;
    }

    /** How far the box may go along one axis before touching a solid box. */
    private static double clip(List<class_238> solids, class_238 box, int axis, double d) {
        for (class_238 s : solids) {
            boolean overlap = (axis == 0 || s.maxX > box.minX && s.minX < box.maxX) && (axis == 1 || s.maxY > box.minY && s.minY < box.maxY)
                    && (axis == 2 || s.maxZ > box.minZ && s.minZ < box.maxZ);
            if (!overlap) continue;
            double[] b = {box.minX, box.maxX, box.minY, box.maxY, box.minZ, box.maxZ}, o = {s.minX, s.maxX, s.minY, s.maxY, s.minZ, s.maxZ};
            if (d > 0 && o[axis * 2] >= b[axis * 2 + 1] - 1.0E-7) d = Math.min(d, o[axis * 2] - b[axis * 2 + 1]);
            else if (d < 0 && o[axis * 2 + 1] <= b[axis * 2] + 1.0E-7) d = Math.max(d, o[axis * 2 + 1] - b[axis * 2]);
        }
        return d;
    }

    // ---- life ------------------------------------------------------------------------------------------

    public void method_5773() {
        field_6012++;
        field_5982 = yaw;
        field_6004 = pitch;
        // Burning only counts down here; Minecraft also deals fire damage while it lasts.
        if (fireTicks > 0) fireTicks--;
    }

    public boolean method_5805() { return !method_31481(); }
    public boolean method_31481() { return removalReason != null; }
    public void method_31472() { method_5650(class_5529.field_26999); }
    public void method_5650(class_5529 reason) { if (removalReason == null) removalReason = reason; }
    public void method_5768() { method_5650(class_5529.field_26998); }
    public boolean method_5863() { return false; }
    /**
     * A fixed limit of 64 blocks squared here; Minecraft scales the limit by the box size and the
     * render distance setting.
     */
    public boolean method_5640(double distance) { return distance < 4096; }
    public class_1269 method_5688(class_1657 player, class_1268 hand) { return class_1269.field_5811; }
    public boolean method_5643(class_1282 source, float amount) { return false; }
    public void method_5747(float fallDistance, float multiplier, class_1282 source) {}
    public boolean method_5809() { return fireTicks > 0; }
    public void method_5646() { fireTicks = 0; }
    public void method_5639(float seconds) { fireTicks = Math.max(fireTicks, (int) (seconds * 20)); }
    public int method_5669() { return air; }
    public void method_5855(int air) { this.air = air; }
    public int method_5748() { return 300; }

    @Nullable public class_1542 method_5775(class_1799 stack) {
        if (stack.method_7960() || field_6002.field_9236) return null;
        class_1542 item = new class_1542(field_6002, x, y, z, stack);
        field_6002.method_8649(item);
        return item;
    }

    // ---- names and NBT ---------------------------------------------------------------------------------

    public boolean method_16914() { return customName != null; }
    @Nullable public class_2561 method_5797() { return customName; }
    public void method_5665(@Nullable class_2561 name) { customName = name; }
    public class_2561 method_5477() {
        if (customName != null) return customName;
        class_2960 id = class_7923.field_41177.method_10221(type);
        return class_2561.method_43471("entity." + id.ns() + "." + id.path());
    }
    public class_2561 method_5476() { return method_5477(); }

    /**
     * Saves only Pos, Motion, UUID and CustomName before the subclass data, and method_5651 reads
     * back only these; Minecraft also saves rotation, fall distance, fire, air, ground state and
     * more.
     */
    public class_2487 method_5647(class_2487 nbt) {
        nbt.method_10566("Pos", posList(x, y, z));
        nbt.method_10566("Motion", posList(velocity.field_1352, velocity.field_1351, velocity.field_1350));
        nbt.method_25927("UUID", uuid);
        // The name is stored as plain text here, so its styling is lost; Minecraft stores the text
        // as JSON.
        if (customName != null) nbt.method_10582("CustomName", customName.getString());
        method_5652(nbt);
        return nbt;
    }

    public void method_5651(class_2487 nbt) {
        class_2499 pos = nbt.method_10554("Pos", 6), motion = nbt.method_10554("Motion", 6);
        if (pos.size() == 3) method_5814(d(pos, 0), d(pos, 1), d(pos, 2));
        if (motion.size() == 3) method_18800(d(motion, 0), d(motion, 1), d(motion, 2));
        if (nbt.method_25928("UUID")) uuid = nbt.method_25926("UUID");
        if (nbt.method_10545("CustomName")) customName = class_2561.method_43470(nbt.method_10558("CustomName"));
        method_5749(nbt);
    }

    private static class_2499 posList(double... v) {
        class_2499 l = new class_2499();
        // Coordinates are text tags holding Double.toString values here, read back by parsing;
        // Minecraft stores them as double tags.
        for (double d : v) l.add(new class_2519(Double.toString(d)));
        return l;
    }

    private static double d(class_2499 l, int i) { return Double.parseDouble(((class_2519) l.get(i)).value()); }

    /** Entity.RemovalReason. */
    public enum class_5529 {
        field_26998(true), field_26999(true), field_27000(false), field_27001(false);

        private final boolean destroy;

        class_5529(boolean destroy) { this.destroy = destroy; }

        public boolean method_31486() { return destroy; }
    }
}
