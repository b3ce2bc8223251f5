// Stand-in for Minecraft's CraftingRecipeCategory (class_7710).
package net.minecraft;

public enum class_7710 {
    field_40251, field_40252, field_40253, field_40254;

    static class_7710 byName(String name) {
        return switch (name) {
            case "building" -> field_40251;
            case "redstone" -> field_40252;
            case "equipment" -> field_40253;
            default -> field_40254;
        };
    }
}
