// Stand-in for RebornCore's MachineBaseBlockEntity: the base of machine block entities, ticked through tick().
package reborncore.common.blockentity;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_5558;

public class MachineBaseBlockEntity extends class_2586 implements class_5558<MachineBaseBlockEntity> {
    /** Game ticks this machine has run. */
    public int ticks;

    public MachineBaseBlockEntity(class_2591<?> type, class_2338 pos, class_2680 state) { super(type, pos, state); }

    @Override public void tick(class_1937 world, class_2338 pos, class_2680 state, MachineBaseBlockEntity be) { ticks++; }
}
