// The host's console: each line is one player action or look (see shared/host.md); output goes to standard output.
package stubs;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.Direction;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2168;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7094;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class Console {
    private Console() {
    }

    public static void run(InputStream in) throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        for (String line; (line = reader.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.equals("quit")) {
                break;
            }
            try {
                execute(line);
            } catch (RuntimeException e) {
                System.out.println("[error] " + line + ": " + e);
            }
        }
        System.exit(0);
    }

    public static void execute(String line) throws Exception {
        class_3222 player = Host.player;
        class_3218 world = Host.server.getOverworld();
        if (line.startsWith("/")) {
            Host.server.getCommandManager().execute(new class_2168(player, player.getPermissionLevel()), line.substring(1));
            return;
        }
        String[] a = line.split("\\s+");
        switch (a[0]) {
            case "tick" -> Host.tick(Integer.parseInt(a[1]));
            case "wait" -> ClientConsole.waitMs(Long.parseLong(a[1]));
            case "setblock" -> {
                class_2680 state = class_2680.parse(a[4]);
                if (state == null) {
                    System.out.println("Unknown block " + a[4]);
                } else {
                    world.method_8652(pos(a, 1), state, 3);
                }
            }
            case "block" -> System.out.println(pos(a, 1) + ": " + world.method_8320(pos(a, 1)));
            case "hold" -> player.setMainHandStack(stack(a, 1));
            case "give" -> player.getInventory().insertStack(stack(a, 1));
            case "use" -> {
                class_1799 held = player.method_5998(class_1268.MAIN_HAND);
                // Only the held item's method_7884 is called with this context. In the game, a
                // right-click on a block first fires Fabric's UseBlockCallback and lets the
                // clicked block handle the use before the item gets it.
                class_1838 context = new class_1838(player, class_1268.MAIN_HAND, world, pos(a, 1), Direction.byName(a[4]));
                System.out.println("[use] " + held.method_7909().method_7884(context));
            }
            case "interact" -> interact(player, world);
            case "render" -> ClientConsole.render();
            case "sneak" -> player.setSneaking(a[1].equals("on"));
            case "creative" -> player.setCreative(a[1].equals("on"));
            case "op" -> player.setPermissionLevel(Integer.parseInt(a[1]));
            case "time" -> world.setTimeOfDay(Long.parseLong(a[1]));
            case "drop" -> world.method_8649(new class_1542(world, Double.parseDouble(a[3]), Double.parseDouble(a[4]), Double.parseDouble(a[5]), stack(a, 1)));
            case "golem" -> {
                for (class_1297 entity : world.getEntities()) {
                    if (entity instanceof class_1308 && !entity.getType().toString().startsWith("minecraft:")) {
                        printEntity(entity);
                    }
                }
            }
            case "chest" -> {
                class_2586 blockEntity = world.method_8321(pos(a, 1));
                if (blockEntity instanceof class_1263 inventory) {
                    printSlots(inventory);
                } else {
                    System.out.println("No container at " + pos(a, 1));
                }
            }
            case "slots" -> {
                class_1703 menu = openMenu(player);
                for (int i = 0; i < menu.field_7761.size(); i++) {
                    class_1799 stack = menu.method_7611(i).method_7677();
                    if (!stack.method_7960()) {
                        System.out.println("  " + i + " " + stack.method_7909() + " " + stack.method_7947());
                    }
                }
            }
            case "move" -> System.out.println("[move] " + (openMenu(player).moveStack(player, Integer.parseInt(a[1]), Integer.parseInt(a[2])) ? "done" : "refused"));
            case "shift" -> openMenu(player).quickMove(player, Integer.parseInt(a[1]));
            case "close" -> player.closeHandledScreen();
            case "screen" -> ClientConsole.screen();
            case "tab" -> {
                // The entries start empty here. In Fabric, a listener of this event sees the tab's
                // own items already listed and can place its items relative to them.
                FabricItemGroupEntries entries = new FabricItemGroupEntries();
                ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.ITEM_GROUP, class_2960.parse(a[1]))).invoker().modifyEntries(entries);
                entries.getItems().forEach(item -> System.out.println("  " + item));
            }
            case "save" -> Saves.save(java.nio.file.Path.of(a[1]));
            case "load" -> Saves.load(java.nio.file.Path.of(a[1]));
            default -> System.out.println("Unknown line: " + line);
        }
    }

    private static class_2338 pos(String[] a, int from) {
        return new class_2338(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static class_1799 stack(String[] a, int from) {
        class_1792 item = class_7923.field_41178.get(class_2960.parse(a[from]));
        if (item == null) {
            throw new IllegalArgumentException("Unknown item " + a[from]);
        }
        return new class_1799(item, a.length > from + 1 ? Integer.parseInt(a[from + 1]) : 1);
    }

    private static class_1703 openMenu(class_3222 player) {
        if (player.currentScreenHandler == null) {
            throw new IllegalStateException("No menu is open");
        }
        return player.currentScreenHandler;
    }

    /** Right-clicks the nearest entity: Fabric's UseEntityCallback first, then the mob's own interaction. */
    private static void interact(class_3222 player, class_3218 world) {
        Optional<class_1297> nearest = world.getEntities().stream().filter(e -> !(e instanceof class_1657) && e.method_5805())
                .min(Comparator.comparingDouble(e -> e.method_24515().method_10262(player.method_24515())));
        if (nearest.isEmpty()) {
            System.out.println("[interact] no entity");
            return;
        }
        class_1297 entity = nearest.get();
        // The callback fires once, with a null hit result. Fabric fires it for both kinds of
        // entity right-click: the one aimed at a point on the entity, with an EntityHitResult, and
        // the plain one, with null.
        class_1269 result = UseEntityCallback.EVENT.invoker().interact(player, world, class_1268.MAIN_HAND, entity, null);
        if (result == class_1269.field_5811 && entity instanceof class_1308 mob) {
            result = mob.interact(player, class_1268.MAIN_HAND);
        }
        System.out.println("[interact] " + entity.getType() + " " + result);
    }

    private static void printEntity(class_1297 entity) throws IllegalAccessException {
        System.out.printf("%s %s at %.2f %.2f %.2f tracked=%s%n", entity.getType(), entity.method_5667(),
                entity.method_23317(), entity.method_23318(), entity.method_23321(), entity.getDataTracker().getValues());
        for (Field field : entity.getClass().getDeclaredFields()) {
            if (field.getType() == class_2338.class && !Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                System.out.println("  " + field.getName() + "=" + field.get(entity));
            }
        }
        for (Map.Entry<AttachmentType<?>, Object> attachment : entity.getAttachments().entrySet()) {
            System.out.println("  " + attachment.getKey().identifier() + ":" + fields(attachment.getValue()));
            for (Field field : attachment.getValue().getClass().getFields()) {
                if (field.get(attachment.getValue()) instanceof class_1263 inventory) {
                    printSlots(inventory);
                }
            }
        }
    }

    /** The public instance fields of an object as " name=value" (inventories left out, animation states as started@tick). */
    static String fields(Object object) throws IllegalAccessException {
        StringBuilder text = new StringBuilder();
        for (Field field : object.getClass().getFields()) {
            Object value = field.get(object);
            if (!Modifier.isStatic(field.getModifiers()) && !(value instanceof class_1263)) {
                if (value instanceof class_7094 animation) {
                    value = animation.isRunning() ? "started@" + animation.getStartTick() : "stopped";
                }
                text.append(' ').append(field.getName()).append('=').append(value);
            }
        }
        return text.toString();
    }

    private static void printSlots(class_1263 inventory) {
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (!stack.method_7960()) {
                System.out.println("  slot " + i + ": " + stack.method_7909() + " x" + stack.method_7947());
            }
        }
    }
}
