// Stand-in for Tech Reborn's TechRebornConfig: the settings the mod reads.
package techreborn.config;

public final class TechRebornConfig {
    public static boolean quantumSuitEnableFlight = true;

    private TechRebornConfig() {}
}
