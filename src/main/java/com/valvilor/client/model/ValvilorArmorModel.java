package com.valvilor.client.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

/**
 * Valvilor armour in four pieces (helmet, chestplate, leggings and boots), each
 * built on the vanilla humanoid mesh.
 *
 * Each piece adds stone plates, trim seams, coral shards and segmented tentacles
 * on top of the humanoid parts. The tentacle segments and the chest core are
 * found by name at construction so animate() can sway and pulse them. All pieces
 * share one 128×64 texture atlas.
 */
public class ValvilorArmorModel extends HumanoidModel<LivingEntity> {

	private static ModelLayerLocation layer(String name) {
		return new ModelLayerLocation(new ResourceLocation("valvilor", name), "main");
	}

	public static final ModelLayerLocation HELMET = layer("valvilor_helmet");
	public static final ModelLayerLocation CHEST  = layer("valvilor_chest");
	public static final ModelLayerLocation LEGS   = layer("valvilor_legs");
	public static final ModelLayerLocation BOOTS  = layer("valvilor_boots");

	// Texture offsets in the 128×64 atlas.
	private static final int[] STONE = {64, 0};   // base stone plate
	private static final int[] TRIM  = {96, 0};   // seams and trim
	private static final int[] TENT  = {64, 16};  // tentacle body
	private static final int[] EYE   = {96, 16};  // faceplate eyes
	private static final int[] CORE  = {112, 16}; // chest core
	private static final int[] SHARD = {64, 32};  // coral shards / fins
	private static final int[] GLOW  = {96, 32};  // tentacle tips and glowing accents

	/** One tentacle segment that sways (name-matched in the constructor). */
	private record Seg(ModelPart part, float x0, float z0, int tentacle, int index) {}

	private final List<Seg> segments = new ArrayList<>();
	private ModelPart core; // chest core, pulsed slightly

	public ValvilorArmorModel(ModelPart root) {
		super(root);
		// Tentacle ids restart in every piece and the boots reuse 0 and 1 on each leg, so the
		// search runs per base part rather than over the whole tree.
		for (String base : new String[]{"head", "body", "right_arm", "left_arm", "right_leg", "left_leg"}) {
			ModelPart part = root.m_171324_(base);
			// Only ids 0 to 11 are searched; a tentacle given a higher id would render but never
			// sway.
			for (int t = 0; t < 12; t++) {
				ModelPart seg = child(part, "tent_" + t + "_0");
				int s = 0;
				// Walks the chain tent_t_0, tent_t_1 and onward, stopping at the first missing
				// index, so a gap hides every later segment from animation.
				while (seg != null) {
					// Stores the rest rotation so animate() offsets from it each frame instead of
					// piling up changes.
					segments.add(new Seg(seg, seg.f_104203_, seg.f_104205_, t, s));
					seg = child(seg, "tent_" + t + "_" + (++s));
				}
			}
			ModelPart c = child(part, "core");
			// Only the chest defines "core"; if several parts had one, the last one found would be
			// pulsed.
			if (c != null) core = c;
		}
	}

	/** Returns the named child, or null if the part has none by that name. */
	private static ModelPart child(ModelPart parent, String name) {
		// A missing name shows up as an exception, which is turned into null so the search loops
		// can end.
		try { return parent.m_171324_(name); } catch (RuntimeException e) { return null; }
	}

	/**
	 * Sways each tentacle segment around its rest pose with a wave that deepens
	 * toward the tip, and pulses the chest core's scale.
	 */
	public void animate(float time) {
		for (Seg s : segments) {
			// Each tentacle is offset by 1.3 and each segment by 0.7 in phase, so segments trail
			// one another and the tentacles do not move in step.
			float wave = time * 0.11F + s.tentacle * 1.3F + s.index * 0.7F;
			// The swing grows toward the tip: ±0.10 rad at segment 0 and ±0.22 at segment 2.
			// Children rotate relative to their parent, so the bends add up along the chain.
			s.part.f_104203_ = s.x0 + Mth.m_14031_(wave) * (0.10F + s.index * 0.06F);
			// The side swing uses cosine at 0.8 times the speed, ranging from ±0.06 at the root to
			// ±0.14 at the tip.
			s.part.f_104205_ = s.z0 + Mth.m_14089_(wave * 0.8F) * (0.06F + s.index * 0.04F);
		}
		if (core != null) {
			// The scale stays between 0.92 and 1.08 and repeats about every 31.4 time units.
			float p = 1.0F + 0.08F * Mth.m_14031_(time * 0.2F);
			core.f_233553_ = p; core.f_233554_ = p; core.f_233555_ = p;
		}
	}

	// -------------------------------------------------------------------------

	private static int counter = 0;
	/**
	 * Names only need to be unique within one layer. Each create method resets the counter, and a
	 * repeated name would replace the earlier cube.
	 */
	private static String next() { return "k" + (counter++); }

	/** Humanoid mesh with the given deformation and the "hat" part replaced by an empty one. */
	private static MeshDefinition baseMesh(float deform) {
		MeshDefinition mesh = HumanoidModel.m_170681_(new CubeDeformation(deform), 0.0F);
		// Replacing "hat" with an empty part stops the humanoid outer head layer from being drawn
		// over this armour.
		mesh.m_171576_().m_171599_("hat", CubeListBuilder.m_171558_(), PartPose.f_171404_);
		return mesh;
	}

	/** Adds a uniquely named cube with the given texture offset, pivot and rotation. */
	private static PartDefinition cube(PartDefinition parent, int[] tex, float x, float y, float z,
	                                   float w, float h, float d,
	                                   float pivotX, float pivotY, float pivotZ, float rx, float ry, float rz) {
		return parent.m_171599_(next(),
				CubeListBuilder.m_171558_().m_171514_(tex[0], tex[1]).m_171481_(x, y, z, w, h, d),
				PartPose.m_171423_(pivotX, pivotY, pivotZ, rx, ry, rz));
	}
	private static PartDefinition cube(PartDefinition parent, int[] tex, float x, float y, float z,
	                                   float w, float h, float d) {
		return cube(parent, tex, x, y, z, w, h, d, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
	}

	/**
	 * A 3-segment tentacle parented to {@code parent}, rooted at (px, py, pz).
	 * Each segment is a child of the previous one so animate() can wave it; the
	 * tip uses the glow texture. Later segments bend slightly outward at rest.
	 */
	private static void tentacle(PartDefinition parent, int id, float px, float py, float pz,
	                             float tiltX, float tiltZ, float len) {
		PartDefinition cur = parent;
		float[] w = {1.4F, 1.1F, 0.8F};
		for (int i = 0; i < 3; i++) {
			// Heights shrink by 18% per segment. With len 2.6 they are 2.6, 2.132 and 1.664.
			float h = len * (1.0F - i * 0.18F);
			int[] tex = (i == 2) ? GLOW : TENT;
			// These names must match the "tent_" pattern the constructor searches for, or the
			// segments will not animate.
			cur = cur.m_171599_("tent_" + id + "_" + i,
					CubeListBuilder.m_171558_().m_171514_(tex[0], tex[1])
							.m_171481_(-w[i] / 2.0F, 0.0F, -w[i] / 2.0F, w[i], h, w[i]),
					i == 0
							? PartPose.m_171423_(px, py, pz, tiltX, 0.0F, tiltZ)
							: PartPose.m_171423_(0.0F, len * (1.0F - (i - 1) * 0.18F), 0.0F,
									0.15F, 0.0F, 0.0F));
		}
	}

	// -------------------------------------------------------------- helmet
	public static LayerDefinition createHelmet() {
		counter = 0;
		MeshDefinition mesh = baseMesh(1.0F);
		PartDefinition root = mesh.m_171576_();
		PartDefinition head = root.m_171597_("head");

		// Faceplate eyes.
		cube(head, EYE, -3.0F, -6.4F, -6.1F, 6.0F, 4.0F, 1.0F);
		// Brow ridge.
		cube(head, STONE, -5.4F, -7.8F, -6.0F, 10.8F, 1.4F, 1.0F);
		// Chin seam.
		cube(head, TRIM, -5.2F, -2.0F, -5.9F, 10.4F, 0.6F, 0.6F);
		// Crown plate.
		cube(head, STONE, -4.6F, -9.8F, -3.6F, 9.2F, 1.0F, 6.6F);
		// Shard horns on both sides.
		for (int s = -1; s <= 1; s += 2) {
			cube(head, SHARD, -0.8F, -5.0F, -0.8F, 1.6F, 5.0F, 1.6F, s * 3.4F, -9.2F, -1.0F, -0.45F, 0, s * 0.42F);
			cube(head, SHARD, -0.5F, -2.6F, -0.5F, 1.0F, 2.6F, 1.0F, s * 5.2F, -8.4F, 1.6F, -0.8F, 0, s * 0.75F);
			// Cheek fins.
			cube(head, TRIM, -0.4F, -3.2F, -3.2F, 0.8F, 4.2F, 6.4F, s * 5.5F, -2.4F, 0, 0, 0, s * 0.12F);
		}
		// Four tentacles hanging from the back of the helm.
		for (int t = 0; t < 4; t++) {
			// This places the tentacles at x = -3, -1, 1 and 3, fanned out by side tilts of -0.18
			// to 0.18 rad.
			tentacle(head, t, -3.0F + t * 2.0F, -2.0F, 5.0F, 0.35F, (t - 1.5F) * 0.12F, 2.6F);
		}
		return LayerDefinition.m_171565_(mesh, 128, 64);
	}

	// -------------------------------------------------------------- chest
	public static LayerDefinition createChest() {
		counter = 0;
		MeshDefinition mesh = baseMesh(1.0F);
		PartDefinition root = mesh.m_171576_();
		PartDefinition body = root.m_171597_("body");

		// Front plate with shoulder trim, breastplate seam and the core.
		cube(body, STONE, -4.4F, 0.8F, -3.7F, 8.8F, 8.2F, 0.7F);
		cube(body, TRIM, -4.6F, -0.4F, -3.5F, 9.2F, 1.2F, 7.0F);       // shoulder trim
		cube(body, TRIM, -2.2F, 2.6F, -4.1F, 4.4F, 4.4F, 0.5F);        // breastplate seam
		// Chest core (pulsed by animate()).
		body.m_171599_("core",
				CubeListBuilder.m_171558_().m_171514_(CORE[0], CORE[1]).m_171481_(-1.5F, -1.5F, -0.5F, 3.0F, 3.0F, 1.0F),
				PartPose.m_171419_(0.0F, 4.8F, -4.3F));
		// Back plate.
		cube(body, STONE, -4.0F, 0.6F, 3.0F, 8.0F, 9.0F, 0.8F);
		// Three back fins.
		for (int i = 0; i < 3; i++) {
			// Fin heights are 3.6, 3.0 and 2.4, and each one's base sits at its pivot while it is
			// tilted back.
			cube(body, SHARD, -0.7F, -3.6F + i * 0.6F, -0.7F, 1.4F, 3.6F - i * 0.6F, 1.4F, 0.0F, 2.0F + i * 2.6F, 3.7F, -0.65F, 0, 0);
		}
		// Waistband with four tentacles.
		cube(body, TRIM, -4.8F, 9.6F, -3.1F, 9.6F, 1.2F, 6.2F);        // waistband
		cube(body, GLOW, -0.8F, 9.4F, -3.5F, 1.6F, 1.6F, 0.5F);        // front buckle
		for (int t = 0; t < 4; t++) {
			tentacle(body, t, -3.3F + t * 2.2F, 10.6F, 2.8F, 0.25F, (t - 1.5F) * 0.15F, 2.4F);
		}

        ArmorArms.build(root, STONE, TRIM, SHARD, STONE, arms -> {
            // Two shard spikes.
            arms.rotated(SHARD, -0.8F, -4.0F, -0.8F, 1.6F, 4.0F, 1.6F, 1.6F, -4.4F, -1.4F, -0.2F, 0.0F, 0.35F);
            arms.rotated(SHARD, -0.6F, -2.8F, -0.6F, 1.2F, 2.8F, 1.2F, 2.2F, -4.4F, 1.6F, 0.3F, 0.0F, 0.5F);

            // Glowing wrist band.
            arms.box(GLOW, 0.0F, 6.6F, -2.75F, 5.5F, 0.5F, 5.5F);

            // Three small tendrils.
            arms.rotated(TRIM, -0.35F, 0.0F, -0.35F, 0.7F, 2.0F, 0.7F, -1.4F, 10.2F, -2.3F, -0.35F, 0.0F, 0.0F);
            arms.rotated(TRIM, -0.35F, 0.0F, -0.35F, 0.7F, 2.0F, 0.7F, 0.0F, 10.2F, -2.3F, -0.35F, 0.0F, 0.0F);
            arms.rotated(TRIM, -0.35F, 0.0F, -0.35F, 0.7F, 2.0F, 0.7F, 1.4F, 10.2F, -2.3F, -0.35F, 0.0F, 0.0F);
        });

		return LayerDefinition.m_171565_(mesh, 128, 64);
	}

	// -------------------------------------------------------------- legs
	public static LayerDefinition createLegs() {
		counter = 0;
		// Inflation is 0.5 instead of 1.0, so these plates sit closer to the legs than the boots
		// drawn over them.
		MeshDefinition mesh = baseMesh(0.5F);
		PartDefinition root = mesh.m_171576_();
		PartDefinition body = root.m_171597_("body");

		// Waist band with a small glowing buckle.
		cube(body, STONE, -4.8F, 9.0F, -2.8F, 9.6F, 1.4F, 5.6F);
		cube(body, GLOW, -0.8F, 8.9F, -3.3F, 1.6F, 1.6F, 0.5F);
		for (String leg : new String[]{"right_leg", "left_leg"}) {
			PartDefinition part = root.m_171597_(leg);
			cube(part, STONE, -2.6F, 0.8F, -3.0F, 5.2F, 4.4F, 0.7F);   // thigh plate
			cube(part, TRIM, -1.8F, 5.0F, -3.4F, 3.6F, 2.4F, 0.8F);    // knee guard
			// Knee shard.
			cube(part, SHARD, -0.6F, -2.6F, -0.6F, 1.2F, 2.6F, 1.2F, 0.0F, 5.4F, -3.4F, 0.85F, 0.0F, 0.0F);
		}
		return LayerDefinition.m_171565_(mesh, 128, 64);
	}

	// -------------------------------------------------------------- boots
	public static LayerDefinition createBoots() {
		counter = 0;
		MeshDefinition mesh = baseMesh(1.0F);
		PartDefinition root = mesh.m_171576_();

		for (String leg : new String[]{"right_leg", "left_leg"}) {
			PartDefinition part = root.m_171597_(leg);
			cube(part, TRIM, -2.8F, 7.6F, -3.2F, 5.6F, 0.8F, 6.4F);    // shin seam
			cube(part, TRIM, -2.4F, 10.4F, -5.0F, 4.8F, 2.2F, 2.2F);   // toe cap
			cube(part, STONE, -2.6F, 12.2F, -4.8F, 5.2F, 0.6F, 7.6F);  // sole
			// Two short tentacles at the back of each boot.
			tentacle(part, 0, -1.2F, 8.6F, 3.2F, 0.6F, 0.10F, 1.6F);
			tentacle(part, 1, 1.2F, 8.6F, 3.2F, 0.6F, -0.10F, 1.6F);
		}
		return LayerDefinition.m_171565_(mesh, 128, 64);
	}
}
