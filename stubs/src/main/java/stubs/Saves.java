// The host's saving (stands in for the game's entity save/load): the server world's entities as JSON, attachments through their codecs.
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_7923;

public final class Saves {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private Saves() {
    }

    /** Writes every live entity but the player: type, uuid, position and its persistent attachments. */
    public static void save(Path path) throws IOException {
        // Only type, uuid, position and persistent attachments are written. The game's own entity
        // save also keeps the rest of an entity's state, such as its health and custom name.
        List<Map<String, Object>> entities = Host.entities().stream().filter(e -> !(e instanceof class_1657) && e.method_5805()).map(entity -> {
            Map<String, Object> attachments = new LinkedHashMap<>();
            entity.getAttachments().forEach((type, value) -> {
                if (type.isPersistent()) {
                    attachments.put(type.identifier().toString(), encode(type, value));
                }
            });
            Map<String, Object> tree = new LinkedHashMap<>();
            tree.put("type", entity.getType().toString());
            tree.put("uuid", entity.method_5667().toString());
            tree.put("pos", List.of(entity.method_23317(), entity.method_23318(), entity.method_23321()));
            tree.put("attachments", attachments);
            return tree;
        }).toList();
        Files.writeString(path, GSON.toJson(entities));
        System.out.println("[save] " + entities.size() + " entities to " + path);
    }

    /** Removes every entity but the player, then spawns the saved ones anew (ENTITY_LOAD fires for each). */
    public static void load(Path path) throws IOException {
        List<?> trees = GSON.fromJson(Files.readString(path), List.class);
        class_3218 world = Host.server.getOverworld();
        world.getEntities().removeIf(entity -> {
            if (!(entity instanceof class_1657)) {
                entity.method_31472();
            }
            return !(entity instanceof class_1657);
        });
        for (Object element : trees) {
            Map<?, ?> tree = (Map<?, ?>) element;
            class_1299<?> type = class_7923.field_41177.get(class_2960.parse((String) tree.get("type")));
            if (type == null) {
                System.out.println("[load] unknown entity type " + tree.get("type") + ", left out");
                continue;
            }
            class_1297 entity = type.method_5883(world, class_3730.LOAD);
            entity.setUuid(UUID.fromString((String) tree.get("uuid")));
            List<?> pos = (List<?>) tree.get("pos");
            entity.method_5814(((Number) pos.get(0)).doubleValue(), ((Number) pos.get(1)).doubleValue(), ((Number) pos.get(2)).doubleValue());
            Map<?, ?> attachments = (Map<?, ?>) tree.get("attachments");
            if (attachments != null) {
                attachments.forEach((id, value) -> {
                    AttachmentType<?> attachment = AttachmentRegistry.get(class_2960.parse((String) id));
                    try {
                        if (attachment == null || !attachment.isPersistent()) {
                            throw new IllegalArgumentException("no persistent attachment with this id");
                        }
                        decodeInto(entity, attachment, value);
                    } catch (RuntimeException e) {
                        System.out.println("[load] " + type + " " + entity.method_5667() + ": attachment " + id + " left out: " + e.getMessage());
                    }
                });
            }
            world.method_8649(entity);
        }
        System.out.println("[load] " + trees.size() + " entities from " + path);
    }

    @SuppressWarnings("unchecked")
    private static <A> Object encode(AttachmentType<A> type, Object value) {
        return type.persistenceCodec().encode((A) value);
    }

    private static <A> void decodeInto(class_1297 entity, AttachmentType<A> type, Object tree) {
        entity.setAttached(type, type.persistenceCodec().decode(tree));
    }
}
