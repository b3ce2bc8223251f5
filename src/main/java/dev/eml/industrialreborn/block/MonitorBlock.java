/*
 * Declares the thermal monitor and the remote sensor, one class told apart by its Kind. The block
 * entity is a ThermalMonitorBlockEntity or a RemoteSensorBlockEntity; only the thermal monitor
 * ticks, on the server, and its scan sets ACTIVE, which this block turns into a redstone signal of
 * 15 on every side. A sensor card used on a thermal monitor is installed on the server, and a card
 * already there goes back to the player. Any other use opens the block's menu. When the block is
 * broken, the installed card or the sensor's cards drop.
 */
package dev.eml.industrialreborn.block;

import com.mojang.serialization.MapCodec;

import dev.eml.industrialreborn.block.entity.RemoteSensorBlockEntity;
import dev.eml.industrialreborn.block.entity.ThermalMonitorBlockEntity;
import dev.eml.industrialreborn.registry.IRBlockEntities;
import dev.eml.industrialreborn.registry.IRItems;

import net.minecraft.class_1264;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2746;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_9062;

import org.jetbrains.annotations.Nullable;

/**
 * Thermal monitor or remote sensor. The thermal monitor emits a redstone
 * signal while {@link #ACTIVE}; the remote sensor holds sensor cards.
 */
public class MonitorBlock extends class_2237 {

    public static final class_2746 ACTIVE = class_2746.method_11825("active");
    public static final MapCodec<MonitorBlock> CODEC = method_54094(settings -> new MonitorBlock(settings, Kind.THERMAL_MONITOR));

    public enum Kind { THERMAL_MONITOR, REMOTE_SENSOR }

    private final Kind kind;

    public MonitorBlock(class_4970.class_2251 settings, Kind kind) {
        super(settings);
        this.kind = kind;
        method_9590(method_9564().method_11657(ACTIVE, false));
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(ACTIVE);
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return kind == Kind.THERMAL_MONITOR ? new ThermalMonitorBlockEntity(pos, state) : new RemoteSensorBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // Only the thermal monitor scans, and only on the server.
        return level.field_9236 || kind != Kind.THERMAL_MONITOR ? null
                : method_31618(type, IRBlockEntities.THERMAL_MONITOR, ThermalMonitorBlockEntity::serverTick);
    }

    @Override
    protected boolean method_9506(class_2680 state) {
        return true;
    }

    @Override
    protected int method_9524(class_2680 state, class_1922 level, class_2338 pos, class_2350 direction) {
        return state.method_11654(ACTIVE) ? 15 : 0;
    }

    @Override
    protected class_9062 method_55765(class_1799 stack, class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Anything but a card on a thermal monitor falls through to method_55766, which opens
        // the menu.
        if (!stack.method_31574(IRItems.SENSOR_CARD) || !(level.method_8321(pos) instanceof ThermalMonitorBlockEntity be)) {
            return class_9062.field_47731;
        }
        if (!level.field_9236) {
            class_1799 old = be.card;
            be.card = stack.method_46651(1);
            stack.method_57008(1, player);
            be.method_5431();
            // The card taken out goes to the inventory, or drops at the block when that is full.
            if (!old.method_7960() && !player.method_31548().method_7394(old)) {
                method_9577(level, pos, old);
            }
        }
        return class_9062.method_55644(level.field_9236);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hit) {
        if (!level.field_9236 && level.method_8321(pos) instanceof class_3908 menu) {
            player.method_17355(menu);
        }
        return class_1269.method_29236(level.field_9236);
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 level, class_2338 pos, class_2680 newState, boolean moved) {
        // Only a change to another block drops what the entity holds, before super removes it.
        if (!level.field_9236 && !state.method_27852(newState.method_26204())) {
            class_2586 be = level.method_8321(pos);
            if (be instanceof ThermalMonitorBlockEntity monitor) {
                method_9577(level, pos, monitor.card);
                monitor.card = class_1799.field_8037;
            } else if (be instanceof RemoteSensorBlockEntity sensor) {
                class_1264.method_5451(level, pos, sensor);
            }
        }
        super.method_9536(state, level, pos, newState, moved);
    }
}
