// Stand-in for CC: Tweaked's PeripheralType: an optional primary type name and additional type names.
package dan200.computercraft.api.peripheral;

import java.util.Set;

import org.jetbrains.annotations.Nullable;

public final class PeripheralType {
    @Nullable private final String primary;
    private final Set<String> additional;

    private PeripheralType(@Nullable String primary, Set<String> additional) {
        this.primary = primary;
        this.additional = additional;
    }

    public static PeripheralType ofAdditional(String type) { return new PeripheralType(null, Set.of(type)); }

    @Nullable public String getPrimaryType() { return primary; }
    public Set<String> getAdditionalTypes() { return additional; }
}
