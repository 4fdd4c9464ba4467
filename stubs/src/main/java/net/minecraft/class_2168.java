// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command, with what permission level.
package net.minecraft;

import java.util.function.Supplier;

public class class_2168 {
    private final class_3222 player;
    private final int level;

    public class_2168(class_3222 player, int level) {
        this.player = player;
        this.level = level;
    }

    public boolean method_9259(int required) {
        return level >= required;
    }

    public class_3222 method_44023() {
        return player;
    }

    /**
     * Ignores broadcastToOps and only prints the text, unlike Minecraft, which can also notify
     * operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println("[chat] " + feedback.get().getString());
    }

    public void method_9213(class_2561 message) {
        System.out.println("[chat] " + message.getString());
    }
}
