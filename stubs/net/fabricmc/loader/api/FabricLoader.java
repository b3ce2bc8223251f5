// Stand-in for Fabric Loader's FabricLoader: the config dir (system property fabric.configDir, default ./config)
// and which mods are present, as the stand-in launcher set them.
package net.fabricmc.loader.api;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private final Set<String> mods = new HashSet<>();

    public static FabricLoader getInstance() { return INSTANCE; }

    public Path getConfigDir() { return Path.of(System.getProperty("fabric.configDir", "config")).toAbsolutePath(); }

    public boolean isModLoaded(String id) { return mods.contains(id); }

    /** Set by the stand-in launcher. */
    public void setLoaded(Set<String> ids) {
        mods.clear();
        mods.addAll(ids);
    }

    public Set<String> loaded() { return new HashSet<>(mods); }
}
