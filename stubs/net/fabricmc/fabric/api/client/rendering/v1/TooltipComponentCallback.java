// Stand-in for Fabric API's TooltipComponentCallback: tooltip data to a component; the first answer wins.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_5632;
import net.minecraft.class_5684;

import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface TooltipComponentCallback {
    Event<TooltipComponentCallback> EVENT = Event.create(listeners -> data -> {
        for (TooltipComponentCallback l : listeners) {
            class_5684 c = l.getComponent(data);
            if (c != null) return c;
        }
        return null;
    });

    @Nullable class_5684 getComponent(class_5632 data);
}
