// Stand-in for Minecraft's Entity (class_1297): position, age, UUID, tracked data, attachments and sounds.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentTarget;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;

public abstract class class_1297 implements AttachmentTarget {
    public int field_6012;
    protected final class_2945 field_6011;
    public double field_6038;
    public double lastRenderY;
    public double field_5989;
    private final class_1299<?> type;
    private final class_1937 world;
    private final WorldRandom random = new WorldRandom();
    private final Map<AttachmentType<?>, Object> attachments = new LinkedHashMap<>();
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private boolean removed;
    private boolean sneaking;

    protected class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
        class_2945.class_9222 builder = new class_2945.class_9222();
        method_5693(builder);
        this.field_6011 = builder.build();
    }

    protected void method_5693(class_2945.class_9222 builder) {
    }

    public class_1299<?> getType() {
        return type;
    }

    public class_1937 method_73183() {
        return world;
    }

    public class_2945 getDataTracker() {
        return field_6011;
    }

    /** One game tick: remembers the last position, then ages. */
    public void tick() {
        // Minecraft's entity tick also handles fire, fluid and portal state; only these four
        // fields change here.
        field_6038 = x;
        lastRenderY = y;
        field_5989 = z;
        field_6012++;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }

    public class_2338 method_24515() {
        return class_2338.ofFloored(x, y, z);
    }

    public class_238 method_5829() {
        double half = type.getWidth() / 2.0;
        return new class_238(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    public UUID method_5667() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    public boolean method_5805() {
        return !removed;
    }

    /**
     * Only sets the flag here; Minecraft's also takes the entity out of its world.
     */
    public void method_31472() {
        removed = true;
    }

    public boolean isRemoved() {
        return removed;
    }

    /**
     * Volume and pitch are ignored here; Minecraft's passes both to the world and skips silent
     * entities.
     */
    public void method_5783(class_3414 sound, float volume, float pitch) {
        if (!world.method_8608()) {
            world.playSound(this, sound);
        }
    }

    public WorldRandom method_59922() {
        return random;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    protected void method_5712(class_2338 pos, class_2680 state) {
    }

    public float method_49476() {
        return 0.6f;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) {
        return (A) attachments.get(type);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <A> A getAttachedOrCreate(AttachmentType<A> type) {
        return (A) attachments.computeIfAbsent(type, t -> type.initializer().get());
    }

    @Override
    public <A> A setAttached(AttachmentType<A> type, A value) {
        A old = getAttached(type);
        attachments.put(type, value);
        return old;
    }

    public Map<AttachmentType<?>, Object> getAttachments() {
        return attachments;
    }
}
