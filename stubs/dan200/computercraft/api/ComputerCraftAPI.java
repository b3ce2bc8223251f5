// Stand-in for CC: Tweaked's ComputerCraftAPI: registration of generic peripheral sources.
package dan200.computercraft.api;

import dan200.computercraft.api.peripheral.GenericSource;
import dan200.computercraft.impl.Peripherals;

public final class ComputerCraftAPI {
    private ComputerCraftAPI() {}

    public static void registerGenericSource(GenericSource source) { Peripherals.addGenericSource(source); }
}
