// Stand-in for Minecraft's MobEntity (class_1308): goals, navigation and look control; interaction hook.
package net.minecraft;

public abstract class class_1308 extends LivingEntity {
    protected final GoalSelector field_6201 = new GoalSelector();
    protected final GoalSelector field_6185 = new GoalSelector();
    private final EntityNavigation navigation = new EntityNavigation(this);
    private final LookControl lookControl = new LookControl();

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        if (world != null && !world.method_8608()) {
            method_5959();
        }
    }

    protected void method_5959() {
    }

    public GoalSelector getGoalSelector() {
        return field_6201;
    }

    public EntityNavigation method_5942() {
        return navigation;
    }

    public LookControl method_5988() {
        return lookControl;
    }

    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    /** The player's right-click on this mob. */
    public class_1269 interact(class_1657 player, class_1268 hand) {
        return method_5992(player, hand);
    }

    @Override
    public void method_6007() {
        super.method_6007();
        if (!method_73183().method_8608()) {
            // Unlike the game, the move, look and jump controls are not ticked, so a set look
            // target turns nothing.
            field_6185.tick();
            field_6201.tick();
            navigation.tick();
        }
    }
}
