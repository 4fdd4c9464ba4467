/*
 * Builds a golem when a field_10147 block is placed on the server and completes a two-row,
 * three-column pattern. The placement hook matches the pattern around the placed position. On a
 * match it removes the matched blocks, spawns a new FarmGolemEntity at the middle cell of the
 * second row and sends a burst of particles. The pattern is built once per block instance and
 * reused through getFarmGolemPattern.
 */
package com.example.farmgolem.mixin;

import com.example.farmgolem.FarmGolemMod;
import com.example.farmgolem.entity.FarmGolemEntity;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2276;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2694;
import net.minecraft.class_2697;
import net.minecraft.class_2700;
import net.minecraft.class_2715;
import net.minecraft.class_3218;
import net.minecraft.class_3730;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_2276.class)
public class CarvedPumpkinBlockMixin {
    /**
     * Cached pattern, null until getFarmGolemPattern first builds it; as a mixin field it belongs
     * to each class_2276 instance.
     */
    private class_2700 farmGolemPattern;

    @Inject(method = "method_9615(Lnet/minecraft/class_2680;Lnet/minecraft/class_1937;Lnet/minecraft/class_2338;Lnet/minecraft/class_2680;Z)V", at = @At("HEAD"))
    private void checkFarmGolemSpawn(class_2680 state, class_1937 level, class_2338 pos, class_2680 oldState, boolean isMoving, CallbackInfo ci) {
        // Only the server side spawns, and only when the placed state is the pattern's '^' block,
        // so any other placement skips the pattern search.
        if (!level.method_8608() && state.method_26204() == class_2246.field_10147) {
            class_2700.class_2702 patternMatch = getFarmGolemPattern().method_11708(level, pos);

            if (patternMatch != null) {
                // Entity creation can give null, and then the matched blocks are left in place.
                FarmGolemEntity golem = FarmGolemMod.FARM_GOLEM.method_5883(level, class_3730.field_16471);
                if (golem != null) {

                    // Walks every cell of the match; with the rows "^GC" and "SR_", i runs 0 to 2
                    // across and j runs 0 to 1 down, so (0,1) is the 'S' cell and (2,1) is the '_'
                    // cell.
                    for (int i = 0; i < getFarmGolemPattern().method_11710(); ++i) {
                        for (int j = 0; j < getFarmGolemPattern().method_11713(); ++j) {
                            class_2694 blockInWorld = patternMatch.method_11717(i, j, 0);
                            // The wildcard cell (2, 1) is no part of the golem; its block stays.
                            if (!blockInWorld.method_11681().method_26215() && !(i == 2 && j == 1)) {
                                // Each cleared cell gets the default state of field_10124 with
                                // flag 2, and level event 2001 is raised for the state that was
                                // there.
                                level.method_8652(blockInWorld.method_11683(), class_2246.field_10124.method_9564(), 2);
                                level.method_20290(2001, blockInWorld.method_11683(), class_2248.method_9507(blockInWorld.method_11681()));
                            }
                        }
                    }

                    // The golem stands on cell (1,1), the 'R' cell, centred by the 0.5 offsets on
                    // x and z and raised 0.05 above the block's base.
                    class_2338 spawnPos = patternMatch.method_11717(1, 1, 0).method_11683();
                    golem.method_5814(spawnPos.method_10263() + 0.5D, spawnPos.method_10264() + 0.05D, spawnPos.method_10260() + 0.5D);
                    golem.method_36456(0.0F);
                    golem.method_36457(0.0F);
                    level.method_8649(golem);

                    // Spawn particles, sent from the server world to its players
                    for (int k = 0; k < 120; ++k) {
                        ((class_3218) level).method_14199(class_2398.field_28013,
                                spawnPos.method_10263() + level.field_9229.method_43058(),
                                spawnPos.method_10264() + level.field_9229.method_43058() * 3.9D,
                                spawnPos.method_10260() + level.field_9229.method_43058(),
                                1, 0.0D, 0.0D, 0.0D, 0.0D);
                    }

                }
            }
        }
    }

    /**
     * Builds the pattern on the first call and returns the same instance afterwards; '_' accepts
     * any state, so that cell never stops a match.
     */
    private class_2700 getFarmGolemPattern() {
        if (farmGolemPattern == null) {
            farmGolemPattern = class_2697.method_11701()
                    .method_11702("^GC", "SR_")
                    .method_11700('^', class_2694.method_11678(class_2715.method_11758(class_2246.field_10147)))
                    .method_11700('G', class_2694.method_11678(class_2715.method_11758(class_2246.field_10219)))
                    .method_11700('C', class_2694.method_11678(class_2715.method_11758(class_2246.field_17563)))
                    .method_11700('S', class_2694.method_11678(class_2715.method_11758(class_2246.field_10340)))
                    .method_11700('R', class_2694.method_11678(class_2715.method_11758(class_2246.field_10474)))
                    .method_11700('_', class_2694.method_11678(state -> true))
                    .method_11704();
        }
        return farmGolemPattern;
    }
}
