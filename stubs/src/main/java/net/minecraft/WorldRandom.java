// Stand-in for Minecraft's Random (world and entity random): the three draws the mod calls.
package net.minecraft;

import java.util.Random;

public class WorldRandom {
    private final Random random = new Random();

    public int method_43048(int bound) {
        return random.nextInt(bound);
    }

    public float method_43057() {
        return random.nextFloat();
    }

    public double method_43058() {
        return random.nextDouble();
    }

    public void setSeed(long seed) {
        random.setSeed(seed);
    }
}
