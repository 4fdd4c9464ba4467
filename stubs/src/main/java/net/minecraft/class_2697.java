// Stand-in for Minecraft's BlockPatternBuilder (class_2697): aisles of rows of characters, each bound to a predicate.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_2697 {
    private final List<String[]> aisles = new ArrayList<>();
    /**
     * Starts empty, unlike Minecraft's builder, which binds ' ' to a predicate matching any block.
     */
    private final Map<Character, Predicate<class_2694>> predicates = new HashMap<>();

    public static class_2697 method_11701() {
        return new class_2697();
    }

    /**
     * Does not check row counts or lengths, as Minecraft's aisle method does.
     */
    public class_2697 method_11702(String... rows) {
        aisles.add(rows);
        return this;
    }

    public class_2697 method_11700(char key, Predicate<class_2694> predicate) {
        predicates.put(key, predicate);
        return this;
    }

    public class_2700 method_11704() {
        int height = aisles.get(0).length;
        int width = aisles.get(0)[0].length();
        @SuppressWarnings("unchecked")
        Predicate<class_2694>[][][] cells = new Predicate[aisles.size()][height][width];
        for (int k = 0; k < aisles.size(); k++) {
            for (int j = 0; j < height; j++) {
                for (int i = 0; i < width; i++) {
                    char key = aisles.get(k)[j].charAt(i);
                    if (!predicates.containsKey(key)) {
                        throw new IllegalStateException("No predicate for '" + key + "'");
                    }
                    cells[k][j][i] = predicates.get(key);
                }
            }
        }
        return new class_2700(cells);
    }
}
