// Stand-in for Minecraft's ScreenHandler (class_1703): a menu's slots, slot inserts and the clicks the console makes.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    private final class_3917<?> type;
    public final int syncId;

    protected class_1703(class_3917<?> type, int syncId) {
        this.type = type;
        this.syncId = syncId;
    }

    public class_3917<?> getType() {
        return type;
    }

    protected class_1735 method_7621(class_1735 slot) {
        slot.id = field_7761.size();
        field_7761.add(slot);
        return slot;
    }

    protected static void method_17359(class_1263 inventory, int expectedSize) {
        if (inventory.method_5439() < expectedSize) {
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + expectedSize);
        }
    }

    public abstract class_1799 method_7601(class_1657 player, int index);

    public abstract boolean method_7597(class_1657 player);

    /**
     * Empty in this stub, whereas Minecraft's handler also returns or drops the stack held on the
     * cursor.
     */
    public void method_7595(class_1657 player) {
    }

    public class_1735 method_7611(int index) {
        return field_7761.get(index);
    }

    public boolean method_7613(class_1799 stack, class_1735 slot) {
        return true;
    }

    /** Moves the stack into slots start..end-1: first onto matching stacks, then into empty slots that accept it. */
    protected boolean method_7616(class_1799 stack, int start, int end, boolean fromLast) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.method_7960(); pass++) {
            for (int n = 0; n < end - start && !stack.method_7960(); n++) {
                class_1735 slot = field_7761.get(fromLast ? end - 1 - n : start + n);
                class_1799 inSlot = slot.method_7677();
                int limit = slot.getMaxItemCount(stack);
                if (pass == 0 && !inSlot.method_7960() && class_1799.method_31577(inSlot, stack) && inSlot.method_7947() < limit) {
                    int count = Math.min(stack.method_7947(), limit - inSlot.method_7947());
                    inSlot.method_7933(count);
                    stack.method_7934(count);
                    slot.method_7668();
                    moved = true;
                } else if (pass == 1 && inSlot.method_7960() && slot.method_7680(stack)) {
                    slot.method_53512(stack.method_7971(limit));
                    moved = true;
                }
            }
        }
        return moved;
    }

    /** A click that takes the stack of one slot and puts it onto another; false where either slot refuses. */
    public boolean moveStack(class_1657 player, int from, int to) {
        class_1735 source = method_7611(from);
        class_1735 target = method_7611(to);
        class_1799 stack = source.method_7677();
        class_1799 inTarget = target.method_7677();
        if (stack.method_7960() || !source.method_7674(player) || !target.method_7680(stack) || !method_7613(stack, target)) {
            return false;
        }
        if (inTarget.method_7960()) {
            target.method_53512(source.field_7871.method_5434(source.method_34266(), target.getMaxItemCount(stack)));
            return true;
        }
        if (!class_1799.method_31577(inTarget, stack)) {
            return false;
        }
        int count = Math.min(stack.method_7947(), target.getMaxItemCount(stack) - inTarget.method_7947());
        inTarget.method_7933(count);
        source.field_7871.method_5434(source.method_34266(), count);
        target.method_7668();
        return count > 0;
    }

    /** A shift-click: quick-moves the slot until nothing more of it moves. */
    public void quickMove(class_1657 player, int index) {
        class_1799 moved = method_7601(player, index);
        while (!moved.method_7960() && class_1799.method_7984(method_7611(index).method_7677(), moved)) {
            class_1799 again = method_7601(player, index);
            if (again.method_7947() == moved.method_7947()) {
                break;
            }
            moved = again;
        }
    }
}
