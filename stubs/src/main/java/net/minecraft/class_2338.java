// Stand-in for Minecraft's BlockPos (class_2338), with the Vec3i members the mod calls: an immutable integer position.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2338 {
    public static final class_2338 ORIGIN = new class_2338(0, 0, 0);

    private final int x;
    private final int y;
    private final int z;

    public class_2338(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static class_2338 ofFloored(double x, double y, double z) {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public int method_10263() {
        return x;
    }

    public int method_10264() {
        return y;
    }

    public int method_10260() {
        return z;
    }

    public class_2338 method_10069(int dx, int dy, int dz) {
        return new class_2338(x + dx, y + dy, z + dz);
    }

    public class_2338 method_10084() {
        return method_10069(0, 1, 0);
    }

    public class_2338 method_10074() {
        return method_10069(0, -1, 0);
    }

    public class_2338 method_10093(Direction direction) {
        return method_10069(direction.dx, direction.dy, direction.dz);
    }

    public class_2338 method_10062() {
        return this;
    }

    public double method_10262(class_2338 other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean method_19771(class_2338 other, double distance) {
        return method_10262(other) < distance * distance;
    }

    /** Every position in the box spanned by the two corners, x fastest, then z, then y. */
    public static Iterable<class_2338> method_10097(class_2338 a, class_2338 b) {
        // Fills a list with new positions and steps z before y, unlike Minecraft, which lazily
        // yields one reused mutable position and steps y before z.
        List<class_2338> all = new ArrayList<>();
        for (int y = Math.min(a.y, b.y); y <= Math.max(a.y, b.y); y++) {
            for (int z = Math.min(a.z, b.z); z <= Math.max(a.z, b.z); z++) {
                for (int x = Math.min(a.x, b.x); x <= Math.max(a.x, b.x); x++) {
                    all.add(new class_2338(x, y, z));
                }
            }
        }
        return all;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2338 p && p.x == x && p.y == y && p.z == z;
    }

    @Override
    public int hashCode() {
        return (y * 31 + z) * 31 + x;
    }

    @Override
    public String toString() {
        return x + " " + y + " " + z;
    }
}
