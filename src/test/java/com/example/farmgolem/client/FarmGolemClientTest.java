/*
 * Exercises the golem's client side: the inventory screen's drawing calls, the renderer turning an
 * entity into a render state, and the model posing its parts from that state. RENDERER is built
 * once from the registered factory and MODEL is its model, so every test poses the same part tree
 * and reads angles and offsets from it through part. debugTransforms is a static map that the
 * model reads, and it is cleared after each test so overrides do not leak. Tests drive poses
 * either by rendering a golem or by calling method_2819 on a hand-filled state.
 */
package com.example.farmgolem.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.farmgolem.FarmGolemMod;
import com.example.farmgolem.client.model.FarmGolemModel;
import com.example.farmgolem.client.model.GolemArmorModel;
import com.example.farmgolem.client.renderer.FarmGolemRenderState;
import com.example.farmgolem.client.renderer.FarmGolemRenderer;
import com.example.farmgolem.entity.FarmGolemAttachment.GolemData;
import com.example.farmgolem.entity.FarmGolemEntity;
import com.example.farmgolem.network.GolemSyncTest;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_3730;
import net.minecraft.class_5603;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5617;
import net.minecraft.class_574;
import net.minecraft.class_630;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.ClientConsole;
import stubs.Host;

/** Jobs 5 and 20: the inventory screen's slot hints, the renderer and the models' poses. */
class FarmGolemClientTest {
    /**
     * Built once for the whole class from the registered factory; the cast fails at class setup if
     * the factory yields anything other than a FarmGolemRenderer.
     */
    private static final FarmGolemRenderer RENDERER = (FarmGolemRenderer) EntityRendererRegistry.getFactories()
            .get(FarmGolemMod.FARM_GOLEM).create(new class_5617.class_5618());
    private static final FarmGolemModel MODEL = RENDERER.getModel();

    @BeforeEach
    void reset() {
        Host.reset();
    }

    @AfterEach
    void clearDebug() {
        GolemData.debugTransforms.clear();
    }

    private static class_630 part(String... path) {
        // Every path starts below the model's child named root, so part("head", "hat") resolves
        // root, then head, then hat.
        class_630 part = MODEL.getRoot().method_32086("root");
        for (String name : path) {
            part = part.method_32086(name);
        }
        return part;
    }

    private static float deg(double degrees) {
        return (float) Math.toRadians(degrees);
    }

    @Test
    void inventoryScreenShowsCrossesAndHintsOverEmptySlots() {
        // Slot 5 gets an item so its hint box is not drawn, while the other empty slots keep
        // theirs.
        FarmGolemEntity golem = GolemSyncTest.spawn(1.5, 1.5);
        golem.getInventory().method_5447(5, new class_1799(class_1802.field_8324));
        // Using the golem fires the use-entity event, which opens the inventory screen whose draw
        // calls the client console records.
        UseEntityCallback.EVENT.invoker().interact(Host.player, Host.server.getOverworld(), class_1268.MAIN_HAND, golem, null);
        List<String> calls = ClientConsole.screen().getCalls();
        // Panel at (125, 45): slot i sits at 133 + 18 * (i % 9), 63 + 18 * (i / 9).
        for (String cross : List.of("hline 154 164 71", "hline 190 200 71", "hline 208 218 71", "hline 208 218 89")) {
            // A cross runs from 3 to 13 pixels into its slot at the slot's middle row: slot 1 at
            // (151, 63) gives hline 154 164 71, slots 3 and 4 give x 190 and 208, and slot 13 is
            // in the second row at y 81, giving 89.
            assertTrue(calls.contains(cross + " FFFF0000"), cross);
        }
        // Exactly four crosses are drawn, at slots 1, 3, 4 and 13, and no others.
        assertEquals(4, calls.stream().filter(c -> c.startsWith("hline")).count());
        // Slot 2 at x 169 shows a composter icon over a half-white fill, and slot 6 at x 241 shows
        // a bone meal icon.
        assertTrue(calls.containsAll(List.of("item minecraft:composter 169 63", "fill 169 63 185 79 80FFFFFF",
                "item minecraft:bone_meal 241 63")));
        // Slot 5 at x 223 holds an item, so its hint fill must be absent.
        assertFalse(calls.contains("fill 223 63 239 79 80FFFFFF"));
        // Every hint fill ends with colour 80FFFFFF, so this counts all hint boxes drawn on the
        // screen.
        assertEquals(13, calls.stream().filter(c -> c.endsWith("80FFFFFF")).count());
    }

    @Test
    void renderTakesSyncedStartUp() {
        FarmGolemEntity golem = GolemSyncTest.spawn(3.5, 3.5);
        // An item in slot 0 starts the golem up; five ticks at 0.05 each bring start progress to
        // 0.25 and sync it to the client.
        golem.getInventory().method_5447(0, new class_1799(class_1802.field_8527));
        Host.tick(5);
        // Rendering the client copy makes the state read the synced data rather than the server
        // entity's own fields.
        FarmGolemRenderState state = RENDERER.render(GolemSyncTest.clientCopy(golem), 0.0F);
        assertTrue(state.hasHoe);
        assertEquals(0.25f, state.startAnimationProgress, 1e-5);
        assertFalse(state.isActive);
        assertTrue(state.startAnimationState.isRunning());
        // Expected pose of the hat at start progress 0.25: an x rotation of 30 degrees and a y
        // offset of -6.8333 plus 2.25.
        assertEquals(deg(30), part("head", "hat").field_3654, 1e-5);
        assertEquals(-6.8333f + 2.25f, part("head", "hat").field_3656, 1e-4);
        assertEquals("farmgolem:textures/entity/farm_golem.png", RENDERER.getLastTexture().toString());
    }

    @Test
    void renderFallsBackToLocalDataWithoutSync() {
        // A golem created directly in the client world has never been synced, so the renderer has
        // only its local data to read.
        FarmGolemEntity local = FarmGolemMod.FARM_GOLEM.method_5883(Host.client.field_1687, class_3730.LOAD);
        // Stop progress 0.5 with no item in the hoe slot gives the halfway stow blend.
        local.getData().stopAnimationProgress = 0.5f;
        local.getData().currentAnimationIndex = 6;
        FarmGolemRenderState state = RENDERER.render(local, 0.0F);
        assertFalse(state.hasHoe);
        assertEquals(6, state.currentAnimationIndex);
        assertTrue(state.stopAnimationState.isRunning());
        // Stow blend at 0.5.
        assertEquals(deg(25), part("head", "hat").field_3654, 1e-5);
        assertEquals(-2.5f, part("right", "right_front", "right_hand").field_3657, 1e-5);
    }

    /** A golem model that declares its own root part field before head. */
    private static final class RootFirstGolemModel extends class_574 {
        /**
         * Root is declared as the first part field, ahead of head; the armor test below uses this
         * model to check that each armor part still copies the golem part with the matching name.
         */
        private final class_630 root;
        private final class_630 head;

        RootFirstGolemModel(class_630 root) {
            super(root);
            this.root = root;
            this.head = root.method_32086("head");
        }
    }

    @Test
    void armorTakesEachPoseFromTheGolemPartOfItsName() {
        class_5609 mesh = new class_5609();
        // Builds a bare six-part golem tree with every part at the origin, then gives head, right
        // arm and left leg distinct rotations so that each copied value can be traced to its
        // source.
        for (String name : List.of("head", "body", "right_arm", "left_arm", "right_leg", "left_leg")) {
            mesh.method_32111().method_32117(name, class_5606.method_32108(), class_5603.method_32090(0, 0, 0));
        }
        class_630 golemRoot = class_5607.method_32110(mesh, 64, 64).createModel();
        golemRoot.method_32086("head").field_3654 = 0.5f;
        golemRoot.method_32086("right_arm").field_3654 = 0.3f;
        golemRoot.method_32086("left_leg").field_3654 = 0.2f;
        GolemArmorModel armor = new GolemArmorModel(GolemArmorModel.createBodyLayer().createModel());
        armor.copyFromGolem(new RootFirstGolemModel(golemRoot));
        assertEquals(0.5f, armor.head.field_3654);
        assertEquals(0.3f, armor.right_arm.field_3654);
        assertEquals(0.2f, armor.right_leg.field_3654, "the golem's left leg drives the armor's right leg");
        // The left arm was never rotated, so its armor part stays at 0.
        assertEquals(0f, armor.left_arm.field_3654);
    }

    @Test
    void oneModelBranchRunsForEachHoeAndProgress() {
        // One state object is reused throughout; each call to method_2819 poses MODEL from
        // whatever its fields hold at that moment.
        FarmGolemRenderState s = new FarmGolemRenderState();
        s.hasHoe = true;
        s.startAnimationProgress = 0.5f;
        // Start progress 0.5 with the hoe gives the same hat angle and hand offset as stop
        // progress 0.5 without it in the previous test.
        MODEL.method_2819(s);
        assertEquals(deg(25), part("head", "hat").field_3654, 1e-5);
        assertEquals(-2.5f, part("right", "right_front", "right_hand").field_3657, 1e-5);

        s.hasHoe = false;
        // A stop progress past 1 still yields a defined pose, with the hat at 45 degrees.
        s.stopAnimationProgress = 1.5f;
        MODEL.method_2819(s);
        assertEquals(deg(45), part("head", "hat").field_3654, 1e-5);
        s.stopAnimationProgress = 1.0f;
        // Posing twice with the same state must leave the body at the same height, so no offset
        // builds up from one call to the next.
        MODEL.method_2819(s);
        MODEL.method_2819(s);
        assertEquals(1.7f, part("body").field_3656, 1e-5);

        s.hasHoe = true;
        s.startAnimationProgress = 1.0f;
        // Full start-up with animation index 6 at tick 8 selects a working pose: front arm at -45
        // degrees, head at -12.5 degrees and hat at 0.2618 radians.
        s.currentAnimationIndex = 6;
        s.animationTick = 8;
        MODEL.method_2819(s);
        assertEquals(deg(-45), part("right", "right_front").field_3654, 1e-5);
        assertEquals(deg(-12.5), part("head").field_3654, 1e-5);
        assertEquals(0.2618f, part("head", "hat").field_3654, 1e-5);
    }

    @Test
    void walkOnlyWhenActiveMovingAndNotWorking() {
        FarmGolemRenderState s = new FarmGolemRenderState();
        s.hasHoe = s.isActive = s.isMoving = true;
        s.startAnimationProgress = 1.0f;
        // With the golem active, moving and fully started, field_53328 at 20 gives the expected
        // swings of -12.5 degrees for the back leg and -6.25 degrees for the front arm.
        s.field_53328 = 20;
        MODEL.method_2819(s);
        assertEquals(deg(-12.5), part("left", "left_back").field_3654, 1e-5);
        assertEquals(deg(-6.25), part("right", "right_front").field_3654, 1e-5);

        // Setting a work animation index stops the walk swing: the back leg returns to 0 and the
        // head takes the work pose of 5 degrees.
        s.currentAnimationIndex = 2;
        s.animationTick = 5;
        MODEL.method_2819(s);
        assertEquals(0.0f, part("left", "left_back").field_3654);
        assertEquals(deg(5), part("head").field_3654, 1e-5);
    }

    @Test
    void debugKeysSplitAtTheLastUnderscore() {
        FarmGolemEntity local = FarmGolemMod.FARM_GOLEM.method_5883(Host.client.field_1687, class_3730.LOAD);
        local.getData().hasHoeEquipped = true;
        local.getData().startAnimationProgress = 1.0f;
        // Each key is split at its last underscore into a part name and a property, so
        // left_front_crow_y targets the part left_front_crow with property y; head_w has an
        // unknown property and nounderscore has no split point, and the head checks below expect
        // its pose to stay as posed.
        GolemData.debugTransforms.put("left_front_crow_y", 2.0f);
        GolemData.debugTransforms.put("leftfront_zRot", 0.5f);
        GolemData.debugTransforms.put("hat_xRot", 1.0f);
        GolemData.debugTransforms.put("left_x", 1.0f);
        GolemData.debugTransforms.put("conpostar_y", 5.0f);
        GolemData.debugTransforms.put("head_w", 5.0f);
        GolemData.debugTransforms.put("nounderscore", 5.0f);
        RENDERER.render(local, 0.0F);
        assertEquals(8.75f, part("left", "left_front", "left_front_crow").field_3656, 1e-5);
        assertEquals(0.5f, part("left", "left_front").field_3674);
        // hat_xRot sets the hat's x rotation to exactly 1.0.
        assertEquals(1.0f, part("head", "hat").field_3654);
        assertEquals(-1.4243f, part("left", "left_back").field_3657, 1e-5);
        assertEquals(-5.5f, part("body", "conpostar").field_3656);
        assertEquals(0.0f, part("head").field_3654);
        assertEquals(-0.9667f, part("head").field_3656, 1e-5);
    }
}
