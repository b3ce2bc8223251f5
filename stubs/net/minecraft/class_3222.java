// Stand-in for Minecraft's ServerPlayerEntity (class_3222).
package net.minecraft;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_3222 extends class_1657 {
    public final MinecraftServer server;
    /** Null until a connection exists; the stand-in keeps it null unless a run sets it. */
    @Nullable public class_3244 field_13987;
    public final class_3225 field_13974 = new class_3225(this);

    public class_3222(MinecraftServer server, class_3218 world, GameProfile profile) {
        super(world, profile);
        this.server = server;
    }

    /** Opens the menu here and, with a client connected, its copy and screen there (see class_1703.open). */
    @Override public java.util.OptionalInt method_17355(@Nullable class_3908 factory) { return class_1703.open(this, factory); }
}
