// Stand-in for Minecraft's TrackedDataHandlerRegistry (class_2943): the handler for integers.
package net.minecraft;

public final class class_2943 {
    public static final Handler<Integer> field_13327 = new Handler<>();

    /** Stand-in for a tracked-data handler; values here are plain Java objects. */
    public static final class Handler<T> {
    }
}
