// The host's game: starts the mods' entrypoints, the integrated server and the client, lets the player join, and ticks.
package stubs;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.ServerPlayNetworkHandler;
import net.minecraft.class_1297;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

public final class Host {
    public static MinecraftServer server;
    public static class_310 client;
    public static class_3222 player;

    private Host() {
    }

    public static void start(List<String> modIds, List<String> mainEntrypoints, List<String> clientEntrypoints) throws Exception {
        List<String> namespaces = new ArrayList<>(modIds);
        namespaces.add(0, "minecraft");
        for (String namespace : namespaces) {
            try (InputStream in = Host.class.getClassLoader().getResourceAsStream("assets/" + namespace + "/lang/en_us.json")) {
                if (in != null) {
                    class_2561.loadLanguage(in);
                }
            }
        }
        for (String bootstrap : List.of("net.minecraft.class_2246", "net.minecraft.class_1802", "net.minecraft.class_1299", "net.minecraft.class_3917")) {
            Class.forName(bootstrap, true, Host.class.getClassLoader());
        }
        for (String entrypoint : mainEntrypoints) {
            ((ModInitializer) newInstance(entrypoint)).onInitialize();
        }
        for (String entrypoint : clientEntrypoints) {
            ((ClientModInitializer) newInstance(entrypoint)).onInitializeClient();
        }

        server = new MinecraftServer();
        CommandRegistrationCallback.EVENT.invoker().register(server.getCommandManager().getDispatcher(),
                new class_2170.RegistryAccess(), class_2170.RegistrationEnvironment.INTEGRATED);
        class_3218 world = server.getOverworld();
        player = new class_3222(world);
        player.method_5814(0.5, 64, 0.5);
        client = new class_310(server, player);
        server.getPlayers().add(player);
        world.method_8649(player);
        // The sender given to JOIN listeners here has no behaviour of its own. In Fabric, the
        // sender passed to JOIN delivers packets to the joining client.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(new ServerPlayNetworkHandler(player), new PacketSender() { }, server);
    }

    private static Object newInstance(String className) throws Exception {
        return Class.forName(className, true, Host.class.getClassLoader()).getConstructor().newInstance();
    }

    /** One game tick: the server, then the client. */
    public static void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            client.tick();
        }
    }

    /** Clears the world back to the flat ground with only the player, at its start position, holding nothing. */
    public static void reset() {
        player.closeHandledScreen();
        server.getOverworld().clear();
        client.field_1687.clear();
        server.getOverworld().getEntities().add(player);
        player.method_5814(0.5, 64, 0.5);
        player.getInventory().method_5448();
        player.setSneaking(false);
        player.setCreative(false);
        player.setPermissionLevel(0);
    }

    public static List<class_1297> entities() {
        return server.getOverworld().getEntities();
    }
}
