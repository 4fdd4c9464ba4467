// Stand-in for Minecraft's GoalSelector: runs goals in the order added, a lower priority number taking controls from a higher one.
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private final Set<Entry> goals = new LinkedHashSet<>();

    public Set<Entry> method_35115() {
        return goals;
    }

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
    }

    public List<class_1352> getRunningGoals() {
        return goals.stream().filter(e -> e.running).map(e -> e.goal).toList();
    }

    public void tick() {
        for (Entry entry : goals) {
            if (entry.running && !entry.goal.method_6266()) {
                entry.stop();
            }
        }
        Map<class_1352.class_4134, Entry> owners = new EnumMap<>(class_1352.class_4134.class);
        for (Entry entry : goals) {
            if (entry.running) {
                entry.goal.getControls().forEach(control -> owners.put(control, entry));
            }
        }
        for (Entry entry : goals) {
            // A running goal loses its controls here to any goal with a lower priority number;
            // Minecraft also asks the running goal whether it may be stopped.
            if (entry.running || !entry.goal.getControls().stream().allMatch(c -> !owners.containsKey(c) || owners.get(c).priority > entry.priority)) {
                continue;
            }
            if (entry.goal.method_6264()) {
                entry.goal.getControls().forEach(control -> {
                    Entry owner = owners.put(control, entry);
                    if (owner != null && owner.running) {
                        owner.stop();
                    }
                });
                entry.running = true;
                entry.goal.method_6269();
            }
        }
        for (Entry entry : goals) {
            if (entry.running) {
                entry.goal.method_6268();
            }
        }
    }

    /** Stand-in for PrioritizedGoal. */
    public static final class Entry {
        private final int priority;
        private final class_1352 goal;
        private boolean running;

        private Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }

        private void stop() {
            running = false;
            goal.method_6270();
        }
    }
}
