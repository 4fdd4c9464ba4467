// Stand-in for Fabric API's CommandRegistrationCallback: fired as the server starts, to add commands.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2168;
import net.minecraft.class_2170;

@FunctionalInterface
public interface CommandRegistrationCallback {
    Event<CommandRegistrationCallback> EVENT = new Event<>(listeners -> (dispatcher, access, environment) ->
            listeners.forEach(l -> l.register(dispatcher, access, environment)));

    void register(CommandDispatcher<class_2168> dispatcher, class_2170.RegistryAccess registryAccess, class_2170.RegistrationEnvironment environment);
}
