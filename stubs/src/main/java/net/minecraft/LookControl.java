// Stand-in for Minecraft's LookControl: remembers where the mob looks.
package net.minecraft;

public class LookControl {
    private double x;
    private double y;
    private double z;

    public void method_20248(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
