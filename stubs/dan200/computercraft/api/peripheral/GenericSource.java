// Stand-in for CC: Tweaked's GenericSource: static @LuaFunction methods whose first parameter is the target.
package dan200.computercraft.api.peripheral;

public interface GenericSource {
    String id();
}
