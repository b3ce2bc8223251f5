// Stand-in for Minecraft's Registries (class_7923): the built-in registries.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>("block", "minecraft:air");
    public static final class_2378<class_1792> field_41178 = new class_2378<>("item", "minecraft:air");
    public static final class_2378<class_3611> field_41173 = new class_2378<>("fluid", "minecraft:empty");
    public static final class_2378<class_2591<?>> field_41181 = new class_2378<>("block_entity_type", null);
    public static final class_2378<class_1299<?>> field_41177 = new class_2378<>("entity_type", null);
    public static final class_2378<class_3917<?>> field_41187 = new class_2378<>("menu", null);
    public static final class_2378<class_1865<?>> field_41189 = new class_2378<>("recipe_serializer", null);
    public static final class_2378<class_3414> field_41172 = new class_2378<>("sound_event", null);
    public static final class_2378<class_1761> field_44687 = new class_2378<>("item_group", null);
    public static final class_2378<class_9331<?>> field_49658 = new class_2378<>("data_component_type", null);
    public static final class_2378<class_1741> field_48976 = new class_2378<>("armor_material", null);

    static {
        // vanilla content registers itself on first touch
        for (String c : new String[]{"class_2246", "class_3612", "class_1802"}) {
            try {
                // Unlike the game, where a separate bootstrap step loads vanilla content, the
                // first use of this class does it here. The registry fields above are already set
                // when that content registers.
                Class.forName("net.minecraft." + c);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private class_7923() {}
}
