/*
 * Registers /golemdebug for sources that pass method_9259(2), with subcommands for editing model
 * transforms and driving start and stop animations. The part/axis/value, reset and print
 * subcommands work on the static GolemData.debugTransforms map, which is shared by all golems and
 * read by the renderer every frame. The startanim, stopanim and setprogress subcommands change the
 * GolemData of the first golem found near the player, then push the new values through
 * GolemDataSyncPacket so client caches match. Each handler returns 1 on success, or 0 after
 * sending an error message.
 */
package com.example.farmgolem.command;

import com.example.farmgolem.entity.FarmGolemAttachment.GolemData;
import com.example.farmgolem.entity.FarmGolemEntity;
import com.example.farmgolem.network.GolemDataSyncPacket;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class GolemDebugCommand {

    /**
     * The part, axis and value arguments nest in that order, so all three are needed before
     * anything runs. The progress argument is bounded to 0.0–1.0, so the parser rejects
     * out-of-range values before setProgress is called.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("golemdebug")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("part", StringArgumentType.string())
                        .then(class_2170.method_9244("axis", StringArgumentType.string())
                                .then(class_2170.method_9244("value", FloatArgumentType.floatArg())
                                        .executes(ctx -> setPartTransform(ctx,
                                                StringArgumentType.getString(ctx, "part"),
                                                StringArgumentType.getString(ctx, "axis"),
                                                FloatArgumentType.getFloat(ctx, "value")))
                                )
                        )
                )
                .then(class_2170.method_9247("reset")
                        .executes(GolemDebugCommand::resetAll))
                .then(class_2170.method_9247("print")
                        .executes(GolemDebugCommand::printCurrent))
                .then(class_2170.method_9247("startanim")
                        .executes(GolemDebugCommand::startAnimation))
                .then(class_2170.method_9247("stopanim")
                        .executes(GolemDebugCommand::stopAnimation))
                .then(class_2170.method_9247("setprogress")
                        .then(class_2170.method_9244("progress", FloatArgumentType.floatArg(0.0f, 1.0f))
                                .executes(ctx -> setProgress(ctx,
                                        FloatArgumentType.getFloat(ctx, "progress"))))));
    }

    private static int setPartTransform(CommandContext<class_2168> context,
                                         String partName, String axis, float value) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("プレイヤーのみ実行可能"));
            return 0;
        }

        // The box starts at the player's block position and is widened by 10.0. The golems found
        // only decide whether the command goes on; the value is shared by every golem.
        List<FarmGolemEntity> golems = player.method_51469().method_18467(FarmGolemEntity.class,
                new class_238(player.method_24515()).method_1014(10.0));

        if (golems.isEmpty()) {
            source.method_9213(class_2561.method_43470("近くにゴーレムがいません"));
            return 0;
        }

        // Part and axis are joined with an underscore. For example, "head" "x" 15 stores "head_x"
        // = 15.0, and repeating a key overwrites the earlier value.
        String key = partName + "_" + axis;
        GolemData.debugTransforms.put(key, value);

        // The message rounds to two decimals while the map keeps the full float, so 1.234 shows as
        // 1.23.
        source.method_9226(() -> class_2561.method_43470(
                String.format("§a%s.%s = %.2f に設定", partName, axis, value)), false);
        return 1;
    }

    /**
     * Clears every key for all golems at once, and works without a player or a nearby golem.
     */
    private static int resetAll(CommandContext<class_2168> context) {
        GolemData.debugTransforms.clear();
        class_2168 source = context.getSource();
        source.method_9226(() -> class_2561.method_43470("§aデバッグ値をリセットしました"), false);
        return 1;
    }

    /**
     * Sends a header line, then either one line per entry or "(なし)" when the map is empty.
     */
    private static int printCurrent(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        source.method_9226(() -> class_2561.method_43470("§e現在のデバッグ値:"), false);
        if (GolemData.debugTransforms.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("  (なし)"), false);
        } else {
            GolemData.debugTransforms.forEach((key, value) ->
                    source.method_9226(() -> class_2561.method_43470(
                            String.format("  %s = %.2f", key, value)), false));
        }
        return 1;
    }

    private static int startAnimation(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("プレイヤーのみ実行可能"));
            return 0;
        }

        List<FarmGolemEntity> golems = player.method_51469().method_18467(FarmGolemEntity.class,
                new class_238(player.method_24515()).method_1014(10.0));

        if (golems.isEmpty()) {
            source.method_9213(class_2561.method_43470("近くにゴーレムがいません"));
            return 0;
        }

        // Only the first element of the list is changed; any other golems in range are left as
        // they are.
        FarmGolemEntity golem = golems.get(0);
        GolemData data = golem.getData();

        // Zeroed start progress with a hoe makes the renderer's start state take its else branch
        // until the value rises above 0.
        data.hasHoeEquipped = true;
        data.isStartingUp = true;
        data.startAnimationProgress = 0.0f;
        data.stopAnimationProgress = 0.0f;

        // The packet is sent after the fields change, so it carries the new values in the same
        // order the renderer reads from the cache: hoe, start, stop, index.
        GolemDataSyncPacket.sendToTrackingPlayers(golem, data.hasHoeEquipped,
                data.startAnimationProgress, data.stopAnimationProgress,
                data.currentAnimationIndex);

        source.method_9226(() -> class_2561.method_43470(
                "§a起動アニメーションを開始しました (hasHoeEquipped=true)"), false);
        return 1;
    }

    private static int stopAnimation(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("プレイヤーのみ実行可能"));
            return 0;
        }

        List<FarmGolemEntity> golems = player.method_51469().method_18467(FarmGolemEntity.class,
                new class_238(player.method_24515()).method_1014(10.0));

        if (golems.isEmpty()) {
            source.method_9213(class_2561.method_43470("近くにゴーレムがいません"));
            return 0;
        }

        FarmGolemEntity golem = golems.get(0);
        GolemData data = golem.getData();

        // With the hoe cleared, the renderer sets isActive to false and calls the stop state with
        // field_6012.
        data.isStartingUp = false;
        data.hasHoeEquipped = false;
        data.startAnimationProgress = 0.0f;
        data.stopAnimationProgress = 1.0f;

        GolemDataSyncPacket.sendToTrackingPlayers(golem, data.hasHoeEquipped,
                data.startAnimationProgress, data.stopAnimationProgress,
                data.currentAnimationIndex);

        source.method_9226(() -> class_2561.method_43470(
                "§a停止状態にリセットしました"), false);
        return 1;
    }

    private static int setProgress(CommandContext<class_2168> context, float progress) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();
        if (player == null) {
            source.method_9213(class_2561.method_43470("プレイヤーのみ実行可能"));
            return 0;
        }

        List<FarmGolemEntity> golems = player.method_51469().method_18467(FarmGolemEntity.class,
                new class_238(player.method_24515()).method_1014(10.0));

        if (golems.isEmpty()) {
            source.method_9213(class_2561.method_43470("近くにゴーレムがいません"));
            return 0;
        }

        FarmGolemEntity golem = golems.get(0);
        GolemData data = golem.getData();

        // Only start progress changes here; hoe, stop progress and index are resent unchanged.
        // With a hoe, 1.0 makes the golem active, while 0.5 runs the renderer's start-state
        // branch.
        data.startAnimationProgress = progress;

        GolemDataSyncPacket.sendToTrackingPlayers(golem, data.hasHoeEquipped,
                data.startAnimationProgress, data.stopAnimationProgress,
                data.currentAnimationIndex);

        source.method_9226(() -> class_2561.method_43470(
                String.format("§aアニメーション進捗を %.2f に設定しました", progress)), false);
        return 1;
    }
}
