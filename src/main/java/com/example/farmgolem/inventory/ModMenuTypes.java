/*
 * Registers the menu type under the id farmgolem:farm_golem when the class initializes, with
 * FarmGolemMenu.clientConstructor as its factory.
 */
package com.example.farmgolem.inventory;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7701;
import net.minecraft.class_7923;

public class ModMenuTypes {
    public static final class_3917<FarmGolemMenu> FARM_GOLEM_MENU = class_2378.method_10230(
        class_7923.field_41187,
        class_2960.method_60655("farmgolem", "farm_golem"),
        new class_3917<>(FarmGolemMenu::clientConstructor, class_7701.field_40183)
    );
    
    /**
     * The body is empty; calling it only forces class initialization, which runs the registration
     * above.
     */
    public static void register() {
    }
}
