// Stand-in for Fabric API's PlayerLookup: the players that track an entity (those within tracking range of it).
package net.fabricmc.fabric.api.networking.v1;

import java.util.Collection;

import net.minecraft.class_1297;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class PlayerLookup {
    /** How far from a player the entities are that its client holds. */
    public static final double TRACKING_RANGE = 128.0;

    public static Collection<class_3222> tracking(class_1297 entity) {
        if (!(entity.method_73183() instanceof class_3218 world)) {
            throw new IllegalArgumentException("Only server-side entities are tracked");
        }
        return world.method_8503().getPlayers().stream().filter(player -> isTracking(player, entity)).toList();
    }

    public static boolean isTracking(class_3222 player, class_1297 entity) {
        double dx = player.method_23317() - entity.method_23317();
        double dz = player.method_23321() - entity.method_23321();
        return player != entity && Math.max(Math.abs(dx), Math.abs(dz)) <= TRACKING_RANGE;
    }
}
