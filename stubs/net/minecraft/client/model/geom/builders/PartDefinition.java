// Stand-in for Minecraft's PartDefinition: the members Valvilor uses, plain behaviour.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final List<CubeListBuilder.Box> boxes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeListBuilder.Box> boxes, PartPose pose) {
        this.boxes = boxes;
        this.pose = pose;
    }

    public PartDefinition m_171599_(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(new ArrayList<>(cubes.boxes), pose);
        // Reusing a name drops the old part's children here; Minecraft copies them onto the new
        // part.
        children.put(name, child);
        return child;
    }

    public PartDefinition m_171597_(String name) { return children.get(name); }

    public ModelPart bake(int texWidth, int texHeight) {
        List<ModelPart.Cube> cubes = new ArrayList<>();
        for (CubeListBuilder.Box b : boxes)
            cubes.add(new ModelPart.Cube(b.u(), b.v(), b.x(), b.y(), b.z(), b.w(), b.h(), b.d(), b.grow(), b.mirror(), texWidth, texHeight));
        Map<String, ModelPart> baked = new LinkedHashMap<>();
        children.forEach((name, child) -> baked.put(name, child.bake(texWidth, texHeight)));
        ModelPart part = new ModelPart(cubes, baked);
        part.loadPose(pose);
        return part;
    }
}
