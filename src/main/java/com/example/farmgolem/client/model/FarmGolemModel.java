/*
 * Poses a golem model made of a named tree of class_630 parts, driven by a FarmGolemRenderState.
 * createBodyLayer defines that tree and its cubes, and the constructor looks up the same names to
 * keep direct references to the animated parts. method_2819 resets every part and then runs
 * exactly one branch of an if/else chain: the hoe pick-up blend, the put-away blend, the settled
 * no-hoe pose, or, with a hoe, optional walking plus one keyframed work animation chosen by
 * currentAnimationIndex. Work animations turn animationTick into seconds on a looping keyframe
 * timeline and interpolate angles and offsets piece by piece. Debug overrides from the state's map
 * are applied last, so they sit on top of every branch.
 */
package com.example.farmgolem.client.model;

import com.example.farmgolem.client.renderer.FarmGolemRenderState;

import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_3532;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_583;
import net.minecraft.class_630;

/**
 * Modelo do Fazendeiro Golem
 */
public class FarmGolemModel extends class_583<FarmGolemRenderState> {
    /**
     * A static final key built from the identifier "farmgolem" / "farm_golem" and the layer name
     * "main"; a single instance is shared by every model of this class.
     */
    public static final class_5601 LAYER_LOCATION = new class_5601(
            class_2960.method_60655("farmgolem", "farm_golem"), "main"
    );
    
    /**
     * References into the part tree, each assigned once by the constructor and never reassigned;
     * the animations change these parts' fields in place rather than replacing the parts. Each
     * back and front limb owns a crow child, and each front limb also owns its side's hand.
     */
    private final class_630 root;
    private final class_630 head;
    private final class_630 hat;
    private final class_630 body;
    private final class_630 conpostar;
    private final class_630 left;
    private final class_630 left_back;
    private final class_630 left_back_crow;
    private final class_630 left_front;
    private final class_630 left_front_crow;
    private final class_630 left_hand;
    private final class_630 right;
    private final class_630 right_back;
    private final class_630 right_back_crow;
    private final class_630 right_front;
    private final class_630 right_front_crow;
    private final class_630 right_hand;
    
    /**
     * Receives the top of the part tree, hands it to the superclass, then descends by name. Each
     * lookup starts from a part fetched on an earlier line (root, then head, then hat, and so on),
     * so these assignments cannot be reordered freely, and every string must match a name
     * registered in createBodyLayer.
     */
    public FarmGolemModel(class_630 root) {
        super(root);
        // Everything else hangs below this named "root" child rather than directly below the
        // argument, and this field is the part whose method_32088 result gets reset in
        // method_2819.
        this.root = root.method_32086("root");
        this.head = this.root.method_32086("head");
        this.hat = this.head.method_32086("hat");
        this.body = this.root.method_32086("body");
        this.conpostar = this.body.method_32086("conpostar");
        // The left and right groups are looked up under root, not under body, matching the nesting
        // built in createBodyLayer.
        this.left = this.root.method_32086("left");
        this.left_back = this.left.method_32086("left_back");
        this.left_back_crow = this.left_back.method_32086("left_back_crow");
        this.left_front = this.left.method_32086("left_front");
        this.left_front_crow = this.left_front.method_32086("left_front_crow");
        // left_hand is registered under left_front, so it can only be fetched once left_front is
        // known; right_hand likewise comes from right_front.
        this.left_hand = this.left_front.method_32086("left_hand");
        this.right = this.root.method_32086("right");
        this.right_back = this.right.method_32086("right_back");
        this.right_back_crow = this.right_back.method_32086("right_back_crow");
        this.right_front = this.right.method_32086("right_front");
        this.right_front_crow = this.right_front.method_32086("right_front_crow");
        this.right_hand = this.right_front.method_32086("right_hand");
    }
    
    /**
     * Order matters here. The reset must run first, because many steps below add to positions with
     * += and would otherwise compound from one call to the next. The chain then picks exactly one
     * branch, and the debug pass runs last so it can overwrite rotations set by any branch. For
     * example, hasHoe true with startAnimationProgress 1.0 fails the first test and both no-hoe
     * tests, so it reaches the work branch.
     */
    @Override
    public void method_2819(FarmGolemRenderState state) {
        // Reseta todas as transformações
        this.root.method_32088().forEach(class_630::method_41923);

        // Animação de início - quando acabou de pegar a enxada
        if (state.startAnimationProgress < 1.0F && state.hasHoe) {
            // Proporção invertida: começa grande (1-0) e vai diminuindo até formar a animação normal (0)
            float invertedProgress = 1.0F - state.startAnimationProgress;

            // Parâmetros da animação de início (mesmo padrão da animação de retorno)
            hat.field_3654 = (float) Math.toRadians(15.0F + (20.0F * invertedProgress));
            // Worked example: startAnimationProgress 0.4 gives invertedProgress 0.6, so the hat's
            // field_3654 (the field the "xRot" debug key sets) becomes 15° + 12° = 27°, field_3656
            // gains 1.8 and field_3655 moves by -0.6. At 0 the full 35°, +3 and -1 apply. Near 1
            // everything fades to the 15° base, which equals the 0.2618 radians in the hat's pose
            // in createBodyLayer.
            hat.field_3656 += 3.0F * invertedProgress;
            hat.field_3655 += -1.0F * invertedProgress;

            // Body and head shift by the same amount, so their relative offset is unchanged; +=
            // builds on the value left by the reset.
            this.body.field_3656 += 2.0F * invertedProgress;
            this.head.field_3656 += 2.0F * invertedProgress;

            // Limb tilts use field_3674 (the field the "zRot" debug key sets) and are assigned,
            // not added, so they replace the reset value. The left limbs use +10° and the right
            // limbs -10°, and each side's hand and crows take the opposite sign of that side's
            // limbs.
            this.left_back.field_3674 = (float) Math.toRadians(10) * invertedProgress;
            // At full strength the back limbs move by -1 and the front limbs by +1 along
            // field_3655, so the two pairs move in opposite directions.
            this.left_back.field_3655 += -1.0F * invertedProgress;

            this.left_front.field_3674 = (float) Math.toRadians(10) * invertedProgress;
            this.left_front.field_3655 += 1.0F * invertedProgress;

            this.left_hand.field_3674 = (float) Math.toRadians(-10) * invertedProgress;

            this.right_back.field_3674 = (float) Math.toRadians(-10) * invertedProgress;
            this.right_back.field_3655 += -1.0F * invertedProgress;

            this.right_front.field_3674 = (float) Math.toRadians(-10) * invertedProgress;
            this.right_front.field_3655 += 1.0F * invertedProgress;

            this.right_hand.field_3674 = (float) Math.toRadians(10) * invertedProgress;
            // Only the right hand receives position offsets; in this branch the left hand gets
            // only a rotation.
            this.right_hand.field_3657 += -1.0F * invertedProgress;
            this.right_hand.field_3656 += -1.0F * invertedProgress;

            // Each crow's field_3656 drops by up to 1 at full strength, alongside its rotation.
            this.left_front_crow.field_3674 = (float) Math.toRadians(-10) * invertedProgress;
            this.left_front_crow.field_3656 += -1.0F * invertedProgress;

            this.left_back_crow.field_3674 = (float) Math.toRadians(-10) * invertedProgress;
            this.left_back_crow.field_3656 += -1.0F * invertedProgress;

            this.right_front_crow.field_3674 = (float) Math.toRadians(10) * invertedProgress;
            this.right_front_crow.field_3656 += -1.0F * invertedProgress;

            this.right_back_crow.field_3674 = (float) Math.toRadians(10) * invertedProgress;
            this.right_back_crow.field_3656 += -1.0F * invertedProgress;
        }
        // Animação de parada - quando tem enxada e vai guardar
        else if (state.stopAnimationProgress < 1.0F && !state.hasHoe) {
            // Same offsets as the start branch, but driven directly by stopAnimationProgress, so
            // they grow from nothing at 0 toward full strength near 1. For example, 0.25 gives a
            // hat angle of 20° and +0.5 on body and head.
            float progress = state.stopAnimationProgress;

            // Parâmetros da animação de parada (mesmo padrão da animação de retorno)
            hat.field_3654 = (float) Math.toRadians(15.0F + (20.0F * progress));
            hat.field_3656 += 3.0F * progress;
            hat.field_3655 += -1.0F * progress;

            this.body.field_3656 += 2.0F * progress;
            this.head.field_3656 += 2.0F * progress;

            this.left_back.field_3674 = (float) Math.toRadians(10) * progress;
            this.left_back.field_3655 += -1.0F * progress;

            this.left_front.field_3674 = (float) Math.toRadians(10) * progress;
            this.left_front.field_3655 += 1.0F * progress;

            this.left_hand.field_3674 = (float) Math.toRadians(-10) * progress;

            this.right_back.field_3674 = (float) Math.toRadians(-10) * progress;
            this.right_back.field_3655 += -1.0F * progress;

            this.right_front.field_3674 = (float) Math.toRadians(-10) * progress;
            this.right_front.field_3655 += 1.0F * progress;

            this.right_hand.field_3674 = (float) Math.toRadians(10) * progress;
            this.right_hand.field_3657 += -1.0F * progress;
            this.right_hand.field_3656 += -1.0F * progress;

            this.left_front_crow.field_3674 = (float) Math.toRadians(-10) * progress;
            this.left_front_crow.field_3656 += -1.0F * progress;

            this.left_back_crow.field_3674 = (float) Math.toRadians(-10) * progress;
            this.left_back_crow.field_3656 += -1.0F * progress;

            this.right_front_crow.field_3674 = (float) Math.toRadians(10) * progress;
            this.right_front_crow.field_3656 += -1.0F * progress;

            this.right_back_crow.field_3674 = (float) Math.toRadians(10) * progress;
            this.right_back_crow.field_3656 += -1.0F * progress;
        }
        // Animação de retorno - quando não tem enxada (estado normal)
        else if (!state.hasHoe) {
            // Reached only with no hoe and stopAnimationProgress not below 1. It applies the same
            // formulas, so at exactly 1 the full put-away pose holds (hat 35°, body and head +2).
            // Values above 1 scale the offsets further: 1.5 gives a hat angle of 45°.
            float progress = state.stopAnimationProgress;

            hat.field_3654 = (float) Math.toRadians(15.0F + (20.0F * progress));
            hat.field_3656 += 3.0F * progress;
            hat.field_3655 += -1.0F * progress;

            this.body.field_3656 += 2.0F * progress;
            this.head.field_3656 += 2.0F * progress;

            this.left_back.field_3674 = (float) Math.toRadians(10) * progress;
            this.left_back.field_3655 += -1.0F * progress;

            this.left_front.field_3674 = (float) Math.toRadians(10) * progress;
            this.left_front.field_3655 += 1.0F * progress;

            this.left_hand.field_3674 = (float) Math.toRadians(-10) * progress;

            this.right_back.field_3674 = (float) Math.toRadians(-10) * progress;
            this.right_back.field_3655 += -1.0F * progress;

            this.right_front.field_3674 = (float) Math.toRadians(-10) * progress;
            this.right_front.field_3655 += 1.0F * progress;

            this.right_hand.field_3674 = (float) Math.toRadians(10) * progress;
            this.right_hand.field_3657 += -1.0F * progress;
            this.right_hand.field_3656 += -1.0F * progress;

            this.left_front_crow.field_3674 = (float) Math.toRadians(-10) * progress;
            this.left_front_crow.field_3656 += -1.0F * progress;

            this.left_back_crow.field_3674 = (float) Math.toRadians(-10) * progress;
            this.left_back_crow.field_3656 += -1.0F * progress;

            this.right_front_crow.field_3674 = (float) Math.toRadians(10) * progress;
            this.right_front_crow.field_3656 += -1.0F * progress;

            this.right_back_crow.field_3674 = (float) Math.toRadians(10) * progress;
            this.right_back_crow.field_3656 += -1.0F * progress;
        }

        // Com a enxada: caminhada e animações de trabalho
        else
        {
            // Walking plays only when the golem is active, moving and not in a work animation
            // (indices 2 to 6). During a work animation the walk is skipped entirely, so index 3
            // while moving shows planting alone.
            if (state.isActive  && state.isMoving && (state.currentAnimationIndex < 2 || state.currentAnimationIndex > 6)) {
                applyWalkAnimation(state);
            }

            // Aplica animação específica baseada no estado atual
            switch (state.currentAnimationIndex) {
                // Index 2 tills, indices 3 to 5 share the planting animation, and 6 runs the
                // making animation. Any other index leaves the reset pose, plus walking if it
                // applied.
                case 2:
                    applyTillingAnimation(state);
                    break;
                case 3:
                    applyPlantingAnimation(state);
                    break;
                case 4:
                    applyPlantingAnimation(state);
                    break;
                case 5:
                    applyPlantingAnimation(state);
                    break;
                case 6:
                    applyMakingAnimation(state);
                    break;
                default:
                    break;
            }
        }

        // Aplica transformações de debug se houver
        applyDebugTransforms(state);
    }

    /**
     * Aplica transformações de debug ao modelo
     */
    private void applyDebugTransforms(FarmGolemRenderState state) {
        // Returns at once on an empty map. Otherwise every entry is applied, stacking on whatever
        // branch ran above.
        if (state.debugTransforms.isEmpty()) {
            return;
        }


        // Keys have the form part name, underscore, axis. Splitting at the last underscore keeps
        // part names that contain underscores intact: "left_front_crow_xRot" gives part
        // "left_front_crow" and axis "xRot".
        for (Map.Entry<String, Float> entry : state.debugTransforms.entrySet()) {
            String key = entry.getKey();
            // Unboxing the Float means a null map value throws a NullPointerException here.
            float value = entry.getValue();

            // Encontra a última ocorrência do underscore para separar partName e axis
            int lastUnderscore = key.lastIndexOf('_');
            // A key with no underscore, such as "headx", cannot be split and is skipped silently.
            if (lastUnderscore == -1)
            {
                continue;
            }

            String partName = key.substring(0, lastUnderscore);
            String axis = key.substring(lastUnderscore + 1);

            // Unknown part names come back as null and are skipped, so a misspelled key is ignored
            // rather than reported.
            class_630 part = getPartByName(partName);
            if (part == null)
            {
                continue;
            }

            // Aplica a transformação baseada no eixo
            switch (axis) {
                // Position axes add to the animated value, so "head_y" set to 1.0 moves the head
                // one unit from wherever the branch left it.
                case "x":
                    part.field_3657 += value;  // Usa += para complementar a animação
                    break;
                case "y":
                    part.field_3656 += value;  // Usa += para complementar a animação
                    break;
                case "z":
                    part.field_3655 += value;  // Usa += para complementar a animação
                    break;
                // Rotation axes overwrite instead of adding, and the value is stored as given
                // without Math.toRadians. It must therefore already be in radians, the unit the
                // animation code writes. Axis strings other than these six match no case and
                // change nothing.
                case "xRot":
                    part.field_3654 = value;
                    break;
                case "yRot":
                    part.field_3675 = value;
                    break;
                case "zRot":
                    part.field_3674 = value;
                    break;
            }
        }
    }

    /**
     * Obtém uma parte do modelo pelo nome (com suporte a nomes simples)
     */
    private class_630 getPartByName(String name) {
        // Maps a debug part name to a field, accepting both underscore and joined spellings such
        // as "left_back" and "leftback". "left" alone resolves to left_back. Any unlisted name,
        // including "right", "root" and "conpostar", returns null, which the caller treats as
        // skip.
        return switch (name) {
            // Partes principais
            case "head" -> head;
            case "body" -> body;
            case "hat" -> hat;
            // Nomes simples dos membros
            case "left" -> left_back; // Fallback para left
            case "left_back", "leftback" -> left_back;
            case "left_front", "leftfront" -> left_front;
            case "right_back", "rightback" -> right_back;
            case "right_front", "rightfront" -> right_front;
            case "left_hand", "lefthand" -> left_hand;
            case "right_hand", "righthand" -> right_hand;

            // Partes dos crows (com nomes simples)
            case "left_front_crow", "leftfrontcrow" -> left_front_crow;
            case "left_back_crow", "leftbackcrow" -> left_back_crow;
            case "right_front_crow", "rightfrontcrow" -> right_front_crow;
            case "right_back_crow", "rightbackcrow" -> right_back_crow;


            default -> null;
        };
    }
    
    /**
     * Each method_32117 call adds a named child to the part it is called on, so the nesting of
     * these calls is the tree the constructor later walks. The names given here are shared with
     * the constructor and getPartByName, and renaming one without the others breaks those lookups.
     * The children cube_r1 to cube_r14 have no field, so nothing in this class addresses them
     * directly.
     */
    public static class_5607 createBodyLayer() {
        class_5609 meshdefinition = new class_5609();
        class_5610 partdefinition = meshdefinition.method_32111();
        
        // The root part has no cubes, only a pose; head, body and both limb groups are its
        // children.
        class_5610 root = partdefinition.method_32117("root", class_5606.method_32108(), class_5603.method_32090(1.4F, 14.8F, 5.2F));
        
        // The head pose's y value of -0.9667 is repeated as a constant in applyWalkAnimation,
        // which assigns head.field_3656 outright, so the two must change together.
        class_5610 head = root.method_32117("head", class_5606.method_32108()
            .method_32101(40, 28).method_32098(-6.5F, -2.8333F, -1.8333F, 12.0F, 8.0F, 6.0F, new class_5605(0.0F))
            .method_32101(7, 22).method_32098(-5.0F, 5.1667F, -0.8333F, 9.0F, 1.0F, 5.0F, new class_5605(0.0F)), 
            class_5603.method_32090(-1.4F, -0.9667F, -4.3667F));
        
        // The hat is a child of head, which is why the constructor fetches head first. The fourth
        // pose argument, 0.2618 radians, is 15°, the base angle that the hat formulas in
        // method_2819 start from.
        head.method_32117("hat", class_5606.method_32108()
            .method_32101(0, 41).method_32098(-6.0F, -1.0F, -3.0F, 9.0F, 3.0F, 9.0F, new class_5605(0.0F))
            .method_32101(0, 53).method_32098(-5.0F, -2.0F, -2.0F, 7.0F, 1.0F, 7.0F, new class_5605(0.0F))
            .method_32101(0, 0).method_32098(-9.0F, 2.0F, -6.0F, 15.0F, 0.0F, 15.0F, new class_5605(0.0F))
            .method_32101(22, 61).method_32098(-2.0F, 0.0F, 0.0F, 1.0F, 5.0F, 1.0F, new class_5605(0.0F)), 
            class_5603.method_32091(1.0F, -6.8333F, -2.8333F, 0.2618F, 0.0F, 0.0F));
        
        // The body pose's y value of -0.3 is likewise repeated in applyWalkAnimation as the body's
        // base height.
        class_5610 body = root.method_32117("body", class_5606.method_32108()
            .method_32101(42, 15).method_32098(-4.875F, -2.5F, -3.875F, 10.0F, 2.0F, 8.0F, new class_5605(0.0F))
            .method_32101(0, 28).method_32098(-5.875F, -0.5F, -3.875F, 12.0F, 5.0F, 8.0F, new class_5605(0.0F))
            .method_32101(5, 20).method_32098(-4.375F, 4.5F, -3.875F, 9.0F, 1.0F, 7.0F, new class_5605(0.0F)), 
            class_5603.method_32090(-2.025F, -0.3F, 3.675F));
        
        body.method_32117("conpostar", class_5606.method_32108()
            .method_32101(42, 48).method_32098(-3.0F, 0.0F, -4.0F, 7.0F, 6.0F, 1.0F, new class_5605(0.0F))
            .method_32101(39, 43).method_32098(-2.0F, 1.0F, -3.0F, 5.0F, 3.0F, 5.0F, new class_5605(0.0F))
            .method_32101(44, 44).method_32098(3.0F, 0.0F, -3.0F, 1.0F, 6.0F, 5.0F, new class_5605(0.0F))
            .method_32101(44, 44).method_32098(-3.0F, 0.0F, -3.0F, 1.0F, 6.0F, 5.0F, new class_5605(0.0F))
            .method_32101(42, 48).method_32098(-3.0F, 0.0F, 2.0F, 7.0F, 6.0F, 1.0F, new class_5605(0.0F)), 
            class_5603.method_32090(-0.375F, -5.5F, 0.125F));
        
        // The side groups carry only a pose; their back and front limbs are children, and each
        // front limb also owns that side's hand.
        class_5610 left = root.method_32117("left", class_5606.method_32108(), 
            class_5603.method_32090(5.0243F, 4.208F, 0.7167F));
        
        class_5610 left_back = left.method_32117("left_back", class_5606.method_32108(), 
            class_5603.method_32090(-2.4243F, -3.008F, 5.0833F));
        
        left_back.method_32117("cube_r1", class_5606.method_32108()
            .method_32101(0, 61).method_32098(-1.0F, -6.0F, -1.0F, 5.0F, 6.0F, 6.0F, new class_5605(0.0F)), 
            class_5603.method_32091(2.0F, 6.0F, -1.0F, 0.0F, 0.0F, -0.1745F));
        
        left_back.method_32117("cube_r2", class_5606.method_32108()
            .method_32101(76, 74).method_32098(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 2.0F, new class_5605(0.0F)), 
            class_5603.method_32091(2.0F, 1.0F, 0.0F, 0.0F, 0.0F, -0.6545F));
        
        left_back.method_32117("left_back_crow", class_5606.method_32108()
            .method_32101(64, 74).method_32098(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 4.0F, new class_5605(0.0F))
            .method_32101(72, 50).method_32098(-2.0F, 0.0F, -2.0F, 5.0F, 1.0F, 6.0F, new class_5605(0.0F)), 
            class_5603.method_32090(3.0F, 7.0F, 0.0F));
        
        class_5610 left_front = left.method_32117("left_front", class_5606.method_32108(), 
            class_5603.method_32090(-2.4243F, -3.008F, -5.1667F));
        
        left_front.method_32117("cube_r3", class_5606.method_32108()
            .method_32101(60, 0).method_32098(-1.0F, -6.0F, -1.0F, 5.0F, 6.0F, 6.0F, new class_5605(0.0F)), 
            class_5603.method_32091(2.0F, 6.0F, -2.75F, 0.0F, 0.0F, -0.1745F));
        
        left_front.method_32117("cube_r4", class_5606.method_32108()
            .method_32101(76, 35).method_32098(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 2.0F, new class_5605(0.0F)), 
            class_5603.method_32091(2.0F, 1.0F, 0.25F, 0.0F, 0.0F, -0.6545F));
        
        left_front.method_32117("left_front_crow", class_5606.method_32108()
            .method_32101(52, 74).method_32098(-1.25F, -1.75F, -2.0F, 2.0F, 2.0F, 4.0F, new class_5605(0.0F))
            .method_32101(66, 67).method_32098(-2.25F, 0.25F, -3.0F, 5.0F, 1.0F, 6.0F, new class_5605(0.0F)), 
            class_5603.method_32090(3.25F, 6.75F, -0.75F));
        
        // left_hand is created with no cubes and gets all its geometry from three children,
        // whereas right_hand further down carries one cube of its own plus three children.
        class_5610 left_hand = left_front.method_32117("left_hand", class_5606.method_32108(), 
            class_5603.method_32090(2.0F, 1.0F, 0.25F));
        
        left_hand.method_32117("cube_r5", class_5606.method_32108()
            .method_32101(0, 73).method_32098(-2.0F, -2.0F, -1.0F, 3.0F, 2.0F, 4.0F, new class_5605(0.0F)), 
            class_5603.method_32091(1.0F, 4.0F, -4.0F, 0.2182F, 0.0F, 0.0F));
        
        left_hand.method_32117("cube_r6", class_5606.method_32108()
            .method_32101(78, 12).method_32098(0.0F, -6.0F, -1.0F, 1.0F, 6.0F, 1.0F, new class_5605(0.0F)), 
            class_5603.method_32091(0.0F, 3.0F, -3.0F, 0.7854F, 0.0F, 0.0F));
        
        left_hand.method_32117("cube_r7", class_5606.method_32108()
            .method_32101(64, 42).method_32098(-2.0F, 0.0F, -1.0F, 3.0F, 0.0F, 8.0F, new class_5605(0.0F)), 
            class_5603.method_32091(1.0F, 4.0F, -11.0F, 0.7854F, 0.0F, 0.0F));
        
        class_5610 right = root.method_32117("right", class_5606.method_32108(), 
            class_5603.method_32090(-8.793F, 4.9893F, -0.6583F));
        
        class_5610 right_back = right.method_32117("right_back", class_5606.method_32108(), 
            class_5603.method_32090(2.393F, -3.7893F, 6.4583F));
        
        // The right-side cubes mirror the left: the sizes are the same, and the pose x and the
        // last rotation value are negated (0.1745 against -0.1745, 0.6545 against -0.6545).
        right_back.method_32117("cube_r8", class_5606.method_32108()
            .method_32101(50, 55).method_32098(-4.0F, -6.0F, -1.0F, 5.0F, 6.0F, 6.0F, new class_5605(0.0F)), 
            class_5603.method_32091(-2.0F, 6.0F, -1.0F, 0.0F, 0.0F, 0.1745F));
        
        right_back.method_32117("cube_r9", class_5606.method_32108()
            .method_32101(76, 31).method_32098(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 2.0F, new class_5605(0.0F)), 
            class_5603.method_32091(-2.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.6545F));
        
        right_back.method_32117("right_back_crow", class_5606.method_32108()
            .method_32101(40, 74).method_32098(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 4.0F, new class_5605(0.0F))
            .method_32101(44, 67).method_32098(-3.0F, 0.0F, -2.0F, 5.0F, 1.0F, 6.0F, new class_5605(0.0F)), 
            class_5603.method_32090(-3.0F, 7.0F, 0.0F));
        
        class_5610 right_front = right.method_32117("right_front", class_5606.method_32108(), 
            class_5603.method_32090(2.393F, -3.7893F, -3.7917F));
        
        right_front.method_32117("cube_r10", class_5606.method_32108()
            .method_32101(28, 55).method_32098(-4.0F, -6.0F, -1.0F, 5.0F, 6.0F, 6.0F, new class_5605(0.0F)), 
            class_5603.method_32091(-2.0F, 6.0F, -2.75F, 0.0F, 0.0F, 0.1745F));
        
        right_front.method_32117("cube_r11", class_5606.method_32108()
            .method_32101(64, 50).method_32098(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 2.0F, new class_5605(0.0F)), 
            class_5603.method_32091(-2.0F, 1.0F, 0.25F, 0.0F, 0.0F, 0.6545F));
        
        right_front.method_32117("right_front_crow", class_5606.method_32108()
            .method_32101(28, 74).method_32098(-1.0F, -2.0F, -1.0F, 2.0F, 2.0F, 4.0F, new class_5605(0.0F))
            .method_32101(22, 67).method_32098(-3.0F, 0.0F, -2.0F, 5.0F, 1.0F, 6.0F, new class_5605(0.0F)), 
            class_5603.method_32090(-3.0F, 7.0F, -1.75F));
        
        class_5610 right_hand = right_front.method_32117("right_hand", class_5606.method_32108()
            .method_32101(76, 25).method_32098(-1.0F, -5.0F, 2.0F, 1.0F, 2.0F, 4.0F, new class_5605(0.0F)), 
            class_5603.method_32090(-2.0F, 7.0F, -9.75F));
        
        right_hand.method_32117("cube_r12", class_5606.method_32108()
            .method_32101(14, 74).method_32098(-2.0F, -2.0F, -1.0F, 3.0F, 2.0F, 4.0F, new class_5605(0.0F)), 
            class_5603.method_32091(0.0F, -2.0F, 6.0F, 0.2182F, 0.0F, 0.0F));
        
        right_hand.method_32117("cube_r13", class_5606.method_32108()
            .method_32101(74, 57).method_32098(0.0F, -2.0F, -1.0F, 1.0F, 2.0F, 6.0F, new class_5605(0.0F)), 
            class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.829F, 0.0F, 0.0F));
        
        right_hand.method_32117("cube_r14", class_5606.method_32108()
            .method_32101(74, 57).method_32098(0.0F, -2.0F, -1.0F, 1.0F, 2.0F, 6.0F, new class_5605(0.0F)), 
            class_5603.method_32091(-2.0F, 0.0F, 0.0F, 0.7854F, 0.0F, 0.0F));
        
        return class_5607.method_32110(meshdefinition, 128, 128);
    }
    
    
    /**
     * Aplica a animação de caminhada baseada nos keyframes
     */
    private void applyWalkAnimation(FarmGolemRenderState state) {
        // Ciclo de 80 ticks mapeado para a linha do tempo de 4 segundos, em loop
        float walkCycle = state.field_53328 % 80.0F / 80.0F;
        
        // Maps the state's field_53328 onto a 4-second keyframe timeline that loops every 80
        // units. For example, 100 gives 100 % 80 = 20, 20 / 80 = 0.25 and 0.25 × 4 = 1.0 s, where
        // left_back is at -12.5°, right_back at 0° and left_front at 6.25°. Rotations are assigned
        // to field_3654. The body and head heights are assigned as their createBodyLayer pose y
        // plus a small bob, so earlier additions are discarded. A negative field_53328 keeps a
        // negative remainder under Java's %, matches no segment and takes the last keyframe value.
        float timeInSeconds = walkCycle * 4.0F;
        
        // Aplica rotações para left_back (12.5°, 0°, -12.5°, 0°, 12.5°, 0°, -12.5°, 0°, 12.5°)
        this.left_back.field_3654 = (float) Math.toRadians(interpolateRotation(timeInSeconds, 
            new float[]{0.0f, 0.5f, 1.0f, 1.5f, 2.0f, 2.5f, 3.0f, 3.5f, 4.0f},
            new float[]{12.5f, 0.0f, -12.5f, 0.0f, 12.5f, 0.0f, -12.5f, 0.0f, 12.5f}));
        
        // Aplica rotações para left_front (-6.25°, -12.5°, 0°, 12.5°, 0°, -12.5°, 0°, 12.5°, 0°, -6.25°)
        this.left_front.field_3654 = (float) Math.toRadians(interpolateRotation(timeInSeconds,
            new float[]{0.0f, 0.25f, 0.75f, 1.25f, 1.75f, 2.25f, 2.75f, 3.25f, 3.75f, 4.0f},
            new float[]{-6.25f, -12.5f, 0.0f, 12.5f, 0.0f, -12.5f, 0.0f, 12.5f, 0.0f, -6.25f}));
        
        // Aplica rotações para right_back (0°, 12.5°, 0°, -12.5°, 0°, 12.5°, 0°, -12.5°, 0°)
        this.right_back.field_3654 = (float) Math.toRadians(interpolateRotation(timeInSeconds,
            new float[]{0.0f, 0.5f, 1.0f, 1.5f, 2.0f, 2.5f, 3.0f, 3.5f, 4.0f},
            new float[]{0.0f, 12.5f, 0.0f, -12.5f, 0.0f, 12.5f, 0.0f, -12.5f, 0.0f}));
        
        // Aplica rotações para right_front (6.25°, 0°, -12.5°, 0°, 12.5°, 0°, -12.5°, 0°, 12.5°, 6.25°)
        this.right_front.field_3654 = (float) Math.toRadians(interpolateRotation(timeInSeconds,
            new float[]{0.0f, 0.25f, 0.75f, 1.25f, 1.75f, 2.25f, 2.75f, 3.25f, 3.75f, 4.0f},
            new float[]{6.25f, 0.0f, -12.5f, 0.0f, 12.5f, 0.0f, -12.5f, 0.0f, 12.5f, 6.25f}));
        
        // Aplica animação de posição Y para o body (0.13, 0.5, 0, 0.5, 0, 0.13)
        float bodyYOffset = interpolatePosition(timeInSeconds,
            new float[]{0.0f, 0.75f, 1.75f, 2.75f, 3.75f, 4.0f},
            new float[]{0.13f, 0.5f, 0.0f, 0.5f, 0.0f, 0.13f});
        
        // Aplica o offset ao body (posição base + animação)
        this.body.field_3656 = -0.3F + bodyYOffset; // Posição base do body somada ao offset da animação
        
        // Aplica animação de posição para o head (0.38, 0.5, 0, 0.5, 0, 0.38)
        float headYOffset = interpolatePosition(timeInSeconds,
            new float[]{0.0f, 0.25f, 1.25f, 2.25f, 3.25f, 4.0f},
            new float[]{0.38f, 0.5f, 0.0f, 0.5f, 0.0f, 0.38f});

        // Aplica o offset ao head (posição base + animação)
        this.head.field_3656 = -0.9667F + headYOffset; // Posição base do head somada ao offset da animação

    }

    /**
     * Aplica a animação de aragem baseada nos keyframes
     */
    private void applyTillingAnimation(FarmGolemRenderState state) {
        // Duração original em segundos
        float originalLength = 2.5417F;
        // Duração desejada do ciclo em segundos
        float targetLength = 1.0f;
        // Velocidade para ajustar a duração
        float speed = originalLength / targetLength;
        
        // Calcula o tempo atual da animação baseado no animationTick
        float ticksTime = state.animationTick / 20.0F;
        // Gives one cycle per 20 ticks. animationTick / 20 gives seconds, multiplying by speed
        // (2.5417) stretches one real second across the whole 2.5417 s keyframe timeline, and the
        // modulo loops it. Example: animationTick 10 gives 0.5 s, and 0.5 × 2.5417 = 1.27085 s.
        float timeInSeconds = (ticksTime * speed) % originalLength;
        
        // Aplica rotações para left_hand baseadas nos keyframes (0°, 7.5°, -17.84°, 10.61°, -13.08°, 0°)
        float rotationX = 0.0F;
        // Each divisor is the length of its segment, so progress runs from 0 to 1 within it.
        // Before 0.25 s or from 2.0 s onward no segment matches, and left_hand's angle stays at
        // 0°.
        if (timeInSeconds >= 0.25f && timeInSeconds < 0.7917f) {
            // 0.25s -> 0.7917s
            float progress = (timeInSeconds - 0.25f) / 0.5417f;
            rotationX = class_3532.method_16439(progress, 0.0f, 7.5f);
        } else if (timeInSeconds >= 0.7917f && timeInSeconds < 1.25f) {
            // 0.7917s -> 1.25s
            float progress = (timeInSeconds - 0.7917f) / 0.4583f;
            rotationX = class_3532.method_16439(progress, 7.5f, -17.84f);
        } else if (timeInSeconds >= 1.25f && timeInSeconds < 1.5f) {
            // 1.25s -> 1.5s
            float progress = (timeInSeconds - 1.25f) / 0.25f;
            // Continuing the example, 1.27085 s falls in this segment with progress (1.27085 -
            // 1.25) / 0.25 ≈ 0.083, so the angle is about -17.84 + 28.45 × 0.083 ≈ -15.5°.
            rotationX = class_3532.method_16439(progress, -17.84f, 10.61f);
        } else if (timeInSeconds >= 1.5f && timeInSeconds < 1.7917f) {
            // 1.5s -> 1.7917s
            float progress = (timeInSeconds - 1.5f) / 0.2917f;
            rotationX = class_3532.method_16439(progress, 10.61f, -13.08f);
        } else if (timeInSeconds >= 1.7917f && timeInSeconds < 2.0f) {
            // 1.7917s -> 2.0s
            float progress = (timeInSeconds - 1.7917f) / 0.2083f;
            rotationX = class_3532.method_16439(progress, -13.08f, 0.0f);
        }
        
        // Assigned rather than added, so it replaces the reset angle each call.
        this.left_hand.field_3654 = (float) Math.toRadians(rotationX);
        
        // Aplica posição Y para head, left_front e right_front baseadas nos keyframes
        float yOffset = 0.0F;
        // The offset runs from 0 to -1 and is subtracted, so the head and both front limbs gain up
        // to +1 on field_3656. They hold that from 0.25 s to 2.0 s and return to 0 by 2.5 s. After
        // 2.5 s no branch matches and they keep their reset value.
        if (timeInSeconds >= 0.0f && timeInSeconds < 0.25f) {
            // 0s -> 0.25s
            float progress = timeInSeconds / 0.25f;
            yOffset = class_3532.method_16439(progress, 0.0f, -1.0f);
            this.left_front.field_3656 -= yOffset;
            this.right_front.field_3656 -=  yOffset;
            this.head.field_3656 -= yOffset;
        } else if (timeInSeconds >= 0.25f && timeInSeconds < 2.0f) {
            // 0.25s -> 2.0s
            this.left_front.field_3656 -= -1.0f;
            this.right_front.field_3656 -=  -1.0f;
            this.head.field_3656 -= -1.0f;
        } else if (timeInSeconds >= 2.0f && timeInSeconds < 2.5f) {
            // 2.0s -> 2.5s
            float progress = (timeInSeconds - 2.0f) / 0.5f;
            yOffset = class_3532.method_16439(progress, -1.0f, 0.0f);
            this.left_front.field_3656 -= yOffset;
            this.right_front.field_3656 -=yOffset;
            this.head.field_3656 -= yOffset;
        }

        // Aplica rotações para head baseadas nos keyframes (0°, 5°, 5°, 0°)
        if (timeInSeconds >= 0.0f && timeInSeconds < 0.25f) {
            // 0s -> 0.25s
            float progress = timeInSeconds / 0.25f;
            // The head tilts to 5° over the first 0.25 s, holds, and tilts back after 2.0 s. The
            // last branch has no upper bound, so it runs until the cycle wraps.
            float headRotation = class_3532.method_16439(progress, 0.0f, 5.0f);
            this.head.field_3654 = (float) Math.toRadians(headRotation);
        } else if (timeInSeconds >= 0.25f && timeInSeconds < 2.0f) {
            // 0.25s -> 2.0s
            this.head.field_3654 = (float) Math.toRadians(5.0f);
        } else if (timeInSeconds >= 2.0f) {
            // 2.0s -> 2.5s
            float progress = (timeInSeconds - 2.0f) / 0.5f;
            float headRotation = class_3532.method_16439(progress, 5.0f, 0.0f);
            this.head.field_3654 = (float) Math.toRadians(headRotation);
        }
        
        // Aplica a mesma movimentação Y para left_front_crow e right_front_crow
        float crowYOffset = 0.0F;
        // The crows use the opposite sign (0 to +1, subtracted), so their field_3656 drops by up
        // to 1 while the front limbs and head rise by 1.
        if (timeInSeconds < 0.25f) {
            // 0s -> 0.25s
            float progress = timeInSeconds / 0.25f;
            crowYOffset = class_3532.method_16439(progress, 0.0f, 1.0f);
        } else if (timeInSeconds < 2.0f) {
            // 0.25s -> 2.0s
            crowYOffset = 1.0f;
        } else if (timeInSeconds < 2.5f) {
            // 2.0s -> 2.5s
            float progress = (timeInSeconds - 2.0f) / 0.5f;
            crowYOffset = class_3532.method_16439(progress, 1.0f, 0.0f);
        }
        
        this.left_front_crow.field_3656 -= crowYOffset;
        this.right_front_crow.field_3656 -= crowYOffset;
    }

    /**
     * Aplica a animação de plantio baseada nos keyframes
     */
    private void applyPlantingAnimation(FarmGolemRenderState state) {
        // Duração original em segundos
        float originalLength = 2.5F;
        // Duração desejada do ciclo em segundos
        float targetLength = 1.0f;
        // Velocidade para ajustar a duração
        float speed = originalLength / targetLength;
        
        // Calcula o tempo atual da animação baseado no animationTick
        float ticksTime = state.animationTick /20.0f ;
        // Uses the same timing scheme as tilling with a 2.5 s timeline, giving one cycle per 20
        // ticks. Example: animationTick 8 gives 0.4 s × 2.5 = 1.0 s.
        float timeInSeconds = (ticksTime *speed) % originalLength;
        
        // Converte ticks para segundos: 1 tick = 0.05 segundos
        // Aplica rotações para right_hand baseadas nos keyframes
        // 5ticks -> 0° (0.25s), 15ticks -> -30° (0.75s), 25ticks -> 10° (1.25s), 34.17ticks -> -30° (1.708s), 44.17ticks -> 10° (2.208s), 50ticks -> 0° (2.5s)
        float rotationX = 0.0F;
        // Before 0.25 s no segment matches and right_hand keeps an angle of 0°.
        if (timeInSeconds >= 0.25f && timeInSeconds < 0.75f) {
            // 5ticks -> 15ticks (0.25s -> 0.75s)
            float progress = (timeInSeconds - 0.25f) / 0.5f;
            rotationX = class_3532.method_16439(progress, 0.0f, -30.0f);
        } else if (timeInSeconds >= 0.75f && timeInSeconds < 1.25f) {
            // 15ticks -> 25ticks (0.75s -> 1.25s)
            float progress = (timeInSeconds - 0.75f) / 0.5f;
            // For the example, 1.0 s has progress (1.0 - 0.75) / 0.5 = 0.5, so right_hand turns to
            // -30 + 40 × 0.5 = -10°.
            rotationX = class_3532.method_16439(progress, -30.0f, 10.0f);
        } else if (timeInSeconds >= 1.25f && timeInSeconds < 1.7083f) {
            // 25ticks -> 34.17ticks (1.25s -> 1.708s)
            float progress = (timeInSeconds - 1.25f) / 0.4583f;
            rotationX = class_3532.method_16439(progress, 10.0f, -30.0f);
        } else if (timeInSeconds >= 1.7083f && timeInSeconds < 2.2083f) {
            // 34.17ticks -> 44.17ticks (1.708s -> 2.208s)
            float progress = (timeInSeconds - 1.7083f) / 0.5f;
            rotationX = class_3532.method_16439(progress, -30.0f, 10.0f);
        } else if (timeInSeconds >= 2.2083f) {
            // 44.17ticks -> 50ticks (2.208s -> 2.5s)
            float progress = (timeInSeconds - 2.2083f) / 0.2917f;
            rotationX = class_3532.method_16439(progress, 10.0f, 0.0f);
        }
        
        this.right_hand.field_3654 = (float) Math.toRadians(rotationX);
        
        // Aplica posição Y para right_hand baseadas nos keyframes
        // 5ticks -> 0 (0.25s), 15ticks -> 3 (0.75s), 25ticks -> -1 (1.25s), 34.17ticks -> 3 (1.708s), 44.17ticks -> -1 (2.208s), 50ticks -> 0 (2.5s)
        float yOffset = 0.0F;
        if (timeInSeconds >= 0.25f && timeInSeconds < 0.75f) {
            // 5ticks -> 15ticks (0.25s -> 0.75s)
            float progress = (timeInSeconds - 0.25f) / 0.5f;
            yOffset = class_3532.method_16439(progress, 0.0f, 3.0f);
        } else if (timeInSeconds >= 0.75f && timeInSeconds < 1.25f) {
            // 15ticks -> 25ticks (0.75s -> 1.25s)
            float progress = (timeInSeconds - 0.75f) / 0.5f;
            // At 1.0 s the height offset is 3 + (-4 × 0.5) = 1, which is subtracted from
            // right_hand.field_3656 further down.
            yOffset = class_3532.method_16439(progress, 3.0f, -1.0f);
        } else if (timeInSeconds >= 1.25f && timeInSeconds < 1.7083f) {
            // 25ticks -> 34.17ticks (1.25s -> 1.708s)
            float progress = (timeInSeconds - 1.25f) / 0.4583f;
            yOffset = class_3532.method_16439(progress, -1.0f, 3.0f);
        } else if (timeInSeconds >= 1.7083f && timeInSeconds < 2.2083f) {
            // 34.17ticks -> 44.17ticks (1.708s -> 2.208s)
            float progress = (timeInSeconds - 1.7083f) / 0.5f;
            yOffset = class_3532.method_16439(progress, 3.0f, -1.0f);
        } else if (timeInSeconds >= 2.2083f) {
            // 44.17ticks -> 50ticks (2.208s -> 2.5s)
            float progress = (timeInSeconds - 2.2083f) / 0.2917f;
            yOffset = class_3532.method_16439(progress, -1.0f, 0.0f);
        }
        
        // Unlike the rotation, this is subtracted from the existing value, so it builds on the
        // reset position rather than replacing it.
        this.right_hand.field_3656 -= yOffset;
        
        // Aplica a mesma movimentação Y para os membros dianteiros e head (como no tilling)
        float bodyYOffset = 0.0F;
        // Works the same way as in tilling: the head and both front limbs gain up to +1 on
        // field_3656 between 0.25 s and 2.0 s, because the -1 offset is subtracted.
        if (timeInSeconds < 0.25f) {
            // 0s -> 5ticks -> 0.25s
            float progress = timeInSeconds / 0.25f;
            bodyYOffset = class_3532.method_16439(progress, 0.0f, -1.0f);
        } else if (timeInSeconds < 2.0f) {
            // 5ticks -> 40ticks -> 0.25s -> 2.0s
            bodyYOffset = -1.0f;
        } else if (timeInSeconds < 2.5f) {
            // 40ticks -> 50ticks -> 2.0s -> 2.5s
            float progress = (timeInSeconds - 2.0f) / 0.5f;
            bodyYOffset = class_3532.method_16439(progress, -1.0f, 0.0f);
        }
        
        this.left_front.field_3656 -= bodyYOffset;
        this.right_front.field_3656 -= bodyYOffset;
        this.head.field_3656 -= bodyYOffset;
        
        // Aplica rotações para head baseadas nos keyframes (0°, 5°, 5°, 0°)
        if (timeInSeconds < 0.25f) {
            // 0s -> 5ticks -> 0.25s
            float progress = timeInSeconds / 0.25f;
            // Here the last head branch is a bare else, so any time from 2.0 s up to the 2.5 s
            // wrap eases the head back from 5° to 0°.
            float headRotation = class_3532.method_16439(progress, 0.0f, 5.0f);
            this.head.field_3654 = (float) Math.toRadians(headRotation);
        } else if (timeInSeconds < 2.0f) {
            // 5ticks -> 40ticks -> 0.25s -> 2.0s
            this.head.field_3654 = (float) Math.toRadians(5.0f);
        } else {
            // 40ticks -> 50ticks -> 2.0s -> 2.5s
            float progress = (timeInSeconds - 2.0f) / 0.5f;
            float headRotation = class_3532.method_16439(progress, 5.0f, 0.0f);
            this.head.field_3654 = (float) Math.toRadians(headRotation);
        }
        
        // Aplica a mesma movimentação Y para left_front_crow e right_front_crow
        float crowYOffset = 0.0F;
        if (timeInSeconds < 0.25f) {
            // 0s -> 5ticks -> 0.25s
            float progress = timeInSeconds / 0.25f;
            // Mirrors the front-limb offset with the opposite sign, as in tilling, so each crow's
            // field_3656 drops by up to 1.
            crowYOffset = class_3532.method_16439(progress, 0.0f, 1.0f);
        } else if (timeInSeconds < 2.0f) {
            // 5ticks -> 40ticks -> 0.25s -> 2.0s
            crowYOffset = 1.0f;
        } else if (timeInSeconds < 2.5f) {
            // 40ticks -> 50ticks -> 2.0s -> 2.5s
            float progress = (timeInSeconds - 2.0f) / 0.5f;
            crowYOffset = class_3532.method_16439(progress, 1.0f, 0.0f);
        }

        this.left_front_crow.field_3656 -= crowYOffset;
        this.right_front_crow.field_3656 -= crowYOffset;
    }

    /**
     * Aplica a animação de making baseada nos keyframes
     */
    private void applyMakingAnimation(FarmGolemRenderState state) {
        // Duração original em segundos (2.5s)
        float originalLength = 2.5F; // baseado no último keyframe em 2.5s
        // Duração desejada do ciclo em segundos
        float targetLength = 1f;
        // Velocidade para ajustar a duração
        float speed = originalLength / targetLength;
        
        // Calcula o tempo atual da animação baseado no animationTick
        float ticksTime = state.animationTick /20.0f ;
        // Uses the same timing scheme with a 2.5 s timeline, again one cycle per 20 ticks.
        // Example: animationTick 14 gives 0.7 s × 2.5 = 1.75 s.
        float timeInSeconds = (ticksTime * speed) % originalLength;
        
        // Aplica rotações para right_front baseadas nos keyframes
        // 0s -> 0°, 1s -> -45°, 2s -> -45°, 2.5s -> 0°
        float frontRotationX = 0;
        if (timeInSeconds < 1.0f) {
            // 0s -> 1s
            float progress = timeInSeconds / 1.0f;
            // right_front swings to -45° during the first second, holds until 2 s, then returns;
            // at 1.75 s it sits at -45°.
            frontRotationX = class_3532.method_16439(progress, 0.0f, -45.0f);
        } else if (timeInSeconds < 2.0f) {
            // 1s -> 2s (mantém -45°)
            frontRotationX = -45.0f;
        } else {
            // 2s -> 2.5s
            float progress = (timeInSeconds - 2.0f) / 0.5f;
            frontRotationX = class_3532.method_16439(progress, -45.0f, 0.0f);
        }
        
        this.right_front.field_3654 = (float) Math.toRadians(frontRotationX);

        // Aplica a rotação do right_hand: 1s -> 0°, 2s -> -75°, 2.5s -> 0°
        float handRotationX = 0;
        // right_hand stays at 0° for the first second, then swings toward -75° by 2 s. At 1.75 s
        // the progress is 0.75, giving -56.25°.
        if (timeInSeconds >= 1.0 && timeInSeconds < 2.0) {
            float progress = (timeInSeconds - 1.0f) / 1.0f;
            handRotationX = class_3532.method_16439(progress, 0.0f, -75.0f);
        } else if (timeInSeconds >= 2.0) {
            // 2s -> 2.5s
            float progress = (timeInSeconds - 2.0f) / 0.5f;
            handRotationX = class_3532.method_16439(progress, -75.0f, 0.0f);
        }

        this.right_hand.field_3654 = (float) Math.toRadians(handRotationX);

        // Aplica a posição Y e Z para o right_hand baseada nos keyframes
        float yOffset = 0.0F;
        float zOffset = 0.0F;
        // Height and depth move together. At 1.75 s (progress 0.5 in the 1.5 to 2 s segment)
        // yOffset is 6 + 6 × 0.5 = 9 and zOffset is -2.5 + 3.5 × 0.5 = -0.75.
        if (timeInSeconds >= 1.0f && timeInSeconds < 1.5f) {
            // 1s -> 1.5s
            float progress = (timeInSeconds - 1.0f) / 0.5f;
            yOffset = class_3532.method_16439(progress, 0.0f, 6.0f);
            zOffset = class_3532.method_16439(progress, 0.0f, -2.5f);
        } else if (timeInSeconds >= 1.5f && timeInSeconds < 2.0f) {
            // 1.5s -> 2s
            float progress = (timeInSeconds - 1.5f) / 0.5f;
            yOffset = class_3532.method_16439(progress, 6.0f, 12.0f);
            zOffset = class_3532.method_16439(progress, -2.5f, 1.0f);
        } else if (timeInSeconds >= 2.0f) {
            // 2s -> 2.5s
            float progress = (timeInSeconds - 2.0f) / 0.5f;
            yOffset = class_3532.method_16439(progress, 12.0f, 0.0f);
            zOffset = class_3532.method_16439(progress, 1.0f, 0.0f);
        }
        
        // The y offset is subtracted and the z offset added, both on top of the reset values;
        // walking never runs alongside index 6, so the walk cannot interfere here.
        this.right_hand.field_3656 -= yOffset;
        this.right_hand.field_3655 += zOffset;

        // Aplica rotações para head baseadas nos keyframes (0°, -12.5°, -12.5°, 0°)
        float headRotation = 0.0F;
        // The head tilts to -12.5° over the first second, holds until 2 s, then returns; at 1.75 s
        // it is fully tilted.
        if (timeInSeconds < 1.0f) {
            // 0s -> 1s
            float progress = timeInSeconds / 1.0f;
            headRotation = class_3532.method_16439(progress, 0.0f, -12.5f);
        } else if (timeInSeconds < 2.0f) {
            // 1s -> 2s
            headRotation = -12.5f;
        } else {
            // 2s -> 2.5s
            float progress = (timeInSeconds - 2.0f) / 0.5f;
            headRotation = class_3532.method_16439(progress, -12.5f, 0.0f);
        }
        this.head.field_3654 = (float) Math.toRadians(headRotation);
        
        // Aplica posição Y para head baseadas nos keyframes (0, 2, 2, 0)
        float headYOffset = 0.0F;
        if (timeInSeconds < 1.0f) {
            // 0s -> 1s
            float progress = timeInSeconds / 1.0f;
            headYOffset = class_3532.method_16439(progress, 0.0f, 2.0f);
        } else if (timeInSeconds < 2.0f) {
            // 1s -> 2s
            headYOffset = 2.0f;
        } else {
            // 2s -> 2.5s
            float progress = (timeInSeconds - 2.0f) / 0.5f;
            headYOffset = class_3532.method_16439(progress, 2.0f, 0.0f);
        }
        // headYOffset peaks at 2 and is subtracted, so the head's field_3656 goes down by up to 2
        // while the tilt holds.
        this.head.field_3656 -= headYOffset;
        
    }

    /**
     * Interpola valores de rotação baseado nos keyframes fornecidos
     */
    private float interpolateRotation(float time, float[] keyTimes, float[] keyValues) {
        // Scans the segments in order and returns a linear blend inside the first segment whose
        // closed range contains the time; a time exactly on a shared key matches the earlier
        // segment, which yields the same value. keyTimes must strictly ascend, and keyValues needs
        // at least as many entries. Example: time 1.0 between keys 0.75 → 0 and 1.25 → 12.5 gives
        // t = 0.5 and 6.25.
        for (int i = 0; i < keyTimes.length - 1; i++) {
            if (time >= keyTimes[i] && time <= keyTimes[i + 1]) {
                float t = (time - keyTimes[i]) / (keyTimes[i + 1] - keyTimes[i]);
                return keyValues[i] + (keyValues[i + 1] - keyValues[i]) * t;
            }
        }
        
        // Times outside the covered span, such as a negative walk time, fall back to the last
        // value. Empty arrays throw here because index -1 is read.
        return keyValues[keyValues.length - 1];
    }

    /**
     * Interpola valores de posição baseado nos keyframes fornecidos
     */
    private float interpolatePosition(float time, float[] keyTimes, float[] keyValues) {
        // Uses the same algorithm as interpolateRotation, so the two give identical results for
        // identical arrays. Example: time 1.0 between body keys 0.75 → 0.5 and 1.75 → 0 gives t =
        // 0.25 and 0.375.
        for (int i = 0; i < keyTimes.length - 1; i++) {
            if (time >= keyTimes[i] && time <= keyTimes[i + 1]) {
                float t = (time - keyTimes[i]) / (keyTimes[i + 1] - keyTimes[i]);
                return keyValues[i] + (keyValues[i + 1] - keyValues[i]) * t;
            }
        }
        return keyValues[keyValues.length - 1];
    }

}
