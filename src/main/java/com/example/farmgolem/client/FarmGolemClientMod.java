/*
 * Registers the client half of the golem: packet receivers, the entity renderer, the model layer
 * and a screen hook. Before any container screen initializes, the hook checks whether the screen's
 * title contains the translated golem inventory title. If it does, it adds an after-background
 * callback that draws hints on the first 18 slots. Slots 1, 3, 4 and 13 are dimmed and crossed in
 * red, and each empty slot with a role shows a faded example item, with some icons cycling once a
 * second. Slot positions are worked out from a fixed 176 by 150 layout with a grid of two rows and
 * nine columns.
 */
package com.example.farmgolem.client;

import com.example.farmgolem.FarmGolemMod;
import com.example.farmgolem.client.model.FarmGolemModel;
import com.example.farmgolem.client.renderer.FarmGolemRenderer;
import com.example.farmgolem.network.ClientNetworkHandler;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.screen.v1.ScreenEvents;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_465;

public class FarmGolemClientMod implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // クライアント側の初期化

        // パケットレシーバーの登録
        ClientNetworkHandler.registerClientReceivers();

        // エンティティレンダラーの登録
        EntityRendererRegistry.register(FarmGolemMod.FARM_GOLEM, FarmGolemRenderer::new);

        // モデルレイヤーの登録
        EntityModelLayerRegistry.registerModelLayer(
                FarmGolemModel.LAYER_LOCATION,
                FarmGolemModel::createBodyLayer);

        // GUI描画イベントの登録
        registerGuiEvents();
    }

    // GUI描画イベントの登録
    private void registerGuiEvents() {
        // インベントリ画面でのアイコン表示
        ScreenEvents.BEFORE_INIT.register((client, screen, scaledWidth, scaledHeight) -> {
            // Any container screen whose title contains that translated text qualifies, whatever
            // its menu type.
            if (screen instanceof class_465<?> containerScreen) {
                // タイトルに「ファームゴーレムのインベントリ」が含まれていれば対象スクリーンと判断
                String title = screen.method_25440().getString();
                // Matches on the title text, not the menu type: the title holds the translation of
                // container.farmgolem.inventory in the client's language.
                if (title.contains(class_2561.method_43471("container.farmgolem.inventory").getString())) {
                    // スロットのアイコンを描画
                    ScreenEvents.afterBackground(screen).register((scr, drawContext, mouseX, mouseY, tickDelta) -> {
                        // スロットのアイコンを描画
                        renderSlotIcons(containerScreen, drawContext);
                    });
                }
            }
        });
    }

    // スロットアイコンの描画処理
    private void renderSlotIcons(class_465<?> screen, class_332 guiGraphics) {
        // インベントリの左上座標
        int leftPos = (screen.field_22789 - 176) / 2;
        // The origin assumes a 176-wide, 150-high image centred on the screen. For example, width
        // 430 and height 250 give leftPos 127 and topPos 50.
        int imageHeight = 150; // 2行 + プレイヤーインベントリ
        int topPos = (screen.field_22790 - imageHeight) / 2;

        // 表示用アイコンスタック
        class_1799[] hoeIcons = {
                new class_1799(class_1802.field_8527),
                new class_1799(class_1802.field_22026)
        };
        class_1799 boneMealIcon = new class_1799(class_1802.field_8324);
        class_1799[] seedIcons = {
                new class_1799(class_1802.field_8317),
                new class_1799(class_1802.field_8179),
                new class_1799(class_1802.field_8567),
                new class_1799(class_1802.field_8309)
        };
        class_1799[] cropIcons = {
                new class_1799(class_1802.field_8861),
                new class_1799(class_1802.field_8179),
                new class_1799(class_1802.field_8567),
                new class_1799(class_1802.field_8186),
                new class_1799(class_1802.field_8635)
        };
        class_1799 composterIcon = new class_1799(class_1802.field_17530);

        // 1秒ごとにアイコンを切り替え
        long currentTime = System.currentTimeMillis();
        // Each index is whole seconds modulo its array length, so the arrays cycle independently.
        // For example, 12345678 ms is 12345 s, which gives hoe 1, seed 1 and crop 0.
        int hoeIndex = (int)((currentTime / 1000) % hoeIcons.length);
        int seedIndex = (int)((currentTime / 1000) % seedIcons.length);
        int cropIndex = (int)((currentTime / 1000) % cropIcons.length);

        // 各スロットの位置
        for (int y = 0; y < 2; y++) {
            for (int x = 0; x < 9; x++) {
                // Slots are numbered row-major, and the same number is used to fetch the menu
                // slot, so the golem's 18 slots must come first in the menu's slot list.
                int slotIndex = x + y * 9;
                int posX = leftPos + 8 + x * 18;
                // Slots sit 18 pixels apart from an 8, 18 offset. For example, x 3 and y 1 give
                // slot 12 at leftPos + 62, topPos + 36.
                int posY = topPos + 18 + y * 18;

                // スロットが使用不可かチェック
                if (slotIndex == 1 || (slotIndex >= 3 && slotIndex <= 4) || slotIndex == 13) {
                    // 使用不可の場合は暗くして赤い十字を描画
                    guiGraphics.method_25294(posX, posY, posX + 16, posY + 16, 0x80000000);
                    // The two red lines span offsets 3 to 13 of the 16-pixel slot and cross at
                    // offset 8.
                    guiGraphics.method_51738(posX + 3, posX + 13, posY + 8, 0xFFFF0000);
                    guiGraphics.method_51742(posX + 8, posY + 3, posY + 13, 0xFFFF0000);
                    continue;
                }

                // スロットが空かチェック
                if (screen.method_17577().method_7611(slotIndex).method_7677().method_7960()) {
                    // Roles are slot 0 for hoes, 2 for the composter, 5 to 8 for bone meal, 9 to
                    // 12 for seeds and 14 to 17 for crops.
                    class_1799 iconToRender = null;

                    // スロットの役割に応じたアイコンを表示
                    if (slotIndex == 0) {
                        iconToRender = hoeIcons[hoeIndex];
                    } else if (slotIndex == 2) {
                        iconToRender = composterIcon;
                    } else if (slotIndex >= 5 && slotIndex <= 8) {
                        iconToRender = boneMealIcon;
                    } else if (slotIndex >= 9 && slotIndex <= 12) {
                        iconToRender = seedIcons[seedIndex];
                    } else if (slotIndex >= 14 && slotIndex <= 17) {
                        iconToRender = cropIcons[cropIndex];
                    }

                    // アイコンを描画
                    if (iconToRender != null) {
                        guiGraphics.method_51427(iconToRender, posX, posY);
                        // A half-transparent white fill is drawn over the icon to fade it, so it
                        // reads as a placeholder rather than a real item.
                        guiGraphics.method_25294(posX, posY, posX + 16, posY + 16, 0x80FFFFFF);
                    }
                }
            }
        }
    }
}
