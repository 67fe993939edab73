// Stand-in for GeckoLib's GeoBone: a named bone with pivot, rotation (radians), cubes and children.
package software.bernie.geckolib.cache.object;

import java.util.ArrayList;
import java.util.List;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class GeoBone implements CoreGeoBone {
    private final String name;
    private final GeoBone parent;
    private final List<GeoBone> children = new ArrayList<>();
    private final List<GeoCube> cubes = new ArrayList<>();
    /**
     * These stay final here, while GeckoLib's GeoBone lets pivots change through setters and also
     * keeps position and scale, which this stub lacks.
     */
    private final float pivotX, pivotY, pivotZ;
    private final float initialRotX, initialRotY, initialRotZ;
    private float rotX, rotY, rotZ;
    private boolean hidden;

    public GeoBone(GeoBone parent, String name, float pivotX, float pivotY, float pivotZ, float rotX, float rotY, float rotZ) {
        this.parent = parent;
        this.name = name;
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        this.pivotZ = pivotZ;
        this.rotX = initialRotX = rotX;
        this.rotY = initialRotY = rotY;
        this.rotZ = initialRotZ = rotZ;
    }

    @Override public String getName() { return name; }
    public GeoBone getParent() { return parent; }
    public List<GeoBone> getChildBones() { return children; }
    public List<GeoCube> getCubes() { return cubes; }
    public float getPivotX() { return pivotX; }
    public float getPivotY() { return pivotY; }
    public float getPivotZ() { return pivotZ; }
    @Override public void setHidden(boolean hidden) { this.hidden = hidden; }
    @Override public boolean isHidden() { return hidden; }
    @Override public void setRotX(float rotation) { rotX = rotation; }
    @Override public void setRotY(float rotation) { rotY = rotation; }
    @Override public void setRotZ(float rotation) { rotZ = rotation; }
    @Override public float getRotX() { return rotX; }
    @Override public float getRotY() { return rotY; }
    @Override public float getRotZ() { return rotZ; }

    public void resetRotation() {
        rotX = initialRotX;
        rotY = initialRotY;
        rotZ = initialRotZ;
    }

    @Override public String toString() { return "GeoBone[" + name + "]"; }
}
