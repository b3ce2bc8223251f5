// Stand-in for Advanced Reborn's content: the two throwable dynamite items, the dynamite entity type and the canning machine.
package net.pitan76.advancedreborn;

import com.mojang.serialization.MapCodec;

import net.minecraft.*;
import net.pitan76.advancedreborn.entities.DynamiteEntity;
import net.pitan76.advancedreborn.tile.CanningMachineTile;

import team.reborn.energy.api.EnergyStorage;

public final class AdvancedRebornStandIn {
    public static DynamiteItem DYNAMITE, INDUSTRIAL_DYNAMITE;
    public static class_1299<DynamiteEntity> DYNAMITE_ENTITY;
    public static CanningMachineBlock CANNING_MACHINE;
    public static class_2591<CanningMachineTile> CANNING_MACHINE_TILE;

    private AdvancedRebornStandIn() {}

    /** Registers the items, entity type and canning machine; the host calls it when Advanced Reborn is present. */
    public static void register() {
        if (DYNAMITE != null) return;
        DYNAMITE = class_2378.method_10230(class_7923.field_41178, id("dynamite"), new DynamiteItem(false));
        INDUSTRIAL_DYNAMITE = class_2378.method_10230(class_7923.field_41178, id("industrial_dynamite"), new DynamiteItem(true));
        DYNAMITE_ENTITY = class_2378.method_10230(class_7923.field_41177, id("dynamite"), class_1299.class_1300
                .<DynamiteEntity>method_5903(DynamiteEntity::new, class_1311.field_17715).method_17687(0.25f, 0.25f).method_5905("dynamite"));
        CANNING_MACHINE = class_2378.method_10230(class_7923.field_41175, id("canning_machine"),
                new CanningMachineBlock(class_4970.class_2251.method_9637().method_9632(2)));
        CANNING_MACHINE_TILE = class_2378.method_10230(class_7923.field_41181, id("canning_machine"),
                class_2591.class_2592.method_20528(CanningMachineTile::new, CANNING_MACHINE).method_11034(null));
        EnergyStorage.SIDED.registerForBlockEntity((tile, side) -> tile.energy, CANNING_MACHINE_TILE);
    }

    private static class_2960 id(String path) { return class_2960.method_60655("advanced_reborn", path); }

    /** Dynamite: used in the air it throws a lit DynamiteEntity along the look direction. */
    public static class DynamiteItem extends class_1792 {
        public final boolean industrial;

        public DynamiteItem(boolean industrial) {
            super(new class_1792.class_1793());
            this.industrial = industrial;
        }

        @Override
        public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
            class_1799 stack = player.method_5998(hand);
            if (!world.field_9236) {
                DynamiteEntity e = new DynamiteEntity(world, player.method_23317(), player.method_23320() - 0.1, player.method_23321());
                e.setIndustrial(industrial);
                double yaw = Math.toRadians(player.method_36454()), pitch = Math.toRadians(player.method_36455());
                e.method_18800(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
                world.method_8649(e);
            }
            stack.method_57008(1, player);
            return class_1271.method_29237(stack, world.field_9236);
        }
    }

    /** The canning machine block: creates and ticks a CanningMachineTile. */
    public static class CanningMachineBlock extends class_2237 {
        public CanningMachineBlock(class_4970.class_2251 settings) { super(settings); }

        @Override protected MapCodec<CanningMachineBlock> method_53969() { return method_54094(CanningMachineBlock::new); }

        @Override public class_2586 method_10123(class_2338 pos, class_2680 state) { return new CanningMachineTile(pos, state); }

        @Override
        public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
            return method_31618(type, CANNING_MACHINE_TILE, (w, pos, s, tile) -> tile.tick(w, pos, s, tile));
        }
    }
}
