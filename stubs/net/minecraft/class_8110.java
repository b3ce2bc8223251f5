// Stand-in for Minecraft's DamageType (class_8110), with the damage-type tags it is in.
package net.minecraft;

import java.util.Set;

public record class_8110(String id, Set<class_2960> tags) {
}
