// Stand-in for Minecraft's NamedScreenHandlerFactory (class_3908): a menu factory with a title.
package net.minecraft;

public interface class_3908 extends ScreenHandlerFactory {
    class_2561 getDisplayName();
}
