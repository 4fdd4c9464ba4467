/*
 * Sets up the farm golem on the common side: its entity type, spawn egg, default attributes, menu
 * types, sync packet and debug command. It also opens a two-row restricted chest menu over the
 * golem's own inventory when a player uses an empty hand on a golem. Golem attachment data (hoe
 * flag, start and stop animation progress, animation index) is sent to clients on two paths. It
 * goes to the players tracking a golem when that golem loads, and, 1.5 seconds after a player
 * joins, to that player for golems near them. The packet payload type is registered first because
 * both sync paths send it.
 */
package com.example.farmgolem;

import com.example.farmgolem.command.GolemDebugCommand;
import com.example.farmgolem.entity.FarmGolemAttachment;
import com.example.farmgolem.entity.FarmGolemEntity;
import com.example.farmgolem.inventory.ModMenuTypes;
import com.example.farmgolem.inventory.RestrictedChestMenu;
import com.example.farmgolem.item.CustomSpawnEggItem;
import com.example.farmgolem.network.GolemDataSyncPacket;

import java.util.Timer;
import java.util.TimerTask;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3917;
import net.minecraft.class_5321;
import net.minecraft.class_747;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FarmGolemMod implements ModInitializer {
	public static final String MOD_ID = "farmgolem";

	// ロガーを定義
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	/** One daemon thread runs every join's delayed sync, so joins neither add threads nor hold up shutdown. */
	private static final Timer JOIN_SYNC_TIMER = new Timer("farmgolem-join-sync", true);

	// カスタムゴーレムのEntityType
	public static final class_5321<class_1299<?>> FARM_GOLEM_KEY = class_5321.method_29179(
			class_7924.field_41266,
			class_2960.method_60655(MOD_ID, "farm_golem")
	);

	/**
	 * Registered during static initialization, so the entity type already exists when onInitialize
	 * hands it to the spawn egg and the attribute registry. The same key goes both to the registry
	 * and to the builder, and the entity is sized 1.4 by 1.0.
	 */
	public static final class_1299<FarmGolemEntity> FARM_GOLEM = class_2378.method_39197(
			class_7923.field_41177,
			FARM_GOLEM_KEY,
			class_1299.class_1300.method_5903(FarmGolemEntity::new, class_1311.field_17715)
					.method_17687(1.4f, 1.0f)
					.method_5905(FARM_GOLEM_KEY)
	);

	// スポーンエッグ
	public static class_1792 FARM_GOLEM_SPAWN_EGG;

	@Override
	public void onInitialize() {
		// ネットワークパケットの登録
		registerNetworkPackets();

		// 添付データの登録
		AttachmentType<FarmGolemAttachment.GolemData> golemDataAttachment = FarmGolemAttachment.GOLEM_DATA;
		// Reading GOLEM_DATA above loads FarmGolemAttachment and runs its static initializers
		// before any golem data is read.
		LOGGER.info("Registered golem data attachment type");

		// メニュータイプの登録を初期化時に行う
		ModMenuTypes.register();

		// This key is passed both to the registry and to the item settings below, so both use the
		// same identifier.
		class_5321<class_1792> spawnEggKey = class_5321.method_29179(
				class_7924.field_41197,
				class_2960.method_60655(MOD_ID, "farm_golem_spawn_egg")
		);

		// FARM_GOLEM_SPAWN_EGG stays null until this line; the item group lambda reads it only
		// when that event fires.
		FARM_GOLEM_SPAWN_EGG = class_2378.method_39197(
				class_7923.field_41178,
				spawnEggKey,
				new CustomSpawnEggItem(
						FARM_GOLEM,
						new class_1792.class_1793().method_63686(spawnEggKey)
				)
		);

		// 属性の登録
		FabricDefaultAttributeRegistry.register(
				FARM_GOLEM,
				FarmGolemEntity.createFarmGolemAttributes()
		);

		// アイテムグループへの追加
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40205)
				.register(entries -> entries.method_45421(FARM_GOLEM_SPAWN_EGG));

		// インタラクトイベントの登録
		UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
			// The golem branch runs only when the world check is false and the used hand holds an
			// empty stack; every other entity or state falls through to the second result.
			if (entity instanceof FarmGolemEntity farmGolem && !world.method_8608() && player.method_5998(hand).method_7960()) {
				// インベントリGUIを開く
				if (player instanceof class_3222 serverPlayer) {
					// The menu wraps the golem's own inventory with two rows. Its title key
					// container.farmgolem.inventory is what the client mod matches on to decide
					// whether to draw its slot icons.
					serverPlayer.method_17355(new class_747(
							(id, playerInventory, menuPlayer) -> new RestrictedChestMenu(class_3917.field_18665, id, playerInventory, farmGolem.getInventory(), 2), // 2行インベントリ
							class_2561.method_43471("container.farmgolem.inventory")
					));
				}
				// This result is returned even when the player is not a server player and no menu
				// was opened.
				return class_1269.field_21466;
			}
			return class_1269.field_5811;
		});

		ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
			if (entity instanceof FarmGolemEntity golem) {
				// The send is queued on the server with execute rather than done inside the load
				// callback itself.
				world.method_8503().execute(() -> {
					// サーバースレッドでデータを送信
					FarmGolemAttachment.GolemData data = golem.getData();
					GolemDataSyncPacket.sendToTrackingPlayers(
							golem,
							data.hasHoeEquipped,
							data.startAnimationProgress,
							data.stopAnimationProgress,
							data.currentAnimationIndex
					);
				});
			}
		});

		ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
			// The player is captured now and used again when the delayed task runs.
			class_3222 player = handler.method_32311();

			// 少し遅延を入れてからロードしたエンティティの情報を送信
			// (これによりクライアント側が準備完了になる時間を確保)
			JOIN_SYNC_TIMER.schedule(
					new TimerTask() {
						@Override
						public void run() {
							// The timer runs on its own thread, so the entity query and the sends
							// are handed back to the server through execute.
							server.execute(() -> {
								class_3218 world = player.method_51469();
								// プレイヤーの周囲にあるすべてのゴーレムに対して
								world.method_18467(FarmGolemEntity.class, player.method_5829().method_1014(128.0))
										.forEach(golem -> {
											FarmGolemAttachment.GolemData data = golem.getData();
											// Unlike the load path, this sends only to the joining
											// player, once for each golem found.
											GolemDataSyncPacket.sendToPlayer(
													player,
													golem,
													data.hasHoeEquipped,
													data.startAnimationProgress,
													data.stopAnimationProgress,
													data.currentAnimationIndex
											);
										});
							});
						}
					},
					1500L // 1.5秒の遅延
			);
		});

		// The debug command is registered whatever the environment, since the environment argument
		// is not checked.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			GolemDebugCommand.register(dispatcher);
		});

		LOGGER.info("Farm Golem Mod initialized successfully");
	}

	// ネットワークパケットの登録
	private void registerNetworkPackets() {
		// S2C方向のパケットを登録
		PayloadTypeRegistry.playS2C().register(
				GolemDataSyncPacket.TYPE, GolemDataSyncPacket.CODEC);

		LOGGER.info("Registered network packets");
	}
}
