/*
 * Targets class_1439 with an empty mixin that adds and injects nothing.
 */
package com.example.farmgolem.mixin;

import net.minecraft.class_1439;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_1439.class)
public class FarmGolemInteractionMixin {
}
