// Stand-in for Minecraft's BlockPattern (class_2700): finds its upright pattern around a position, in any horizontal facing.
package net.minecraft;

import java.util.function.Predicate;

public class class_2700 {
    private static final Direction[] HORIZONTAL = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};

    /** Indexed [depth k][row j][column i]; rows run downwards. */
    private final Predicate<class_2694>[][][] cells;

    class_2700(Predicate<class_2694>[][][] cells) {
        this.cells = cells;
    }

    public int method_11710() {
        return cells[0][0].length;
    }

    public int method_11713() {
        return cells[0].length;
    }

    /** The match in which the given position is one of the pattern's cells, or null. */
    public class_2702 method_11708(class_4538 world, class_2338 pos) {
        for (int f = 0; f < HORIZONTAL.length; f++) {
            Direction forwards = HORIZONTAL[f];
            Direction right = HORIZONTAL[(f + 1) % HORIZONTAL.length];
            for (int k = 0; k < cells.length; k++) {
                for (int j = 0; j < method_11713(); j++) {
                    for (int i = 0; i < method_11710(); i++) {
                        class_2338 origin = pos.method_10069(
                                -right.dx * i - forwards.dx * k, j, -right.dz * i - forwards.dz * k);
                        class_2702 match = new class_2702(world, origin, right, forwards);
                        if (matches(match)) {
                            return match;
                        }
                    }
                }
            }
        }
        return null;
    }

    private boolean matches(class_2702 match) {
        for (int k = 0; k < cells.length; k++) {
            for (int j = 0; j < method_11713(); j++) {
                for (int i = 0; i < method_11710(); i++) {
                    if (!cells[k][j][i].test(match.method_11717(i, j, k))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** Stand-in for BlockPattern.Result: the matched pattern's placement in the world. */
    public static class class_2702 {
        private final class_4538 world;
        private final class_2338 origin;
        private final Direction right;
        private final Direction forwards;

        class_2702(class_4538 world, class_2338 origin, Direction right, Direction forwards) {
            this.world = world;
            this.origin = origin;
            this.right = right;
            this.forwards = forwards;
        }

        /** The cell i along the pattern's width, j down its rows and k along its depth. */
        public class_2694 method_11717(int i, int j, int k) {
            return new class_2694(world, origin.method_10069(right.dx * i + forwards.dx * k, -j, right.dz * i + forwards.dz * k));
        }
    }
}
