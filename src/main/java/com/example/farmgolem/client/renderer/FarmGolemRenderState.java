/*
 * Holds the per-frame values the renderer copies out of a golem so the model can pose it without
 * touching the entity. It carries the movement, hoe and active flags, the start and stop progress
 * floats, an animation index and tick, seven animation state objects, and a snapshot of the debug
 * transform map.
 */
package com.example.farmgolem.client.renderer;

import com.example.farmgolem.entity.GolemWorkState;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_10042;
import net.minecraft.class_7094;

public class FarmGolemRenderState extends class_10042 {
    public int animationTick = 0;
    public class_7094 walkAnimationState = new class_7094();
    public class_7094 tillingAnimationState = new class_7094();
    public class_7094 plantingAnimationState = new class_7094();
    public class_7094 harvestingAnimationState = new class_7094();
    public class_7094 usingBoneMealAnimationState = new class_7094();
    public class_7094 makingBoneMealAnimationState = new class_7094();

    public class_7094 startAnimationState = new class_7094();
    public class_7094 stopAnimationState = new class_7094();

    public boolean isMoving;
    public boolean hasHoe;
    public boolean isActive;

    public float startAnimationProgress = 0.0f;
    public float stopAnimationProgress = 0.0f;

    public GolemWorkState workState = GolemWorkState.IDLE;
    /**
     * Starts at 1, but FarmGolemRenderer overwrites it on every extraction, from cached network
     * data or else from the entity.
     */
    public int currentAnimationIndex = 1;
    /**
     * Replaced on every extraction by a fresh copy of the shared debug map, so each frame keeps
     * its own snapshot.
     */
    public Map<String, Float> debugTransforms = new HashMap<>();
}
