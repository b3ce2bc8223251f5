// Stand-in for Minecraft's RecipeManager (class_1863): a few vanilla smelting recipes plus every recipe file
// under data/<ns>/recipe/ on the class path whose serializer is registered; crafting takes from the grid.
package net.minecraft;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Optional;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public class class_1863 {
    private List<class_8786<?>> recipes;

    /**
     * Recipes are loaded from the class path once, on first use. The game instead fills the
     * manager from data packs on every resource reload.
     */
    private List<class_8786<?>> recipes() {
        if (recipes != null) return recipes;
        recipes = new ArrayList<>();
        smelt("glass", class_1802.field_8858, class_1802.field_8280);
        smelt("stone", class_1802.field_20412, class_1802.field_20391);
        smelt("iron_ingot", class_1802.field_8599, class_1802.field_8620);
        try {
            Enumeration<URL> roots = class_1863.class.getClassLoader().getResources("data");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("file")) {
                    Path dir = Path.of(root.toURI());
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path p : files.filter(this::isRecipe).toList()) load(dir.relativize(p).toString().replace('\\', '/'), Files.newInputStream(p));
                    }
                } else if (root.getProtocol().equals("jar")) {
                    String jar = root.getPath().substring(5, root.getPath().indexOf('!'));
                    try (JarFile file = new JarFile(jar)) {
                        for (var e : file.stream().filter(e -> isRecipe(Path.of(e.getName()))).toList()) {
                            load(e.getName().substring(5), file.getInputStream(e));
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Couldn't load recipes", e);
        }
        return recipes;
    }

    private boolean isRecipe(Path p) {
        // Only files directly inside a folder named recipe count. The game also reads subfolders,
        // giving ids with a path such as ns:folder/name.
        return p.toString().endsWith(".json") && p.getParent() != null && p.getParent().getFileName().toString().equals("recipe");
    }

    /** rel is "ns/recipe/name.json" below data/. */
    private void load(String rel, InputStream in) throws java.io.IOException {
        try (in) {
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            class_1865<?> serializer = class_7923.field_41189.method_10223(class_2960.method_60654(json.get("type").getAsString()));
            // A type with no registered serializer is skipped without notice, whereas the game
            // logs a parsing error for such a file.
            if (serializer == null) return;
            String[] parts = rel.split("/");
            recipes.add(new class_8786<>(class_2960.method_60655(parts[0], parts[2].replace(".json", "")), serializer.read(json)));
        }
    }

    private void smelt(String id, class_1792 input, class_1792 output) {
        recipes.add(new class_8786<>(class_2960.method_60656(id), new class_3861(class_1856.method_8091(input), new class_1799(output))));
    }

    @SuppressWarnings("unchecked")
    public <I extends class_9695, T extends class_1860> Optional<class_8786<T>> method_8132(class_3956<T> type, I input, class_1937 world) {
        for (class_8786<?> r : recipes()) {
            if (r.comp_1933().method_17716() == type && r.comp_1933().method_8115(input, world)) return Optional.of((class_8786<T>) r);
        }
        return Optional.empty();
    }

    public Optional<class_8786<?>> get(class_2960 id) { return recipes().stream().filter(r -> r.comp_1932().equals(id)).findFirst(); }

    /** Takes the result from a crafting grid: one of each ingredient is used and remainders are put back. */
    public class_1799 craft(class_1937 world, class_9694 grid) {
        // In the game, taking ingredients and putting back remainders happens in the crafting
        // result slot, not in the recipe manager.
        Optional<class_8786<class_1860>> found = method_8132(class_3956.field_17545, grid, world);
        if (found.isEmpty() || !found.get().comp_1933().method_8113(grid.method_59991(), grid.method_59992())) return class_1799.field_8037;
        class_1860 recipe = found.get().comp_1933();
        class_1799 result = recipe.method_8116(grid, world.method_30349());
        class_2371<class_1799> remainders = recipe.method_8111(grid);
        for (int i = 0; i < grid.method_59983(); i++) {
            class_1799 s = grid.stacks().get(i);
            class_1799 rest = remainders.get(i);
            if (!s.method_7960()) s.method_7934(1);
            if (s.method_7960()) grid.stacks().set(i, rest.method_7960() ? class_1799.field_8037 : rest);
            else if (class_1799.method_31577(s, rest)) s.method_7933(rest.method_7947());
        }
        return result;
    }
}
