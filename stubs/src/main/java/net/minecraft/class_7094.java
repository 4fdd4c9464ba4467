// Stand-in for Minecraft's AnimationState (class_7094): whether an animation runs and the age it started at.
package net.minecraft;

public class class_7094 {
    private int startTick = Integer.MIN_VALUE;

    public void method_41324(int age) {
        if (!isRunning()) {
            startTick = age;
        }
    }

    public void method_41325() {
        startTick = Integer.MIN_VALUE;
    }

    public void method_61401(class_7094 other) {
        startTick = other.startTick;
    }

    public boolean isRunning() {
        return startTick != Integer.MIN_VALUE;
    }

    public int getStartTick() {
        return startTick;
    }
}
