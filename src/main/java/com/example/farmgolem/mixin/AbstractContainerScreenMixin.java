/*
 * Paints a lapis texture into empty slots as a container screen draws them, but only when the
 * screen's menu is a FarmGolemMenu and the slot's container is not a class_1661, so only the
 * golem's own storage slots get the placeholder.
 */
package com.example.farmgolem.mixin;

import com.example.farmgolem.inventory.FarmGolemMenu;

import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_465.class)
public class AbstractContainerScreenMixin {
    private static final class_2960 LAPIS_ICON = class_2960.method_60656("textures/item/lapis_lazuli.png");

    @Inject(method = "method_2385(Lnet/minecraft/class_332;Lnet/minecraft/class_1735;)V",
            at = @At("HEAD"))
    private void renderSlotIcon(class_332 guiGraphics, class_1735 slot, CallbackInfo ci) {
        // The double cast through Object is needed because the mixin class is not a class_465 at
        // compile time; at run time this code runs inside the target class.
        class_465<?> screen = (class_465<?>) (Object) this;
        // Draw a lapis placeholder in the golem's empty storage slots
        if (screen.method_17577() instanceof FarmGolemMenu && slot.method_7677().method_7960() && !(slot.field_7871 instanceof class_1661)) {
            int x = slot.field_7873;
            int y = slot.field_7872;
            guiGraphics.method_70845(LAPIS_ICON, x, y, 0, 0, 16.0F, 16.0F, 16.0F, 16.0F);
        }
    }
}
