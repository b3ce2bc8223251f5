// Stand-in for Tech Reborn's DynamicCellItem: a cell holding a bucket of the fluid in its techreborn:fluid
// component, empty without it.
package techreborn.items;

import com.mojang.serialization.Codec;

import net.minecraft.*;
import techreborn.TechRebornStandIn;

public class DynamicCellItem extends class_1792 {
    public static final class_9331<class_3611> FLUID = class_2378.method_10230(class_7923.field_49658, class_2960.method_60655("techreborn", "fluid"),
            class_9331.<class_3611>method_57873().method_57881(Codec.STRING.xmap(DynamicCellItem::fluid, DynamicCellItem::id))
                    .method_57882(class_9135.field_48554.method_56432(DynamicCellItem::fluid, DynamicCellItem::id)).method_57880());

    public DynamicCellItem(class_1792.class_1793 settings) { super(settings); }

    private static class_3611 fluid(String id) { return class_7923.field_41173.method_10223(class_2960.method_60654(id)); }

    private static String id(class_3611 fluid) { return class_7923.field_41173.method_10221(fluid).toString(); }

    public class_3611 getFluid(class_1799 stack) { return stack.method_57825(FLUID, class_3612.field_15906); }

    public static class_1799 getEmptyCell(int count) { return new class_1799(TechRebornStandIn.CELL, count); }

    public static class_1799 getCellWithFluid(class_3611 fluid) {
        class_1799 stack = getEmptyCell(1);
        stack.method_57379(FLUID, fluid == class_3612.field_15906 ? null : fluid);
        return stack;
    }
}
