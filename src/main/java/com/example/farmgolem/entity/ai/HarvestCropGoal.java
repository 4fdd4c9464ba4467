/*
 * Finds class_2302 crop blocks near the golem's composter for which method_9825 returns true,
 * walks to one, and after a timed HARVESTING phase breaks it, stores its drops and converts
 * surrounding soil to field_10362. Both the inherited search and checkForNearbyCrops select
 * targets through method_6296. While the golem is IDLE, each tick rescans a small box so that a
 * closer crop can replace field_6512. Drops that are one of four seed items go to slots 9-12,
 * which PlantCropGoal reads, other drops and overflow go to slots 14-17, and anything left is
 * dropped as an item entity.
 */
package com.example.farmgolem.entity.ai;

import com.example.farmgolem.entity.FarmGolemEntity;

import net.minecraft.class_1367;
import net.minecraft.class_2338;

public class HarvestCropGoal extends class_1367 {
    private final FarmGolemEntity golem;

    public HarvestCropGoal(FarmGolemEntity golem, double speedModifier, int searchRange) {
        super(golem, speedModifier, searchRange);
        this.golem = golem;
        // Sets the inherited field_6517 to 1, where PlantCropGoal and TillSoilGoal use 10.
        this.field_6517 = 1;
    }

    @Override
    public boolean method_6264() {
        // Without an active golem and a composter position there is no area to search, so the
        // inherited check is never reached.
        if (!golem.isActive() || golem.getComposterPos() == null) {
            return false;
        }
        return super.method_6264();
    }

    @Override
    public boolean method_6266() {
        return golem.isActive() && super.method_6266();
    }

    @Override
    protected boolean method_6296(net.minecraft.class_4538 level, class_2338 pos) {
        // A candidate must pass method_19771 against the composter with 5.0 and must not sit below
        // the composter's Y; a null composter rejects every position.
        class_2338 home = golem.getComposterPos();
        if (home == null || !pos.method_19771(home, 5.0D))
            return false;
        if (pos.method_10264() < home.method_10264())
            return false;

        net.minecraft.class_2680 state = level.method_8320(pos);
        // Only class_2302 blocks qualify, and only when method_9825 returns true for their state;
        // UseBoneMealGoal takes the opposite case.
        if (state.method_26204() instanceof net.minecraft.class_2302 crop) {
            return crop.method_9825(state);
        }
        return false;
    }

    /**
     * Accepts the same two blocks that TillSoilGoal tills.
     */
    private boolean isTillable(net.minecraft.class_2680 state) {
        return state.method_27852(net.minecraft.class_2246.field_10566)
                || state.method_27852(net.minecraft.class_2246.field_10219);
    }

    @Override
    public void method_6268() {
        // Rescanning only while IDLE keeps the target fixed once HARVESTING has started, so the
        // break below hits the block the timer was started for.
        if (golem.getWorkState() == com.example.farmgolem.entity.GolemWorkState.IDLE) {
            this.checkForNearbyCrops();
        }

        super.method_6268();
        if (this.method_6295()) {
            golem.method_5988().method_20248(field_6512.method_10263() + 0.5D, field_6512.method_10264(),
                    field_6512.method_10260() + 0.5D);

            // A new harvest starts only when the timer has run out and the target is still a
            // class_2302, so a broken or replaced block does not restart the cycle.
            if (golem.getWorkTimer() <= 0) {
                net.minecraft.class_2680 state = golem.method_73183().method_8320(field_6512);
                if (state.method_26204() instanceof net.minecraft.class_2302) {
                    golem.playAnimation(4);
                    golem.setWorkState(com.example.farmgolem.entity.GolemWorkState.HARVESTING);
                    golem.setWorkTimer(5);
                }
            }

            // The break happens on a tick where the timer reads exactly 2 while the state is
            // HARVESTING, the state that is set together with the value 5 above.
            if (golem.getWorkTimer() == 2
                    && golem.getWorkState() == com.example.farmgolem.entity.GolemWorkState.HARVESTING) {
                // World changes are skipped when method_8608 on the golem's level is true.
                if (!golem.method_73183().method_8608()) {
                    net.minecraft.class_2680 state = golem.method_73183().method_8320(field_6512);
                    // Drops are computed from the state read before method_22352 is called on the
                    // position, so they describe the block that was harvested.
                    java.util.List<net.minecraft.class_1799> drops = net.minecraft.class_2248.method_9609(state,
                            (net.minecraft.class_3218) golem.method_73183(),
                            field_6512, null, golem, net.minecraft.class_1799.field_8037);

                    golem.method_73183().method_22352(field_6512, false);

                    for (net.minecraft.class_1799 drop : drops) {
                        if (!drop.method_7960()) {
                            addToHarvestSlots(drop);
                        }
                    }

                    // field_6512 still points at the harvested position, so the soil ring is
                    // centred on it.
                    tillSurroundingBlocks(field_6512);
                }
            }
        }
    }

    /**
     * Empty slots take the whole remainder, and a matching stack (method_31577) takes
     * min(method_7914 minus count, remaining). For example, a slot holding 60 of 64 with 10
     * remaining adds 4 and passes 6 on to the later slots.
     */
    private void addToHarvestSlots(net.minecraft.class_1799 stack) {
        net.minecraft.class_1277 inv = golem.getInventory();
        net.minecraft.class_1799 remaining = stack.method_7972();

        // Seeds try slots 9-12 first, and only their leftover falls through to 14-17; non-seed
        // drops go straight to 14-17.
        if (isPlantableSeed(stack)) {
            // Slots 9-12 (Magic Seeds)
            for (int i = 9; i <= 12; i++) {
                if (remaining.method_7960())
                    break;
                net.minecraft.class_1799 slotStack = inv.method_5438(i);
                if (slotStack.method_7960()) {
                    inv.method_5447(i, remaining.method_7972());
                    remaining.method_7939(0);
                } else if (net.minecraft.class_1799.method_31577(slotStack, remaining)) {
                    int space = Math.min(slotStack.method_7914() - slotStack.method_7947(), remaining.method_7947());
                    if (space > 0) {
                        slotStack.method_7933(space);
                        remaining.method_7934(space);
                    }
                }
            }
        }

        // Slots 14-17 (Harvest Crops & Overflow Seeds)
        for (int i = 14; i <= 17; i++) {
            if (remaining.method_7960())
                break;
            net.minecraft.class_1799 slotStack = inv.method_5438(i);
            if (slotStack.method_7960()) {
                inv.method_5447(i, remaining.method_7972());
                remaining.method_7939(0);
            } else if (net.minecraft.class_1799.method_31577(slotStack, remaining)) {
                int space = Math.min(slotStack.method_7914() - slotStack.method_7947(), remaining.method_7947());
                if (space > 0) {
                    slotStack.method_7933(space);
                    remaining.method_7934(space);
                }
            }
        }

        // Whatever neither range could hold is spawned as a class_1542 at the golem's coordinates.
        if (!remaining.method_7960()) {
            net.minecraft.class_1542 itemEntity = new net.minecraft.class_1542(golem.method_73183(), golem.method_23317(),
                    golem.method_23318(), golem.method_23321(), remaining);
            golem.method_73183().method_8649(itemEntity);
        }
    }

    /**
     * These are the same four items that PlantCropGoal.hasSeeds accepts, so whatever lands in
     * slots 9-12 here can be planted.
     */
    private boolean isPlantableSeed(net.minecraft.class_1799 stack) {
        net.minecraft.class_1792 item = stack.method_7909();
        return item == net.minecraft.class_1802.field_8179 || // Carrot
                item == net.minecraft.class_1802.field_8567 || // Potato
                item == net.minecraft.class_1802.field_8317 || // Wheat Seeds
                item == net.minecraft.class_1802.field_8309; // Beetroot Seeds
    }

    /**
     * Keeps the method_6296 candidate with the smallest method_10262 value to the golem, then
     * switches only if that value beats the current target's and is at most 20.25 (4.5 × 4.5).
     * With a target at 9.0, a candidate at 2.0 replaces it, while one at 25.0 is ignored even when
     * there is no target.
     */
    private void checkForNearbyCrops() {
        class_2338 myPos = golem.method_24515();
        class_2338 bestPos = null;
        double bestDist = Double.MAX_VALUE;

        for (class_2338 p : net.minecraft.class_2338.method_10097(myPos.method_10069(-4, 0, -4),
                myPos.method_10069(4, 1, 4))) {
            if (this.method_6296(golem.method_73183(), p)) {
                double dist = p.method_10262(myPos);
                if (dist < bestDist) {
                    bestDist = dist;
                    bestPos = p.method_10062();
                }
            }
        }

        if (bestPos != null) {
            // With no current target the comparison value is Double.MAX_VALUE, so only the 20.25
            // cap limits the choice.
            double currentDist = this.field_6512 != null ? this.field_6512.method_10262(myPos) : Double.MAX_VALUE;
            if (bestDist < currentDist && bestDist <= 20.25D) {
                this.field_6512 = bestPos;
            }
        }
    }

    /**
     * For each of the eight neighbours (offset (0,0) is skipped), the position from method_10074
     * becomes field_10362 if tillable, with a sound. A second position, shifted again by the same
     * (x, z), reaches offsets of 2: for example, x=1, z=-1 gives (2,-2). It is converted silently
     * and only when method_22347 holds for its method_10084 position.
     */
    private void tillSurroundingBlocks(class_2338 center) {
        for (int x = -1; x <= 1; x++) {
            for (int z = -1; z <= 1; z++) {
                if (x == 0 && z == 0)
                    continue;

                class_2338 soilPos = center.method_10069(x, 0, z).method_10074();
                net.minecraft.class_2680 soilState = golem.method_73183().method_8320(soilPos);
                if (isTillable(soilState)) {
                    golem.method_73183().method_8652(soilPos, net.minecraft.class_2246.field_10362.method_9564(), 3);
                    golem.method_5783(net.minecraft.class_3417.field_14846, 1.0F, 1.0F);
                }

                class_2338 surroundingSoil = soilPos.method_10069(x, 0, z);
                net.minecraft.class_2680 surroundingState = golem.method_73183().method_8320(surroundingSoil);
                if (isTillable(surroundingState) && golem.method_73183().method_22347(surroundingSoil.method_10084())) {
                    golem.method_73183().method_8652(surroundingSoil, net.minecraft.class_2246.field_10362.method_9564(),
                            3);
                }
            }
        }
    }

    @Override
    public void method_6270() {
        super.method_6270();
        // Resetting to IDLE lets method_6268 rescan on the next run.
        golem.setWorkState(com.example.farmgolem.entity.GolemWorkState.IDLE);
        golem.playAnimation(1); // IDLE
        // Clears field_6518; UseBoneMealGoal sets a random value here instead.
        this.field_6518 = 0;
    }

    @Override
    public double method_6291() {
        // All four class_1367 goals in this package return 2.0 here.
        return 2.0D;
    }
}
