// Stand-in for Minecraft's CarvedPumpkinBlock (class_2276): declares its own added hook, the target of the mod's mixin.
package net.minecraft;

public class class_2276 extends class_2248 {
    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        super.method_9615(state, world, pos, oldState, notify);
    }
}
