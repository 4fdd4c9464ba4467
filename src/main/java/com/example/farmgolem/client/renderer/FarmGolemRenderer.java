/*
 * Draws the golem with one fixed texture and a FarmGolemModel, filling a FarmGolemRenderState in
 * method_62355 before the model reads it. Hoe, progress and index values come from
 * ClientNetworkHandler's cache, keyed by the entity's method_5667 value, and fall back to the
 * entity's own GolemData when nothing is cached. The animation tick always comes from entity data,
 * and debug transforms come from the static GolemData map. Derived flags then drive the start and
 * stop animation states, and the five work animation states are copied straight from the entity.
 */
package com.example.farmgolem.client.renderer;

import com.example.farmgolem.client.model.FarmGolemModel;
import com.example.farmgolem.entity.FarmGolemAttachment.GolemData;
import com.example.farmgolem.entity.FarmGolemEntity;
import com.example.farmgolem.network.ClientNetworkHandler;

import java.util.HashMap;

import net.minecraft.class_2960;
import net.minecraft.class_5617;
import net.minecraft.class_927;

public class FarmGolemRenderer extends class_927<FarmGolemEntity, FarmGolemRenderState, FarmGolemModel> {
    private static final class_2960 TEXTURE = class_2960.method_60655("farmgolem", "textures/entity/farm_golem.png");

    public FarmGolemRenderer(class_5617.class_5618 context) {
        super(context, new FarmGolemModel(context.method_32167(FarmGolemModel.LAYER_LOCATION)), 0.7f);
    }

    @Override
    public class_2960 method_3885(FarmGolemRenderState state) {
        return TEXTURE;
    }

    @Override
    public FarmGolemRenderState method_55269() {
        return new FarmGolemRenderState();
    }

    @Override
    public void method_62355(FarmGolemEntity entity, FarmGolemRenderState state, float partialTick) {
        super.method_62355(entity, state, partialTick);

        // Only horizontal movement since the previous position fields counts. For example, deltaX
        // 0.03 and deltaZ 0.04 give 0.05, which is above 0.01, so the golem counts as moving;
        // vertical motion alone never sets isMoving.
        double deltaX = entity.method_23317() - entity.field_6038;
        double deltaZ = entity.method_23321() - entity.field_5989;
        double movementSpeed = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);

        state.isMoving = movementSpeed > 0.01;

        // Prefer data synced from the server; fall back to the entity's local data
        ClientNetworkHandler.GolemAnimationData cachedData =
                ClientNetworkHandler.getGolemData(entity.method_5667());

        if (cachedData != null) {
            state.hasHoe = cachedData.hasHoeEquipped;
            state.startAnimationProgress = cachedData.startAnimationProgress;
            state.stopAnimationProgress = cachedData.stopAnimationProgress;
            state.currentAnimationIndex = cachedData.currentAnimationIndex;
        } else {
            GolemData data = entity.getData();
            state.hasHoe = data.hasHoeEquipped;
            state.startAnimationProgress = data.startAnimationProgress;
            state.stopAnimationProgress = data.stopAnimationProgress;
        }

        // The golem only counts as active once a hoe is present and start-up is essentially
        // finished. A progress of 0.995 qualifies, but 0.98 midway through start-up does not.
        state.isActive = state.hasHoe && state.startAnimationProgress >= 0.99f;

        // The copy keeps this frame's map fixed even if /golemdebug changes the shared map
        // afterward.
        state.debugTransforms = new HashMap<>(GolemData.debugTransforms);

        // The cached branch already set the index, so this only covers the fallback path.
        if (cachedData == null) {
            state.currentAnimationIndex = entity.getData().currentAnimationIndex;
        }
        state.animationTick = entity.getData().animationTick;

        // Without a hoe, the stop state is called with the entity's field_6012 every frame; with a
        // hoe it gets method_41325 instead.
        if (!state.hasHoe) {
            state.stopAnimationState.method_41324(entity.field_6012);
        } else {
            state.stopAnimationState.method_41325();
        }

        // The bounds are strict, so both 0.0 (not started) and 1.0 (finished) take the else
        // branch.
        if (state.startAnimationProgress > 0.0f && state.startAnimationProgress < 1.0f) {
            state.startAnimationState.method_41324(entity.field_6012);
        } else {
            state.startAnimationState.method_41325();
        }

        // The five work animation states mirror the entity's fields of the same names, so the
        // entity alone decides when they run.
        state.tillingAnimationState.method_61401(entity.tillingAnimationState);
        state.plantingAnimationState.method_61401(entity.plantingAnimationState);
        state.harvestingAnimationState.method_61401(entity.harvestingAnimationState);
        state.usingBoneMealAnimationState.method_61401(entity.usingBoneMealAnimationState);
        state.makingBoneMealAnimationState.method_61401(entity.makingBoneMealAnimationState);
    }
}
