/*
 * Builds and animates the mesh for a Lirial: a four-legged body with a neck, head, ears, antlers,
 * a four-segment tail and eighteen plumes hung on the second and third tail segments.
 * createBodyLayer defines the part tree and lays it out on a 128 by 128 texture. The constructor
 * takes the baked root, looks up by name the parts it animates, and records each plume's starting
 * angle. m_6973_ then overwrites those parts' angles from the entity and the walk and age inputs,
 * and m_7695_ draws the whole tree from root. The constructor depends on the part names and parent
 * links created in createBodyLayer, and NECK_X, HEAD_X and TAIL_X serve as both the built pose and
 * the animation base.
 */
package com.valvilor.client.model;

import com.valvilor.entity.Lirial;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class LirialModel extends EntityModel<Lirial> {

    public static final ModelLayerLocation LAYER =
            new ModelLayerLocation(new ResourceLocation("valvilor", "lirial"), "main");

    /**
     * These pitch constants are used twice: as the pose given in createBodyLayer and as the base
     * that m_6973_ adds its offsets to, so changing one moves both the model's rest shape and the
     * centre of its animation.
     */
    private static final float NECK_X = 0.75f;    // resting neck pitch
    private static final float HEAD_X = -0.55f;   // resting head pitch

    /**
     * Base tail pitch, shared the same way; m_6973_ raises it by limbSwingAmount * 0.35, so the
     * tail goes from -0.20 at rest to 0.15 at a limbSwingAmount of 1.
     */
    private static final float TAIL_X = -0.20f;

    /** Plume part names; PLUME_PARENTS gives the tail segment each one hangs from. */
    private static final String[] PLUMES = {
            "plume_al0","plume_ar0","plume_al1","plume_ar1","plume_al2",
            "plume_ar2","plume_al3","plume_ar3","plume_al4","plume_ar4",
            "plume_bl0","plume_br0","plume_bl1","plume_br1","plume_bl2",
            "plume_br2","plume_bl3","plume_br3"};
    /**
     * Parallel to PLUMES, index for index: both arrays hold 18 entries, the first 10 on tail2 and
     * the last 8 on tail3. Any entry other than "tail2" is treated as tail3 by the constructor.
     */
    private static final String[] PLUME_PARENTS = {
            "tail2","tail2","tail2","tail2","tail2","tail2","tail2","tail2","tail2","tail2",
            "tail3","tail3","tail3","tail3","tail3","tail3","tail3","tail3"};

    /**
     * root is kept for drawing the full tree in m_7695_; the other fields are only the parts that
     * m_6973_ moves. Chest, antlers and tail4 are reached only through their parents.
     */
    private final ModelPart root, saddle, neck, head;
    private final ModelPart earL, earR;
    private final ModelPart tail, tail2, tail3;
    private final ModelPart legFl, legFr, legBl, legBr;
    /**
     * plumes and plumeY are indexed like PLUMES, so plumeY[i] is always the rest angle of
     * plumes[i].
     */
    private final ModelPart[] plumes = new ModelPart[PLUMES.length];
    private final float[] plumeY = new float[PLUMES.length];

    /**
     * Every name looked up here must match a part created in createBodyLayer and be looked up
     * under the same parent it was created under, e.g. head under neck and tail3 under tail2.
     */
    public LirialModel(ModelPart root) {
        this.root = root;
        ModelPart body = root.m_171324_("body");
        this.saddle = body.m_171324_("saddle");
        this.neck   = root.m_171324_("neck");
        this.head   = neck.m_171324_("head");
        this.earL   = head.m_171324_("ear_l");
        this.earR   = head.m_171324_("ear_r");
        this.tail   = root.m_171324_("tail");
        this.tail2  = tail.m_171324_("tail2");
        this.tail3  = tail2.m_171324_("tail3");
        this.legFl  = root.m_171324_("leg_fl");
        this.legFr  = root.m_171324_("leg_fr");
        this.legBl  = root.m_171324_("leg_bl");
        this.legBr  = root.m_171324_("leg_br");
        for (int i = 0; i < PLUMES.length; i++) {
            // Picks the segment the plume was attached to in createBodyLayer; looking a tail3
            // plume up on tail2 would not find it.
            ModelPart p = PLUME_PARENTS[i].equals("tail2") ? tail2 : tail3;
            plumes[i] = p.m_171324_(PLUMES[i]);
            // The angle has to be read here, before any animation, because m_6973_ overwrites this
            // same field on every call; reading it later would capture an animated value and make
            // the plumes drift.
            plumeY[i] = plumes[i].f_104204_; // remember rest angle
        }
    }

    /**
     * Builds the part tree once: body with chest and saddle, four legs, neck with head, ears and
     * antlers, and a four-segment tail carrying the plumes. Each box's offset and size are in
     * model units relative to its part's pivot, and each pose places that pivot relative to the
     * parent.
     */
    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.m_171576_();

        PartDefinition body = root.m_171599_("body",
                CubeListBuilder.m_171558_()
                        // torso
                        .m_171514_(0, 0).m_171481_(-4f, -4.5f, -9f, 8f, 9f, 10f)
                        // hindquarters
                        .m_171514_(36, 0).m_171481_(-3.5f, -4.2f, 0.5f, 7f, 8f, 9f)
                        // back ridge
                        .m_171514_(68, 0).m_171481_(-1.5f, -5.2f, -8f, 3f, 1f, 15f)
                        // belly plate
                        .m_171514_(30, 19).m_171481_(-3f, 4f, -7f, 6f, 1f, 13f),
                PartPose.m_171423_(0f, 10f, 0f, 0f, 0f, 0f));

        // chest
        body.m_171599_("chest",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 46).m_171481_(-3.5f, -3.4f, -11.5f, 7f, 7f, 3f)
                        .m_171514_(0, 65).m_171481_(-3f, 1.6f, -12.4f, 6f, 4f, 2f)
                        .m_171514_(0, 71).m_171481_(-2f, 4.6f, -11.6f, 4f, 2f, 2f),
                PartPose.m_171423_(0f, 0.8f, 0f, 0f, 0f, 0f));

        // saddle pad sits on the back (y -5.5..-3.5, torso top at -4.5)
        body.m_171599_("saddle",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 56).m_171481_(-4.5f, -5.5f, -3f, 9f, 2f, 7f),
                PartPose.m_171423_(0f, 0f, 0f, 0f, 0f, 0f));

        // front legs
        root.m_171599_("leg_fl",
                CubeListBuilder.m_171558_()
                        .m_171514_(20, 46).m_171481_(-1.75f, -1f, -1.75f, 4f, 6f, 4f)
                        .m_171514_(56, 56).m_171481_(-1.5f, 5f, -1.5f, 3f, 5f, 3f)
                        .m_171514_(28, 65).m_171481_(-1.75f, 10f, -2.25f, 4f, 1f, 4f),
                PartPose.m_171423_(2.5f, 13f, -6.5f, 0f, 0f, 0f));
        // back legs
        root.m_171599_("leg_bl",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 34).m_171481_(-2.25f, -2.5f, -2.25f, 5f, 7f, 5f)
                        .m_171514_(32, 56).m_171481_(-1.5f, 4.5f, -1f, 3f, 6f, 3f)
                        .m_171514_(44, 65).m_171481_(-1.75f, 10f, -1.75f, 4f, 1f, 4f),
                PartPose.m_171423_(2.5f, 13f, 7f, 0f, 0f, 0f));
        // The right legs repeat the left legs' boxes and pivots with x mirrored from 2.5 to -2.5
        // and their own texture offsets.
        root.m_171599_("leg_fr",
                CubeListBuilder.m_171558_()
                        .m_171514_(36, 46).m_171481_(-1.75f, -1f, -1.75f, 4f, 6f, 4f)
                        .m_171514_(68, 56).m_171481_(-1.5f, 5f, -1.5f, 3f, 5f, 3f)
                        .m_171514_(60, 65).m_171481_(-1.75f, 10f, -2.25f, 4f, 1f, 4f),
                PartPose.m_171423_(-2.5f, 13f, -6.5f, 0f, 0f, 0f));
        root.m_171599_("leg_br",
                CubeListBuilder.m_171558_()
                        .m_171514_(20, 34).m_171481_(-2.25f, -2.5f, -2.25f, 5f, 7f, 5f)
                        .m_171514_(44, 56).m_171481_(-1.5f, 4.5f, -1f, 3f, 6f, 3f)
                        .m_171514_(76, 65).m_171481_(-1.75f, 10f, -1.75f, 4f, 1f, 4f),
                PartPose.m_171423_(-2.5f, 13f, 7f, 0f, 0f, 0f));

        // neck
        PartDefinition neck = root.m_171599_("neck",
                CubeListBuilder.m_171558_()
                        .m_171514_(68, 19).m_171481_(-2.5f, -7.75f, -2.5f, 5f, 9f, 5f)
                        .m_171514_(112, 34).m_171481_(-1.5f, -8.5f, 1.5f, 3f, 9f, 2f)
                        // throat plate
                        .m_171514_(92, 65).m_171481_(-2f, -3f, -3.2f, 4f, 4f, 1f),
                PartPose.m_171423_(0f, 7f, -9f, NECK_X, 0f, 0f));

        // head
        PartDefinition head = neck.m_171599_("head",
                CubeListBuilder.m_171558_()
                        .m_171514_(40, 34).m_171481_(-3f, -3f, -5f, 6f, 6f, 6f)
                        // brow
                        .m_171514_(32, 99).m_171481_(-3.2f, -3.6f, -5.3f, 6f, 1f, 2f)
                        // snout
                        .m_171514_(80, 56).m_171481_(-2f, -0.2f, -10f, 4f, 3f, 5f)
                        // lower jaw
                        .m_171514_(102, 65).m_171481_(-1.5f, 2.4f, -9.5f, 3f, 1f, 4f)
                        // nose tip
                        .m_171514_(48, 99).m_171481_(-1f, -0.65f, -10.8f, 2f, 2f, 1f)
                        // cheeks
                        .m_171514_(98, 56).m_171481_(3f, 0f, -3.5f, 1f, 4f, 3f)
                        .m_171514_(106, 56).m_171481_(-4f, 0f, -3.5f, 1f, 4f, 3f),
                PartPose.m_171423_(0f, -7f, 0f, HEAD_X, 0f, 0f));
        // left ear
        head.m_171599_("ear_l",
                CubeListBuilder.m_171558_()
                        .m_171514_(16, 65).m_171481_(-1.25f, -5f, -0.75f, 2f, 5f, 1f)
                        // ear tip
                        .m_171514_(54, 99).m_171481_(-0.75f, -6.4f, -0.5f, 1f, 2f, 1f),
                PartPose.m_171423_(2.3f, -3f, 0.8f, 0f, 0f, 0.22f));
        // left antler
        head.m_171599_("antler_l",
                CubeListBuilder.m_171558_()
                        .m_171514_(52, 46).m_171481_(-0.5f, -9f, -0.5f, 1f, 9f, 1f)
                        .m_171514_(86, 99).m_171481_(0.5f, -5.5f, -0.5f, 3f, 1f, 1f)
                        .m_171514_(58, 99).m_171481_(3f, -7.5f, -0.5f, 1f, 2f, 1f)
                        .m_171514_(94, 99).m_171481_(0.5f, -8f, -0.5f, 2f, 1f, 1f)
                        .m_171514_(100, 99).m_171481_(-2f, -7f, -0.5f, 2f, 1f, 1f)
                        .m_171514_(62, 99).m_171481_(-2.5f, -9f, -0.5f, 1f, 2f, 1f)
                        .m_171514_(12, 71).m_171481_(-1f, -11f, -1f, 2f, 2f, 2f)
                        .m_171514_(106, 99).m_171481_(-2f, -10.5f, -0.5f, 1f, 1f, 1f)
                        .m_171514_(110, 99).m_171481_(1f, -10.5f, -0.5f, 1f, 1f, 1f)
                        .m_171514_(114, 99).m_171481_(-0.5f, -12f, -0.5f, 1f, 1f, 1f)
                        .m_171514_(118, 99).m_171481_(-0.5f, -10.5f, -2f, 1f, 1f, 1f)
                        // tines forking off the base beam
                        .m_171514_(20, 71).m_171481_(3.4f, -6.3f, -1f, 2f, 2f, 2f)
                        .m_171514_(122, 99).m_171481_(5.4f, -5.8f, -0.5f, 1f, 1f, 1f)
                        .m_171514_(0, 103).m_171481_(3.9f, -7.3f, -0.5f, 1f, 1f, 1f)
                        .m_171514_(28, 71).m_171481_(2.4f, -9.6f, -1f, 2f, 2f, 2f)
                        .m_171514_(4, 103).m_171481_(2.9f, -10.6f, -0.5f, 1f, 1f, 1f)
                        .m_171514_(8, 103).m_171481_(-3.2f, -10.2f, -0.75f, 1f, 1f, 1f)
                        .m_171514_(36, 71).m_171481_(3.9f, -4.3f, -0.5f, 1f, 3f, 1f)
                        .m_171514_(12, 103).m_171481_(4.4f, -2.2f, -0.5f, 1f, 1f, 1f)
                        .m_171514_(66, 99).m_171481_(0.9f, -4.5f, -0.5f, 1f, 2f, 1f),
                // left beam leans outward
                PartPose.m_171423_(2f, -3f, -2.6f, -0.1f, 0f, 0.5f));
        // right ear
        head.m_171599_("ear_r",
                CubeListBuilder.m_171558_()
                        .m_171514_(22, 65).m_171481_(-0.75f, -5f, -0.75f, 2f, 5f, 1f)
                        .m_171514_(70, 99).m_171481_(-0.25f, -6.4f, -0.5f, 1f, 2f, 1f),
                PartPose.m_171423_(-2.3f, -3f, 0.8f, 0f, 0f, -0.22f));
        // right antler, mirrored from the left
        head.m_171599_("antler_r",
                CubeListBuilder.m_171558_()
                        .m_171514_(56, 46).m_171481_(-0.5f, -9f, -0.5f, 1f, 9f, 1f)
                        .m_171514_(16, 103).m_171481_(-3.5f, -5.5f, -0.5f, 3f, 1f, 1f)
                        .m_171514_(74, 99).m_171481_(-4f, -7.5f, -0.5f, 1f, 2f, 1f)
                        .m_171514_(24, 103).m_171481_(-2.5f, -8f, -0.5f, 2f, 1f, 1f)
                        .m_171514_(30, 103).m_171481_(0f, -7f, -0.5f, 2f, 1f, 1f)
                        .m_171514_(78, 99).m_171481_(1.5f, -9f, -0.5f, 1f, 2f, 1f)
                        .m_171514_(40, 71).m_171481_(-1f, -11f, -1f, 2f, 2f, 2f)
                        .m_171514_(36, 103).m_171481_(1f, -10.5f, -0.5f, 1f, 1f, 1f)
                        .m_171514_(40, 103).m_171481_(-2f, -10.5f, -0.5f, 1f, 1f, 1f)
                        .m_171514_(44, 103).m_171481_(-0.5f, -12f, -0.5f, 1f, 1f, 1f)
                        .m_171514_(48, 103).m_171481_(-0.5f, -10.5f, -2f, 1f, 1f, 1f)
                        .m_171514_(48, 71).m_171481_(-5.4f, -6.3f, -1f, 2f, 2f, 2f)
                        .m_171514_(52, 103).m_171481_(-6.4f, -5.8f, -0.5f, 1f, 1f, 1f)
                        .m_171514_(56, 103).m_171481_(-4.9f, -7.3f, -0.5f, 1f, 1f, 1f)
                        .m_171514_(56, 71).m_171481_(-4.4f, -9.6f, -1f, 2f, 2f, 2f)
                        .m_171514_(60, 103).m_171481_(-3.9f, -10.6f, -0.5f, 1f, 1f, 1f)
                        .m_171514_(64, 103).m_171481_(2.2f, -10.2f, -0.75f, 1f, 1f, 1f)
                        .m_171514_(64, 71).m_171481_(-4.9f, -4.3f, -0.5f, 1f, 3f, 1f)
                        .m_171514_(68, 103).m_171481_(-5.4f, -2.2f, -0.5f, 1f, 1f, 1f)
                        .m_171514_(82, 99).m_171481_(-1.9f, -4.5f, -0.5f, 1f, 2f, 1f),
                PartPose.m_171423_(-2f, -3f, -2.6f, -0.1f, 0f, -0.5f));

        // tail: four chained segments
        PartDefinition tail = root.m_171599_("tail",
                CubeListBuilder.m_171558_()
                        .m_171514_(64, 34).m_171481_(-2.5f, -2.5f, -1f, 5f, 5f, 7f),
                PartPose.m_171423_(0f, 6f, 9f, TAIL_X, 0f, 0f));
        // tail's box runs from z -1 to 6, so a pivot at z 6 puts tail2's joint at the end of tail,
        // and each child pivot stacks onto its parent's pose.
        PartDefinition tail2 = tail.m_171599_("tail2",
                CubeListBuilder.m_171558_()
                        .m_171514_(0, 19).m_171481_(-3.5f, -3.5f, 0f, 7f, 7f, 8f)
                        // side flare
                        .m_171514_(60, 46).m_171481_(-4f, -2f, 1f, 8f, 4f, 6f),
                PartPose.m_171423_(0f, 0f, 6f, -0.1f, 0f, 0f));
        // tail2's main box is 8 deep starting at z 0, so tail3 hangs from its far end at z 8; the
        // small -0.1 pitch on each link adds up to a gentle droop along the chain.
        PartDefinition tail3 = tail2.m_171599_("tail3",
                CubeListBuilder.m_171558_()
                        .m_171514_(88, 19).m_171481_(-3f, -3f, 0f, 6f, 6f, 8f)
                        .m_171514_(88, 46).m_171481_(-3.5f, -2f, 1f, 7f, 4f, 6f),
                PartPose.m_171423_(0f, 0f, 8f, -0.1f, 0f, 0f));
        // tail4 is not kept as a field, so it never gets its own animation and only follows
        // tail3's sway.
        tail3.m_171599_("tail4",
                CubeListBuilder.m_171558_()
                        .m_171514_(88, 34).m_171481_(-2.5f, -2.5f, 0f, 5f, 5f, 7f)
                        .m_171514_(116, 65).m_171481_(-1.5f, -1.5f, 7f, 3f, 3f, 2f),
                PartPose.m_171423_(0f, 0f, 8f, -0.05f, 0f, 0f));

        // plumes: five pairs on tail2 and four pairs on tail3, fanning out to both sides
        tail2.m_171599_("plume_al0",
                CubeListBuilder.m_171558_().m_171514_(68, 71).m_171481_(0.5f, -0.5f, -1.5f, 18f, 1f, 3f),
                PartPose.m_171423_(2f, -1.2f, 3f, 0f, -1.4508f, 0f));
        // Each right plume mirrors the left one: the box starts at minus length minus 0.5 instead
        // of 0.5, the pivot x flips from 2 to -2, and the angle flips sign. Down the fan each pair
        // sits 0.6 lower and its angle is 0.15 smaller, from 1.4508 to 0.8508. m_6973_ relies on
        // this sign split to tell left from right.
        tail2.m_171599_("plume_ar0",
                CubeListBuilder.m_171558_().m_171514_(0, 75).m_171481_(-18.5f, -0.5f, -1.5f, 18f, 1f, 3f),
                PartPose.m_171423_(-2f, -1.2f, 3f, 0f, 1.4508f, 0f));
        tail2.m_171599_("plume_al1",
                CubeListBuilder.m_171558_().m_171514_(42, 75).m_171481_(0.5f, -0.5f, -1.5f, 20f, 1f, 3f),
                PartPose.m_171423_(2f, -0.6f, 3f, 0f, -1.3008f, 0f));
        tail2.m_171599_("plume_ar1",
                CubeListBuilder.m_171558_().m_171514_(0, 79).m_171481_(-20.5f, -0.5f, -1.5f, 20f, 1f, 3f),
                PartPose.m_171423_(-2f, -0.6f, 3f, 0f, 1.3008f, 0f));
        tail2.m_171599_("plume_al2",
                CubeListBuilder.m_171558_().m_171514_(46, 79).m_171481_(0.5f, -0.5f, -1.5f, 19f, 1f, 3f),
                PartPose.m_171423_(2f, 0f, 3f, 0f, -1.1508f, 0f));
        tail2.m_171599_("plume_ar2",
                CubeListBuilder.m_171558_().m_171514_(0, 83).m_171481_(-19.5f, -0.5f, -1.5f, 19f, 1f, 3f),
                PartPose.m_171423_(-2f, 0f, 3f, 0f, 1.1508f, 0f));
        tail2.m_171599_("plume_al3",
                CubeListBuilder.m_171558_().m_171514_(44, 83).m_171481_(0.5f, -0.5f, -1.5f, 16f, 1f, 3f),
                PartPose.m_171423_(2f, 0.6f, 3f, 0f, -1.0008f, 0f));
        tail2.m_171599_("plume_ar3",
                CubeListBuilder.m_171558_().m_171514_(82, 83).m_171481_(-16.5f, -0.5f, -1.5f, 16f, 1f, 3f),
                PartPose.m_171423_(-2f, 0.6f, 3f, 0f, 1.0008f, 0f));
        tail2.m_171599_("plume_al4",
                CubeListBuilder.m_171558_().m_171514_(0, 87).m_171481_(0.5f, -0.5f, -1.5f, 13f, 1f, 3f),
                PartPose.m_171423_(2f, 1.2f, 3f, 0f, -0.8508f, 0f));
        tail2.m_171599_("plume_ar4",
                CubeListBuilder.m_171558_().m_171514_(32, 87).m_171481_(-13.5f, -0.5f, -1.5f, 13f, 1f, 3f),
                PartPose.m_171423_(-2f, 1.2f, 3f, 0f, 0.8508f, 0f));
        // The tail3 fan reuses the first four heights and angles of the tail2 fan with shorter
        // blades, 17, 18, 16 and 13 long against 18, 20, 19 and 16.
        tail3.m_171599_("plume_bl0",
                CubeListBuilder.m_171558_().m_171514_(64, 87).m_171481_(0.5f, -0.5f, -1.5f, 17f, 1f, 3f),
                PartPose.m_171423_(2f, -1.2f, 3f, 0f, -1.4508f, 0f));
        tail3.m_171599_("plume_br0",
                CubeListBuilder.m_171558_().m_171514_(0, 91).m_171481_(-17.5f, -0.5f, -1.5f, 17f, 1f, 3f),
                PartPose.m_171423_(-2f, -1.2f, 3f, 0f, 1.4508f, 0f));
        tail3.m_171599_("plume_bl1",
                CubeListBuilder.m_171558_().m_171514_(40, 91).m_171481_(0.5f, -0.5f, -1.5f, 18f, 1f, 3f),
                PartPose.m_171423_(2f, -0.6f, 3f, 0f, -1.3008f, 0f));
        tail3.m_171599_("plume_br1",
                CubeListBuilder.m_171558_().m_171514_(82, 91).m_171481_(-18.5f, -0.5f, -1.5f, 18f, 1f, 3f),
                PartPose.m_171423_(-2f, -0.6f, 3f, 0f, 1.3008f, 0f));
        tail3.m_171599_("plume_bl2",
                CubeListBuilder.m_171558_().m_171514_(0, 95).m_171481_(0.5f, -0.5f, -1.5f, 16f, 1f, 3f),
                PartPose.m_171423_(2f, 0f, 3f, 0f, -1.1508f, 0f));
        tail3.m_171599_("plume_br2",
                CubeListBuilder.m_171558_().m_171514_(38, 95).m_171481_(-16.5f, -0.5f, -1.5f, 16f, 1f, 3f),
                PartPose.m_171423_(-2f, 0f, 3f, 0f, 1.1508f, 0f));
        tail3.m_171599_("plume_bl3",
                CubeListBuilder.m_171558_().m_171514_(76, 95).m_171481_(0.5f, -0.5f, -1.5f, 13f, 1f, 3f),
                PartPose.m_171423_(2f, 0.6f, 3f, 0f, -1.0008f, 0f));
        tail3.m_171599_("plume_br3",
                CubeListBuilder.m_171558_().m_171514_(0, 99).m_171481_(-13.5f, -0.5f, -1.5f, 13f, 1f, 3f),
                PartPose.m_171423_(-2f, 0.6f, 3f, 0f, 1.0008f, 0f));

        // All texture offsets above must fit inside this 128 by 128 layout.
        return LayerDefinition.m_171565_(mesh, 128, 128);
    }

    /**
     * Every field written here is assigned from constants and inputs, never from its own previous
     * value, so nothing builds up between calls and the pose depends only on the current
     * arguments. It must run before m_7695_ for the angles to take effect.
     */
    @Override
    public void m_6973_(Lirial lirial, float limbSwing, float limbSwingAmount,
                        float ageInTicks, float netHeadYaw, float headPitch) {

        // Set on every call, so the saddle appears or disappears as soon as the value from m_6254_
        // changes.
        saddle.f_104207_ = lirial.m_6254_(); // only render saddle when actually saddled

        // Degrees to radians (pi / 180). Example: if pitch comes out as 20 degrees it becomes
        // about 0.349, adding about 0.105 to the neck and 0.209 to the head below.
        float DEG2RAD = 0.017453292f;
        float pitch = Mth.m_14036_(headPitch, -40f, 40f) * DEG2RAD;

        // ── head and neck follow the look direction ──────────────────────
        float walk = limbSwing * 0.6662f;
        // Only half the yaw goes to the neck; e.g. a netHeadYaw of 30 degrees turns the neck by
        // about 0.262.
        neck.f_104204_ = netHeadYaw * DEG2RAD * 0.5f;
        // The bob term uses walk * 2, twice the rate the legs use, and is scaled by
        // limbSwingAmount, so it vanishes when the entity stands still.
        neck.f_104203_ = NECK_X + pitch * 0.3f + Mth.m_14089_(walk * 2f) * 0.06f * limbSwingAmount;
        // The head adds its own share of the pitch on top of whatever the neck already applies,
        // because head is a child of neck.
        head.f_104203_ = HEAD_X + pitch * 0.6f;

        // ── legs: diagonal pairs swing together ──────────────────────────
        legFl.f_104203_ = Mth.m_14089_(walk) * 1.3f * limbSwingAmount;
        // Front-left and back-right get the identical expression, so they always hold equal
        // angles; front-right and back-left share walk + PI, so they always match each other. With
        // limbSwingAmount 0 every leg returns to 0.
        legBr.f_104203_ = Mth.m_14089_(walk) * 1.3f * limbSwingAmount;
        legFr.f_104203_ = Mth.m_14089_(walk + (float) Math.PI) * 1.3f * limbSwingAmount;
        legBl.f_104203_ = Mth.m_14089_(walk + (float) Math.PI) * 1.3f * limbSwingAmount;

        // ── ears: mostly still, occasional twitch ────────────────────────
        float twL = Mth.m_14031_(ageInTicks * 0.031f + lirial.m_19879_()) > 0.96f
                ? Mth.m_14031_(ageInTicks * 1.6f) * 0.35f : 0f;
        // The right ear uses a different rate, 0.027 against 0.031, and twice the m_19879_ value,
        // so its gate is not in lockstep with the left ear's. While a gate is below 0.96 the
        // twitch term is exactly 0.
        float twR = Mth.m_14031_(ageInTicks * 0.027f + lirial.m_19879_() * 2) > 0.96f
                ? Mth.m_14031_(ageInTicks * 1.6f) * 0.35f : 0f;
        // With no twitch these give back the 0.22 and -0.22 set in createBodyLayer. The right ear
        // subtracts so both ears twitch outward in mirror image.
        earL.f_104205_ = 0.22f + twL;
        earR.f_104205_ = -0.22f - twR;

        // ── tail: lifts with walking speed, sways side to side ───────────
        tail.f_104203_ = TAIL_X + limbSwingAmount * 0.35f;
        // The three links share the 0.09 rate but lag by 0.7 per segment, and their amplitude
        // grows from 0.14 to 0.18. Because each link is a child of the one before, the offsets add
        // up toward the tip.
        tail.f_104204_ = Mth.m_14031_(ageInTicks * 0.09f) * 0.14f;
        tail2.f_104204_ = Mth.m_14031_(ageInTicks * 0.09f - 0.7f) * 0.16f;
        tail3.f_104204_ = Mth.m_14031_(ageInTicks * 0.09f - 1.4f) * 0.18f;

        // ── plumes: flutter around their rest angles ─────────────────────
        for (int i = 0; i < plumes.length; i++) {
            // Left plumes rest at negative angles and right ones at positive, so side always
            // points toward zero. Example: with the wave term at 0 and limbSwingAmount 1,
            // plume_al0 goes from -1.4508 to -1.3308 and plume_ar0 from 1.4508 to 1.3308, both
            // folding inward.
            float side = plumeY[i] < 0 ? 1f : -1f;  // gently coil toward the midline
            plumes[i].f_104204_ = plumeY[i] + side * (Mth.m_14031_(ageInTicks * 0.12f + i * 0.6f) * 0.06f
                    + limbSwingAmount * 0.12f);
            // This second angle has no base value, so it is set outright each frame; the phase
            // offset of i gives each plume its own timing.
            plumes[i].f_104205_ = Mth.m_14031_(ageInTicks * 0.10f + i) * 0.05f;
        }
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer,
                        int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // Drawing from root includes every child, including chest, antlers and tail4, which have
        // no fields here; the saddle is skipped or drawn according to the flag set in m_6973_.
        root.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
    }
}
