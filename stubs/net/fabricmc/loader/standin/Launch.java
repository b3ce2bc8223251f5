// Stand-in for the game start, as an example run: starts the mod (optional mods chosen by --with a,b), ticks a few seconds
// of game time and prints what the mod registered and where its config file went.
package net.fabricmc.loader.standin;

import java.util.Arrays;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2378;
import net.minecraft.class_7923;

public final class Launch {
    public static void main(String[] args) {
        String[] optional = args.length >= 2 && args[0].equals("--with") ? args[1].split(",") : new String[0];
        Host host = Host.start(optional);
        host.tick(100);
        String ns = "industrialreborn";
        for (var reg : Arrays.asList(class_7923.field_41175, class_7923.field_41178, class_7923.field_41181, class_7923.field_41177,
                class_7923.field_41187, class_7923.field_49658, class_7923.field_41172, class_7923.field_41189, class_7923.field_44687)) {
            print((class_2378<?>) reg, ns);
        }
        System.out.println("config: " + FabricLoader.getInstance().getConfigDir().resolve(ns + ".json5"));
        System.out.println("player " + host.player.method_7334().getName() + " at " + host.player.method_24515().method_23854()
                + " after " + host.world.method_8510() + " ticks; optional mods: " + Arrays.toString(optional));
    }

    private static <T> void print(class_2378<T> reg, String ns) {
        StringBuilder sb = new StringBuilder();
        for (T v : reg) {
            var id = reg.method_10221(v);
            if (id.method_12836().equals(ns)) sb.append(' ').append(id.method_12832());
        }
        System.out.println(reg.name() + ":" + sb);
    }

    private Launch() {}
}
