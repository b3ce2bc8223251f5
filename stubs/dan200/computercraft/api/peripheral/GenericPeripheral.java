// Stand-in for CC: Tweaked's GenericPeripheral: a generic source that also gives peripheral types.
package dan200.computercraft.api.peripheral;

public interface GenericPeripheral extends GenericSource {
    PeripheralType getType();
}
