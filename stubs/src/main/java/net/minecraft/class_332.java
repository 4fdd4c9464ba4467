// Stand-in for Minecraft's DrawContext (class_332): records and prints each drawing call instead of drawing.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_332 {
    private final List<String> calls = new ArrayList<>();

    public List<String> getCalls() {
        return calls;
    }

    private void record(String call) {
        calls.add(call);
        System.out.println("[draw] " + call);
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        record(String.format("fill %d %d %d %d %08X", x1, y1, x2, y2, color));
    }

    public void method_51738(int x1, int x2, int y, int color) {
        record(String.format("hline %d %d %d %08X", x1, x2, y, color));
    }

    public void method_51742(int x, int y1, int y2, int color) {
        record(String.format("vline %d %d %d %08X", x, y1, y2, color));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        record(String.format("item %s %d %d", stack.method_7909(), x, y));
    }

    public void method_70845(class_2960 texture, int x1, int y1, int x2, int y2, float u1, float u2, float v1, float v2) {
        // The u and v arguments are ignored, while Minecraft uses them to pick the texture region.
        record(String.format("texture %s %d %d %d %d", texture, x1, y1, x2, y2));
    }
}
