// Stand-in for CC: Tweaked's IPeripheral: a peripheral whose @LuaFunction instance methods a computer calls.
package dan200.computercraft.api.peripheral;

import org.jetbrains.annotations.Nullable;

public interface IPeripheral {
    String getType();

    @Nullable default Object getTarget() { return null; }

    boolean equals(@Nullable IPeripheral other);
}
