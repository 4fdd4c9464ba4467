/*
 * Checks, in a single test, what loading the mod leaves registered: the entity type with a default
 * attribute value of 50, the spawn egg and its entry in an item group, the menu type, the
 * attachment type, a server-to-client payload type, the golemdebug command, the entity renderer,
 * the model layer, and three startup log lines. Every lookup goes through the registries and stubs
 * after the host has already started, so the test needs no setup of its own.
 */
package com.example.farmgolem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.farmgolem.client.model.FarmGolemModel;
import com.example.farmgolem.entity.FarmGolemAttachment;
import com.example.farmgolem.inventory.ModMenuTypes;
import com.example.farmgolem.network.GolemDataSyncPacket;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import stubs.Host;
import stubs.boot.Boot;

/** Job 1: what the entrypoints register when the host loads the mod. */
class FarmGolemModTest {
    @Test
    void entrypointsRegisterEverything() {
        // Registry lookups use ids in the farmgolem namespace, and assertSame requires the very
        // object held in the mod's static field rather than an equal one.
        assertSame(FarmGolemMod.FARM_GOLEM, class_7923.field_41177.get(class_2960.method_60655("farmgolem", "farm_golem")));
        assertEquals(50.0, FabricDefaultAttributeRegistry.get(FarmGolemMod.FARM_GOLEM).getValue(class_5134.field_23716));
        assertSame(FarmGolemMod.FARM_GOLEM_SPAWN_EGG, class_7923.field_41178.get(class_2960.method_60655("farmgolem", "farm_golem_spawn_egg")));
        // A fresh entries collector is passed to the group's modify event, so the spawn egg's
        // listener can be seen adding to it.
        FabricItemGroupEntries spawnEggs = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205).invoker().modifyEntries(spawnEggs);
        assertTrue(spawnEggs.getItems().contains(FarmGolemMod.FARM_GOLEM_SPAWN_EGG));
        assertSame(ModMenuTypes.FARM_GOLEM_MENU, class_7923.field_41187.get(class_2960.method_60655("farmgolem", "farm_golem")));
        assertSame(FarmGolemAttachment.GOLEM_DATA, AttachmentRegistry.get(class_2960.method_60655("farmgolem", "golem_data")));
        assertNotNull(PayloadTypeRegistry.playS2C().get(GolemDataSyncPacket.TYPE));
        assertNotNull(Host.server.getCommandManager().getDispatcher().getRoot().getChild("golemdebug"));
        assertTrue(EntityRendererRegistry.getFactories().containsKey(FarmGolemMod.FARM_GOLEM));
        assertNotNull(EntityModelLayerRegistry.get(FarmGolemModel.LAYER_LOCATION));
        // The layer location prints as namespace:path#layer, here the main layer of farm_golem.
        assertEquals("farmgolem:farm_golem#main", FarmGolemModel.LAYER_LOCATION.toString());
        // Boot.startupLog holds the text printed while the host started, so these three lines show
        // that initialization ran through to its final message.
        String log = Boot.startupLog();
        assertTrue(log.contains("Registered network packets"));
        assertTrue(log.contains("Registered golem data attachment type"));
        assertTrue(log.contains("Farm Golem Mod initialized successfully"));
    }
}
