/*
 * Defines the golem's per-entity data and registers it as a Fabric attachment that is created on
 * first access, saved through a Mojang Codec and copied on death. The codec writes only the
 * inventory, the work state name, the work timer and the composter level, so animation and
 * delivery fields return to their defaults after a load. Decoding accepts either the indexed slot
 * list or an older ordered list, and the inventory subclass decides, per slot index, which items
 * method_5437 admits.
 */
package com.example.farmgolem.entity;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.class_1277;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2960;

public class FarmGolemAttachment {

    /**
     * The initializer supplies a fresh GolemData to any entity that has none, which
     * FarmGolemEntity.getData relies on.
     */
    public static final AttachmentType<GolemData> GOLEM_DATA =
            AttachmentRegistry.<GolemData>builder()
                    .persistent(GolemData.CODEC)
                    .initializer(GolemData::new)
                    .copyOnDeath()
                    .buildAndRegister(class_2960.method_60655("farmgolem", "golem_data"));

    public static class GolemData {
        /**
         * Built as FarmGolemInventory so the per-slot rules apply to indices 0 to 17.
         */
        public class_1277 inventory = new FarmGolemInventory(18);

        public GolemWorkState workState = GolemWorkState.IDLE;
        public int workTimer = 0;
        public int internalComposterLevel = 0;
        public boolean isStartingUp = false;
        public boolean hasHoeEquipped = false;
        public float startAnimationProgress = 0.0f;
        /**
         * Starts at 1.0 so a new golem does not play the stop ramp, which the entity advances only
         * while this value is below 1.0.
         */
        public float stopAnimationProgress = 1.0f;
        public int animationTick = 0;
        public int lastAnimationIndex = 1;
        public boolean isDelivering = false;
        public int currentAnimationIndex = 1;

        /**
         * Static, so one map is shared by every golem rather than held per GolemData.
         */
        public static final Map<String, Float> debugTransforms = new ConcurrentHashMap<>();

        private static class InventoryEntry {
            int slot;
            class_1799 stack;
            public InventoryEntry(int slot, class_1799 stack) {
                this.slot = slot;
                this.stack = stack;
            }

            public int getSlot() {
                return slot;
            }

            public class_1799 getStack() {
                return stack;
            }
        }

        private static final Codec<InventoryEntry> INVENTORY_ENTRY_CODEC = RecordCodecBuilder.create(inst -> inst.group(
                Codec.INT.fieldOf("slot").forGetter(InventoryEntry::getSlot),
                class_1799.field_24671.fieldOf("stack").forGetter(InventoryEntry::getStack)
        ).apply(inst, InventoryEntry::new));

        /**
         * Encoding always writes inventory_slots and leaves out the legacy inventory list, whose
         * getter returns empty; stacks in slots 0 and 6 give two entries carrying those indices.
         */
        public static final Codec<GolemData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                INVENTORY_ENTRY_CODEC.listOf().optionalFieldOf("inventory_slots").forGetter(data -> {
                    List<InventoryEntry> entries = new ArrayList<>();
                    for (int i = 0; i < data.inventory.method_5439(); i++) {
                        class_1799 stack = data.inventory.method_5438(i);
                        if (!stack.method_7960()) {
                            entries.add(new InventoryEntry(i, stack));
                        }
                    }
                    // Present even when empty, so data saved by this codec always reloads through
                    // the indexed branch.
                    return Optional.of(entries);
                }),
                class_1799.field_24671.listOf().optionalFieldOf("inventory").forGetter(data -> Optional.empty()),
                Codec.STRING.optionalFieldOf("workState", "IDLE").forGetter(data -> data.workState.name()),
                Codec.INT.optionalFieldOf("workTimer", 0).forGetter(data -> data.workTimer),
                Codec.INT.optionalFieldOf("internalComposterLevel", 0).forGetter(data -> data.internalComposterLevel)
        ).apply(instance, (inventorySlots, oldInventory, workState, workTimer, internalComposterLevel) -> {
            GolemData data = new GolemData();
            if (inventorySlots.isPresent()) {
                for (InventoryEntry entry : inventorySlots.get()) {
                    // Entries outside 0 to 17, such as -1 or 18, are skipped instead of failing
                    // the load.
                    if (entry.slot >= 0 && entry.slot < data.inventory.method_5439()) {
                        data.inventory.method_5447(entry.slot, entry.stack);
                    }
                }
            } else if (oldInventory.isPresent()) {
                // Older saves stored the inventory as a plain ordered list
                List<class_1799> items = oldInventory.get();
                // Copies by position up to the shorter length: 20 saved items fill slots 0 to 17
                // and drop the last two, while 5 items fill slots 0 to 4.
                for (int i = 0; i < Math.min(items.size(), data.inventory.method_5439()); i++) {
                    data.inventory.method_5447(i, items.get(i));
                }
            }

            // A missing field decodes as IDLE; a name that matches no constant makes valueOf throw
            // IllegalArgumentException.
            data.workState = GolemWorkState.valueOf(workState);
            data.workTimer = workTimer;
            data.internalComposterLevel = internalComposterLevel;
            return data;
        }));
    }

    private static class FarmGolemInventory extends class_1277 {
        public FarmGolemInventory(int size) {
            super(size);
        }

        @Override
        public boolean method_5437(int slot, class_1799 stack) {
            // Slot 0 is what FarmGolemEntity.hasHoe tests, so through this check only these two
            // items can fill it.
            if (slot == 0) {
                return stack.method_7909() == class_1802.field_8527 || stack.method_7909() == class_1802.field_22026;
            }

            if (slot == 1 || (slot >= 3 && slot <= 4) || slot == 13) {
                return false;
            }

            // Slot 2 feeds processInternalComposter; its list is the union of the two storage
            // lists below without field_8635.
            if (slot == 2) {
                return stack.method_7909() == class_1802.field_8317 ||
                        stack.method_7909() == class_1802.field_8309 ||
                        stack.method_7909() == class_1802.field_8567 ||
                        stack.method_7909() == class_1802.field_8179 ||
                        stack.method_7909() == class_1802.field_8861 ||
                        stack.method_7909() == class_1802.field_8186;
            }

            if (slot >= 5 && slot <= 8) {
                return stack.method_7909() == class_1802.field_8324;
            }

            // field_8179 and field_8567 pass here and in 14 to 17, matching the overflow order in
            // FarmGolemEntity.storeItem.
            if (slot >= 9 && slot <= 12) {
                return stack.method_7909() == class_1802.field_8317 ||
                        stack.method_7909() == class_1802.field_8179 ||
                        stack.method_7909() == class_1802.field_8567 ||
                        stack.method_7909() == class_1802.field_8309;
            }

            if (slot >= 14 && slot <= 17) {
                return stack.method_7909() == class_1802.field_8861 ||
                        stack.method_7909() == class_1802.field_8179 ||
                        stack.method_7909() == class_1802.field_8567 ||
                        stack.method_7909() == class_1802.field_8186 ||
                        stack.method_7909() == class_1802.field_8635;
            }

            return false;
        }
    }
}
