// Stand-in for Minecraft's LootContextParameterSet (class_8567); its Builder carries where a block breaks.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public final class class_8567 {
    public record class_8568(class_3218 world, class_2338 pos, @Nullable class_2586 blockEntity, @Nullable class_1297 entity, class_1799 tool) {
    }
}
