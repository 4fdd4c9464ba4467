/*
 * Builds a layered 3D armor model and keeps it posed like a class_574 golem model. createBodyLayer
 * adds six named groups under the root (body, head, two arms, two legs) on a 128 by 128 texture.
 * Each group is a pivot with no cubes of its own, and the armor cubes hang on it as children. The
 * constructor looks up children with those same six names in the root it is given and keeps them
 * in final fields. copyFromGolem reads the golem model's root part by reflection and writes head,
 * arm and leg rotations into those fields, so each group swings its cubes about its own pivot
 * while pivots and geometry stay as built.
 */
package com.example.farmgolem.client.model;

import java.lang.reflect.Field;

import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_3879;
import net.minecraft.class_5601;
import net.minecraft.class_5603;
import net.minecraft.class_5605;
import net.minecraft.class_5606;
import net.minecraft.class_5607;
import net.minecraft.class_5609;
import net.minecraft.class_5610;
import net.minecraft.class_574;
import net.minecraft.class_630;

/**
 * Golem Armor 3D Model
 */
public class GolemArmorModel extends class_3879<class_2960> {
	/**
	 * Built once from the namespace farmgolem, the path golem_armor and the layer name main, and
	 * held in a static final field.
	 */
	public static final class_5601 LAYER_LOCATION = new class_5601(
			class_2960.method_60655("farmgolem", "golem_armor"), "main");

	/**
	 * Each of these six parts is the child of the constructor's root with the same name.
	 * copyFromGolem overwrites only their three rotation fields, and the armor cubes are attached
	 * beneath them, so the cubes turn with them.
	 */
	public final class_630 left_leg;
	public final class_630 right_leg;
	public final class_630 left_arm;
	public final class_630 right_arm;
	public final class_630 body;
	public final class_630 head;

	/**
	 * Lookups use the exact names createBodyLayer gives its six groups, so renaming a group in
	 * only one of the two places leaves that lookup without a match. The root and a method
	 * reference from class_1921 go to the superclass first, as Java requires, before any field is
	 * assigned.
	 */
	public GolemArmorModel(class_630 root) {
		super(root, class_1921::method_25448);
		this.body = root.method_32086("body");
		this.left_leg = root.method_32086("left_leg");
		this.right_leg = root.method_32086("right_leg");
		this.left_arm = root.method_32086("left_arm");
		this.right_arm = root.method_32086("right_arm");
		this.head = root.method_32086("head");
	}

	/**
	 * Child pivots are offsets from the parent's pivot. The backpack at (3, 13, 7) under the body
	 * at (0, -7, 0) ends up at (3, 6, 7) in model space. Every cube passes a zero argument to
	 * class_5605.
	 */
	public static class_5607 createBodyLayer() {
		class_5609 meshdefinition = new class_5609();
		class_5610 partdefinition = meshdefinition.method_32111();

		class_5610 body = partdefinition.method_32117("body",
				class_5606.method_32108(),
				class_5603.method_32090(0.0F, -7.0F, 0.0F));

		// After the texture offset, the six numbers give the cube's corner and size. This one
		// spans x -8 to 2, y -17 to -8 and z -2 to 5 around the backpack pivot.
		class_5610 backpack = body.method_32117("backpack",
				class_5606.method_32108()
						.method_32101(40, 14).method_32098(-8.0F, -17.0F, -2.0F, 10.0F, 9.0F, 7.0F, new class_5605(0.0F)),
				class_5603.method_32090(3.0F, 13.0F, 7.0F));

		// The pivot form with six numbers adds three rotations after the offset. This piece sits 3
		// units further along z than the backpack pivot and is tilted by 0.5672 about x alone. As
		// a child, it also follows any rotation of the backpack and body above it.
		backpack.method_32117("cube_r1",
				class_5606.method_32108()
						.method_32101(44, 30).method_32098(-7.0F, -9.0F, -1.0F, 8.0F, 9.0F, 7.0F, new class_5605(0.0F)),
				class_5603.method_32091(0.0F, 0.0F, 3.0F, 0.5672F, 0.0F, 0.0F));

		// Ten cubes share one pivot. Pairs such as the two at texture offset (40, 75) reuse one
		// texture region and differ only in position, x -2 versus x 11, so both show the same
		// pixels.
		body.method_32117("fream",
				class_5606.method_32108()
						.method_32101(40, 75).method_32098(-2.0F, -6.0F, -1.0F, 3.0F, 6.0F, 3.0F, new class_5605(0.0F))
						.method_32101(0, 0).method_32098(-3.0F, -7.0F, -14.0F, 4.0F, 1.0F, 16.0F, new class_5605(0.0F))
						.method_32101(52, 76).method_32098(-3.0F, -6.0F, -15.0F, 5.0F, 1.0F, 3.0F, new class_5605(0.0F))
						.method_32101(40, 75).method_32098(11.0F, -6.0F, -1.0F, 3.0F, 6.0F, 3.0F, new class_5605(0.0F))
						.method_32101(42, 62).method_32098(11.0F, -6.0F, 2.0F, 3.0F, 10.0F, 3.0F, new class_5605(0.0F))
						.method_32101(41, 62).method_32098(-2.0F, -6.0F, 2.0F, 3.0F, 10.0F, 3.0F, new class_5605(0.0F))
						.method_32101(39, 61).method_32098(0.0F, 2.0F, 2.0F, 3.0F, 4.0F, 4.0F, new class_5605(0.0F))
						.method_32101(39, 61).method_32098(9.0F, 2.0F, 2.0F, 3.0F, 4.0F, 4.0F, new class_5605(0.0F))
						.method_32101(0, 17).method_32098(11.0F, -7.0F, -14.0F, 4.0F, 1.0F, 16.0F, new class_5605(0.0F))
						.method_32101(52, 76).method_32098(10.0F, -6.0F, -15.0F, 5.0F, 1.0F, 3.0F, new class_5605(0.0F)),
				class_5603.method_32090(-6.0F, 4.0F, 6.0F));

		// All four chest cubes hang on one pivot at (8, -2, -7) relative to the body, so changing
		// that pivot moves the whole chest piece as one.
		body.method_32117("chestequipment",
				class_5606.method_32108()
						.method_32101(30, 65).method_32098(-13.0F, 8.0F, -2.0F, 10.0F, 7.0F, 3.0F, new class_5605(0.0F))
						.method_32101(74, 34).method_32098(-12.0F, 8.0F, -3.0F, 8.0F, 6.0F, 3.0F, new class_5605(0.0F))
						.method_32101(30, 59).method_32098(-16.0F, 2.0F, -4.0F, 16.0F, 5.0F, 1.0F, new class_5605(0.0F))
						.method_32101(0, 34).method_32098(-17.0F, 1.0F, -3.0F, 18.0F, 7.0F, 4.0F, new class_5605(0.0F)),
				class_5603.method_32090(8.0F, -2.0F, -7.0F));

		// The legs pivot at x -4 and x 5 with the same y of 11. The leg rotations set in
		// copyFromGolem turn about these points.
		class_5610 left_leg = partdefinition.method_32117("left_leg",
				class_5606.method_32108(),
				class_5603.method_32090(-4.0F, 11.0F, 0.0F));

		// This foot is placed at (10, 12, 9) with its own cube offsets, while the other leg's foot
		// sits at (-7, 11, 4) with different offsets, so the two feet are not mirror copies of
		// each other.
		class_5610 hoverfoot2 = left_leg.method_32117("hoverfoot2",
				class_5606.method_32108()
						.method_32101(56, 66).method_32098(-5.0F, -6.0F, -6.0F, 7.0F, 5.0F, 5.0F, new class_5605(0.0F))
						.method_32101(40, 0).method_32098(-5.0F, -1.0F, -13.0F, 7.0F, 2.0F, 12.0F, new class_5605(0.0F)),
				class_5603.method_32090(10.0F, 12.0F, 9.0F));

		hoverfoot2.method_32117("cube_r2",
				class_5606.method_32108()
						.method_32101(78, 4).method_32098(-4.0F, -2.0F, -1.0F, 5.0F, 2.0F, 2.0F, new class_5605(0.0F)),
				class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.7854F, 0.0F, 0.0F));

		// Shin guard cubes and texture offsets match the other leg's cube for cube. Only the
		// pivot's x changes, from 9 here to -9 there.
		class_5610 shinguards2 = left_leg.method_32117("shinguards2",
				class_5606.method_32108()
						.method_32101(0, 71).method_32098(-4.0F, -1.0F, -1.0F, 7.0F, 9.0F, 3.0F, new class_5605(0.0F)),
				class_5603.method_32090(9.0F, 2.0F, -5.0F));

		shinguards2.method_32117("cube_r3",
				class_5606.method_32108()
						.method_32101(76, 16).method_32098(-6.0F, -3.0F, -1.0F, 7.0F, 3.0F, 3.0F, new class_5605(0.0F)),
				class_5603.method_32091(2.0F, 9.0F, 0.0F, 0.6109F, 0.0F, 0.0F));

		shinguards2.method_32117("cube_r4",
				class_5606.method_32108()
						.method_32101(20, 71).method_32098(-2.0F, -2.0F, -1.0F, 3.0F, 2.0F, 2.0F, new class_5605(0.0F)),
				class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.6109F, 0.0F, 0.0F));

		class_5610 right_leg = partdefinition.method_32117("right_leg",
				class_5606.method_32108(),
				class_5603.method_32090(5.0F, 11.0F, 0.0F));

		class_5610 shinguards = right_leg.method_32117("shinguards",
				class_5606.method_32108()
						.method_32101(0, 71).method_32098(-4.0F, -1.0F, -1.0F, 7.0F, 9.0F, 3.0F, new class_5605(0.0F)),
				class_5603.method_32090(-9.0F, 2.0F, -5.0F));

		shinguards.method_32117("cube_r5",
				class_5606.method_32108()
						.method_32101(76, 16).method_32098(-6.0F, -3.0F, -1.0F, 7.0F, 3.0F, 3.0F, new class_5605(0.0F)),
				class_5603.method_32091(2.0F, 9.0F, 0.0F, 0.6109F, 0.0F, 0.0F));

		shinguards.method_32117("cube_r6",
				class_5606.method_32108()
						.method_32101(20, 71).method_32098(-2.0F, -2.0F, -1.0F, 3.0F, 2.0F, 2.0F, new class_5605(0.0F)),
				class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.6109F, 0.0F, 0.0F));

		class_5610 hoverfoot = right_leg.method_32117("hoverfoot",
				class_5606.method_32108()
						.method_32101(56, 66).method_32098(-6.0F, -5.0F, -1.0F, 7.0F, 5.0F, 5.0F, new class_5605(0.0F))
						.method_32101(40, 0).method_32098(-6.0F, 0.0F, -8.0F, 7.0F, 2.0F, 12.0F, new class_5605(0.0F)),
				class_5603.method_32090(-7.0F, 11.0F, 4.0F));

		hoverfoot.method_32117("cube_r7",
				class_5606.method_32108()
						.method_32101(78, 4).method_32098(-4.0F, -2.0F, -1.0F, 5.0F, 2.0F, 2.0F, new class_5605(0.0F)),
				class_5603.method_32091(-1.0F, 1.0F, 5.0F, 0.7854F, 0.0F, 0.0F));

		// Both arm groups share the body's pivot (0, -7, 0), so an arm rotation copied from the
		// golem swings the arm armor about that point rather than about a pivot at the shoulder
		// pieces.
		class_5610 left_arm = partdefinition.method_32117("left_arm",
				class_5606.method_32108(),
				class_5603.method_32090(0.0F, -7.0F, 0.0F));

		left_arm.method_32117("shoulder2",
				class_5606.method_32108()
						.method_32101(78, 76).method_32098(-3.0F, -5.0F, -1.0F, 4.0F, 5.0F, 1.0F, new class_5605(0.0F))
						.method_32101(60, 46).method_32098(-3.0F, -6.0F, -1.0F, 4.0F, 1.0F, 10.0F, new class_5605(0.0F))
						.method_32101(78, 76).method_32098(-3.0F, -5.0F, 8.0F, 4.0F, 5.0F, 1.0F, new class_5605(0.0F))
						.method_32101(0, 45).method_32098(-4.0F, -5.0F, 0.0F, 7.0F, 6.0F, 8.0F, new class_5605(0.0F)),
				class_5603.method_32090(12.0F, 1.0F, -4.0F));

		// A pivot of (12, 24, 5) relative to the arm group places this wrist at (12, 17, 5) in
		// model space. The right wrist's pivot is (-10, 16, -3), so the two sides differ in height
		// and depth.
		class_5610 wrist2 = left_arm.method_32117("wrist2",
				class_5606.method_32108()
						.method_32101(68, 76).method_32098(-3.0F, -8.0F, -1.0F, 4.0F, 8.0F, 1.0F, new class_5605(0.0F))
						.method_32101(30, 46).method_32098(-4.0F, -4.0F, -9.0F, 7.0F, 5.0F, 8.0F, new class_5605(0.0F))
						.method_32101(41, 69).method_32098(-4.0F, -4.0F, -10.0F, 6.0F, 4.0F, 1.0F, new class_5605(0.0F))
						.method_32101(0, 59).method_32098(-4.0F, -9.0F, -9.0F, 7.0F, 4.0F, 8.0F, new class_5605(0.0F))
						.method_32101(64, 57).method_32098(-4.0F, -5.0F, -9.0F, 6.0F, 1.0F, 8.0F, new class_5605(0.0F)),
				class_5603.method_32090(12.0F, 24.0F, 5.0F));

		wrist2.method_32117("cube_r8",
				class_5606.method_32108()
						.method_32101(78, 0).method_32098(-4.0F, -2.0F, -1.0F, 5.0F, 2.0F, 2.0F, new class_5605(0.0F)),
				class_5603.method_32091(1.0F, -8.0F, -8.0F, 0.5236F, 0.0F, 0.0F));

		class_5610 right_arm = partdefinition.method_32117("right_arm",
				class_5606.method_32108(),
				class_5603.method_32090(0.0F, -7.0F, 0.0F));

		class_5610 wrist = right_arm.method_32117("wrist",
				class_5606.method_32108()
						.method_32101(64, 57).method_32098(-4.0F, 3.0F, -1.0F, 6.0F, 1.0F, 8.0F, new class_5605(0.0F))
						.method_32101(30, 46).method_32098(-5.0F, 4.0F, -1.0F, 7.0F, 5.0F, 8.0F, new class_5605(0.0F))
						.method_32101(68, 76).method_32098(-3.0F, 0.0F, 7.0F, 4.0F, 8.0F, 1.0F, new class_5605(0.0F))
						.method_32101(0, 59).method_32098(-5.0F, -1.0F, -1.0F, 7.0F, 4.0F, 8.0F, new class_5605(0.0F)),
				class_5603.method_32090(-10.0F, 16.0F, -3.0F));

		wrist.method_32117("cube_r9",
				class_5606.method_32108()
						.method_32101(78, 0).method_32098(-4.0F, -2.0F, -1.0F, 5.0F, 2.0F, 2.0F, new class_5605(0.0F)),
				class_5603.method_32091(0.0F, 0.0F, 0.0F, 0.5236F, 0.0F, 0.0F));

		right_arm.method_32117("shoulder",
				class_5606.method_32108()
						.method_32101(78, 76).method_32098(-3.0F, -5.0F, -1.0F, 4.0F, 5.0F, 1.0F, new class_5605(0.0F))
						.method_32101(42, 69).method_32098(-4.0F, 19.0F, -1.0F, 6.0F, 4.0F, 1.0F, new class_5605(0.0F))
						.method_32101(60, 46).method_32098(-3.0F, -6.0F, -1.0F, 4.0F, 1.0F, 10.0F, new class_5605(0.0F))
						.method_32101(78, 76).method_32098(-3.0F, -5.0F, 8.0F, 4.0F, 5.0F, 1.0F, new class_5605(0.0F))
						.method_32101(0, 45).method_32098(-5.0F, -5.0F, 0.0F, 7.0F, 6.0F, 8.0F, new class_5605(0.0F)),
				class_5603.method_32090(-10.0F, 1.0F, -4.0F));

		// The head group pivots at (0, -7, -2), two units along negative z from the body and arm
		// pivots. Only this group receives the golem head's rotation.
		class_5610 head = partdefinition.method_32117("head",
				class_5606.method_32108(),
				class_5603.method_32090(0.0F, -7.0F, -2.0F));

		// All five antenna cubes are offsets from the one pivot (-5, -5, -5). The last cube is 7
		// tall, spanning y -10 to -3.
		head.method_32117("antenna",
				class_5606.method_32108()
						.method_32101(74, 22).method_32098(0.0F, -3.0F, -1.0F, 1.0F, 3.0F, 9.0F, new class_5605(0.0F))
						.method_32101(20, 75).method_32098(0.0F, -3.0F, 7.0F, 9.0F, 3.0F, 1.0F, new class_5605(0.0F))
						.method_32101(74, 22).method_32098(9.0F, -3.0F, -1.0F, 1.0F, 3.0F, 9.0F, new class_5605(0.0F))
						.method_32101(78, 8).method_32098(10.0F, -3.0F, 1.0F, 2.0F, 3.0F, 3.0F, new class_5605(0.0F))
						.method_32101(20, 79).method_32098(10.0F, -10.0F, 2.0F, 1.0F, 7.0F, 1.0F, new class_5605(0.0F)),
				class_5603.method_32090(-5.0F, -5.0F, -5.0F));

		// Every cube's box unwrap must fit the declared 128 by 128 texture. For example, the 4 by
		// 5 by 1 cube at offset (78, 76) covers u 78 to 88 (2 × (4 + 1) wide) and v 76 to 82 (1 +
		// 5 tall).
		return class_5607.method_32110(meshdefinition, 128, 128);
	}

	/**
	 * Copies the part rotations from the golem model so the armor follows the golem's pose.
	 * Reads the golem model's root part via reflection and takes its parts by name.
	 */
	public void copyFromGolem(class_574 golemModel) {
		// Any exception in this block is printed to standard error and swallowed, so the caller
		// never sees a failure and the armor keeps whatever rotations it held before.
		try {
			// class_3879 holds the model's root part as its only class_630 field, whatever fields the
			// runtime class of golemModel declares and in whatever order.
			Field[] fields = class_3879.class.getDeclaredFields();
			
			// Find the root ModelPart (class_630) field of the golem model
			class_630 golemRoot = null;
			// The loop has no break, so if more than one field matched, the root used would be the
			// last match.
			for (Field field : fields) {
				if (field.getType() == class_630.class) {
					// This call lets the read go through whatever the field's access modifier is.
					// If access is refused, the exception lands in the catch below.
					field.setAccessible(true);
					golemRoot = (class_630) field.get(golemModel);
				}
			}
			
			// The parts are the root's children named as in the golem's body layer
			class_630 golemHead = golemRoot.method_32086("head");
			class_630 golemRightArm = golemRoot.method_32086("right_arm");
			class_630 golemLeftArm = golemRoot.method_32086("left_arm");
			class_630 golemLeftLeg = golemRoot.method_32086("left_leg");
			class_630 golemRightLeg = golemRoot.method_32086("right_leg");
			
			// With a null part the method returns before any armor part is touched, so the armor
			// keeps the pose from the previous call; a missing root or child ends in the catch.
			if (golemHead == null || golemRightArm == null || golemLeftArm == null || 
				golemLeftLeg == null || golemRightLeg == null) {
				System.err.println("[GolemArmor] ERROR: Could not find required model parts");
				return;
			}
			
			// Copy rotations from golem to armor
			
			//copy head rotation
			head.field_3654 = golemHead.field_3654;
			head.field_3675 = golemHead.field_3675;
			head.field_3674 = golemHead.field_3674;
			//copy body part
			body.field_3654 = 0;       //body never rotate (it is not copy from golemhead).
			body.field_3675 = 0;
			body.field_3674 = 0;
			// Unlike the legs, each armor arm takes the golem arm of its own side.
			right_arm.field_3654 = golemRightArm.field_3654;
			right_arm.field_3675 = golemRightArm.field_3675;
			right_arm.field_3674 = golemRightArm.field_3674;
			left_arm.field_3654 = golemLeftArm.field_3654;
			left_arm.field_3675 = golemLeftArm.field_3675;
			left_arm.field_3674 = golemLeftArm.field_3674;
			// legs are crossed over: the golem's left leg drives the armor's right leg and vice versa
			right_leg.field_3654 = golemLeftLeg.field_3654;
			right_leg.field_3675 = golemLeftLeg.field_3675;
			right_leg.field_3674 = golemLeftLeg.field_3674;
			left_leg.field_3654 = golemRightLeg.field_3654;
			left_leg.field_3675 = golemRightLeg.field_3675;
			left_leg.field_3674 = golemRightLeg.field_3674;
		} catch (Exception e) {
			// Only the message is printed, without the stack trace, and for some exceptions, such
			// as a NullPointerException, that message can be null.
			System.err.println("[GolemArmor] ERROR copying from golem model: " + e.getMessage());
		}
	}

}
