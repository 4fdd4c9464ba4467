/*
 * Runs /golemdebug through the server's command dispatcher with sources of different permission
 * levels, and checks both what the command changes and the chat text it prints when it refuses.
 * run swaps System.out for a buffer around each call and keeps the text in output, which the
 * refusal tests search. clear resets the host and the static debugTransforms map before and after
 * every test, and golemAt places a golem at a chosen x on the server world so that range can be
 * varied.
 */
package com.example.farmgolem.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.farmgolem.FarmGolemMod;
import com.example.farmgolem.entity.FarmGolemAttachment.GolemData;
import com.example.farmgolem.entity.FarmGolemEntity;
import com.example.farmgolem.network.ClientNetworkHandler;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.class_2168;
import net.minecraft.class_3730;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.Host;

/** Job 21: /golemdebug through the server's dispatcher, and the ways it is refused. */
class GolemDebugCommandTest {
    private String output;

    @BeforeEach
    @AfterEach
    void clear() {
        Host.reset();
        GolemData.debugTransforms.clear();
    }

    private FarmGolemEntity golemAt(double x) {
        FarmGolemEntity golem = FarmGolemMod.FARM_GOLEM.method_5883(Host.server.getOverworld(), class_3730.field_16471);
        golem.method_5814(x, 64, 0.5);
        Host.server.getOverworld().method_8649(golem);
        return golem;
    }

    private int run(class_2168 source, String line) {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        // The original stream is restored in finally even if execute throws, and output is set in
        // either case.
        System.setOut(new PrintStream(captured, true));
        try {
            return Host.server.getCommandManager().execute(source, line);
        } finally {
            System.setOut(out);
            output = captured.toString();
        }
    }

    @Test
    void setsTransformAndProgressOnNearbyGolem() {
        FarmGolemEntity golem = golemAt(3.5);
        class_2168 op = new class_2168(Host.player, 2);
        // Permission level 2 is enough: the command returns 1 and stores 1.5 under head_x, which
        // is the part and axis joined by an underscore.
        assertEquals(1, run(op, "golemdebug head x 1.5"));
        assertEquals(1.5f, GolemData.debugTransforms.get("head_x"));
        assertEquals(1, run(op, "golemdebug setprogress 0.5"));
        assertEquals(0.5f, golem.getData().startAnimationProgress);
        // After one tick, the client-side copy of the golem's data holds the same progress.
        Host.tick(1);
        assertEquals(0.5f, ClientNetworkHandler.getGolemData(golem.method_5667()).startAnimationProgress);
    }

    @Test
    void dispatcherRefusesLowPermissionAndOutOfBoundsProgress() {
        FarmGolemEntity golem = golemAt(3.5);
        float before = golem.getData().startAnimationProgress;
        // At level 0 the dispatcher answers Unknown command, and nothing is stored in
        // debugTransforms.
        assertEquals(0, run(new class_2168(Host.player, 0), "golemdebug head x 1.5"));
        assertTrue(output.contains("[chat] Unknown command"), output);
        assertTrue(GolemData.debugTransforms.isEmpty());
        // The progress argument is capped at 1.0, so 1.5 fails while parsing and the golem's
        // progress keeps its earlier value.
        assertEquals(0, run(new class_2168(Host.player, 2), "golemdebug setprogress 1.5"));
        assertTrue(output.contains("[chat] Float must not be more than 1.0"), output);
        assertEquals(before, golem.getData().startAnimationProgress);
    }

    @Test
    void commandRefusesWithoutGolemInRangeOrPlayerSource() {
        // A golem at x 15.5 does not count as nearby, unlike the one at 3.5 in the tests above.
        FarmGolemEntity golem = golemAt(15.5);
        assertEquals(0, run(new class_2168(Host.player, 2), "golemdebug head x 1.5"));
        assertTrue(output.contains("[chat] 近くにゴーレムがいません"), output);
        assertTrue(GolemData.debugTransforms.isEmpty());
        // A source without an entity is refused even at level 4, and startanim leaves the golem
        // without a hoe.
        assertEquals(0, run(new class_2168(null, 4), "golemdebug startanim"));
        assertTrue(output.contains("[chat] プレイヤーのみ実行可能"), output);
        assertEquals(false, golem.getData().hasHoeEquipped);
    }
}
