// Stand-in for Minecraft's ItemGroup: only its registry keys are used (see class_7706 and ItemGroupEvents).
package net.minecraft;

public final class ItemGroup {
    private ItemGroup() {
    }
}
