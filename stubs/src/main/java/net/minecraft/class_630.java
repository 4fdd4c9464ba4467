// Stand-in for Minecraft's ModelPart (class_630): a baked part with a pose, cuboids and named children.
package net.minecraft;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.stream.Stream;

/**
 * Holds only pivot and rotation; the game's part also has scale and visibility and sets its
 * default pose separately rather than in its constructor.
 */
public final class class_630 {
    public float field_3657;
    public float field_3656;
    public float field_3655;
    public float field_3654;
    public float field_3675;
    public float field_3674;
    public final List<class_5606.Cuboid> cuboids;
    private final Map<String, class_630> children;
    private final class_5603 defaultPose;

    public class_630(List<class_5606.Cuboid> cuboids, Map<String, class_630> children, class_5603 defaultPose) {
        this.cuboids = List.copyOf(cuboids);
        this.children = children;
        this.defaultPose = defaultPose;
        method_41923();
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public Stream<class_630> method_32088() {
        return Stream.concat(Stream.of(this), children.values().stream().flatMap(class_630::method_32088));
    }

    public void method_41923() {
        field_3657 = defaultPose.pivotX();
        field_3656 = defaultPose.pivotY();
        field_3655 = defaultPose.pivotZ();
        field_3654 = defaultPose.pitch();
        field_3675 = defaultPose.yaw();
        field_3674 = defaultPose.roll();
    }

    /** One line per named descendant: its rotation in radians and its pivot. */
    public String describe() {
        StringBuilder out = new StringBuilder();
        describe(out);
        return out.toString().stripTrailing();
    }

    private void describe(StringBuilder out) {
        children.forEach((name, part) -> {
            out.append(name).append(" pitch=").append(angle(part.field_3654)).append(" yaw=").append(angle(part.field_3675))
                    .append(" roll=").append(angle(part.field_3674)).append(" pivot=(").append(pos(part.field_3657))
                    .append(',').append(pos(part.field_3656)).append(',').append(pos(part.field_3655)).append(")\n");
            part.describe(out);
        });
    }

    /**
     * Rounds half-up to four places and drops trailing zeros, so 0.5f prints as 0.5.
     */
    private static String angle(float value) {
        return new BigDecimal(value).setScale(4, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String pos(float value) {
        return String.valueOf(Math.round(value * 100) / 100f);
    }
}
