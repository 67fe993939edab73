// Stand-in for GeckoLib's BakedGeoModel: the members Valvilor uses, plain behaviour.
package software.bernie.geckolib.cache.object;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import org.joml.Matrix4f;
import org.joml.Vector3f;

/**
 * GeckoLib's BakedGeoModel gets its bones from GeckoLib's own model baking; this one can also
 * parse geometry through read and keeps a name index built once, in the constructor.
 */
public class BakedGeoModel {
    private static final String[] FACES = {"north", "east", "south", "west", "up", "down"};
    // Corner indices per face (bit 0 = max x, bit 1 = max y, bit 2 = max z), in FACES order.
    private static final int[][] CORNERS = {{3, 1, 0, 2}, {7, 5, 1, 3}, {6, 4, 5, 7}, {2, 0, 4, 6}, {2, 6, 7, 3}, {4, 0, 1, 5}};
    private static final float[][] NORMALS = {{0, 0, -1}, {1, 0, 0}, {0, 0, 1}, {-1, 0, 0}, {0, 1, 0}, {0, -1, 0}};

    private final List<GeoBone> topLevelBones;
    private final Map<String, GeoBone> bones = new LinkedHashMap<>();

    public BakedGeoModel(List<GeoBone> topLevelBones) {
        this.topLevelBones = topLevelBones;
        topLevelBones.forEach(this::index);
    }

    private void index(GeoBone bone) {
        // A repeated name overwrites the earlier bone here, so getBone gives the last one indexed,
        // whereas GeckoLib's getBone searches the tree and returns the first match depth-first.
        // Bones added to the tree after construction are not in this index, though GeckoLib's tree
        // search would find them.
        bones.put(bone.getName(), bone);
        bone.getChildBones().forEach(this::index);
    }

    public List<GeoBone> topLevelBones() { return topLevelBones; }
    public Iterable<GeoBone> allBones() { return bones.values(); }
    public Optional<GeoBone> getBone(String name) { return Optional.ofNullable(bones.get(name)); }

    // Reads a Bedrock ".geo.json" (minecraft:geometry): bones by parent, pivots, rotations and cubes
    // (box or per-face UV). Units become blocks; x is mirrored and x/y rotations flipped as the format needs.
    public static BakedGeoModel read(Reader json) {
        JsonObject geo = JsonParser.parseReader(json).getAsJsonObject().getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
        JsonObject desc = geo.has("description") ? geo.getAsJsonObject("description") : new JsonObject();
        float texW = desc.has("texture_width") ? desc.get("texture_width").getAsFloat() : 64;
        float texH = desc.has("texture_height") ? desc.get("texture_height").getAsFloat() : 64;
        List<JsonObject> pending = new ArrayList<>();
        if (geo.has("bones")) geo.getAsJsonArray("bones").forEach(e -> pending.add(e.getAsJsonObject()));
        Set<String> names = new HashSet<>();
        pending.forEach(b -> names.add(b.get("name").getAsString()));
        Map<String, GeoBone> made = new LinkedHashMap<>();
        List<GeoBone> top = new ArrayList<>();
        for (boolean progress = true; progress && !pending.isEmpty(); ) {
            progress = false;
            for (var it = pending.iterator(); it.hasNext(); ) {
                JsonObject b = it.next();
                String parentName = b.has("parent") && names.contains(b.get("parent").getAsString()) ? b.get("parent").getAsString() : null;
                GeoBone parent = parentName == null ? null : made.get(parentName);
                if (parentName != null && parent == null) continue;
                float[] p = vec(b, "pivot"), r = vec(b, "rotation");
                GeoBone bone = new GeoBone(parent, b.get("name").getAsString(), -p[0] / 16, p[1] / 16, p[2] / 16,
                        (float) -Math.toRadians(r[0]), (float) -Math.toRadians(r[1]), (float) Math.toRadians(r[2]));
                boolean mirror = b.has("mirror") && b.get("mirror").getAsBoolean();
                if (b.has("cubes")) for (JsonElement c : b.getAsJsonArray("cubes")) bone.getCubes().add(cube(c.getAsJsonObject(), mirror, texW, texH));
                made.put(bone.getName(), bone);
                (parent == null ? top : parent.getChildBones()).add(bone);
                it.remove();
                progress = true;
            }
        }
        return new BakedGeoModel(top);
    }

    private static GeoCube cube(JsonObject c, boolean mirror, float texW, float texH) {
        float[] o = vec(c, "origin"), s = vec(c, "size"), p = vec(c, "pivot"), r = vec(c, "rotation");
        float inf = c.has("inflate") ? c.get("inflate").getAsFloat() : 0;
        if (c.has("mirror")) mirror = c.get("mirror").getAsBoolean();
        float[] lo = {(-o[0] - s[0] - inf) / 16, (o[1] - inf) / 16, (o[2] - inf) / 16};
        float[] hi = {(-o[0] + inf) / 16, (o[1] + s[1] + inf) / 16, (o[2] + s[2] + inf) / 16};
        Matrix4f m = new Matrix4f().translate(-p[0] / 16, p[1] / 16, p[2] / 16)
                .rotateZYX((float) Math.toRadians(r[2]), (float) -Math.toRadians(r[1]), (float) -Math.toRadians(r[0]))
                .translate(p[0] / 16, -p[1] / 16, -p[2] / 16);
        JsonElement uv = c.get("uv");
        List<GeoCube.Quad> quads = new ArrayList<>();
        for (int f = 0; f < 6; f++) {
            float[] rect = uvRect(uv, f, s);
            if (rect == null) continue;
            float u0 = rect[0] / texW, v0 = rect[1] / texH, u1 = (rect[0] + rect[2]) / texW, v1 = (rect[1] + rect[3]) / texH;
            if (mirror) { float t = u0; u0 = u1; u1 = t; }
            float[][] uvs = {{u0, v0}, {u0, v1}, {u1, v1}, {u1, v0}};
            float[][] verts = new float[4][];
            for (int i = 0; i < 4; i++) {
                int k = CORNERS[f][i];
                Vector3f pos = m.transformPosition(new Vector3f((k & 1) != 0 ? hi[0] : lo[0], (k & 2) != 0 ? hi[1] : lo[1], (k & 4) != 0 ? hi[2] : lo[2]));
                verts[i] = new float[]{pos.x, pos.y, pos.z, uvs[i][0], uvs[i][1]};
            }
            Vector3f n = m.transformDirection(new Vector3f(NORMALS[f][0], NORMALS[f][1], NORMALS[f][2]));
            quads.add(new GeoCube.Quad(verts, n.x, n.y, n.z));
        }
        return new GeoCube(quads);
    }

    // Texture rectangle {u, v, width, height} of a face: from the box-UV layout or the per-face map (absent face = none).
    private static float[] uvRect(JsonElement uv, int face, float[] s) {
        if (uv != null && uv.isJsonObject()) {
            JsonObject f = uv.getAsJsonObject().getAsJsonObject(FACES[face]);
            if (f == null) return null;
            float[] at = vec(f, "uv"), size = vec(f, "uv_size");
            return new float[]{at[0], at[1], size[0], size[1]};
        }
        float u = 0, v = 0;
        if (uv != null && uv.isJsonArray()) {
            u = uv.getAsJsonArray().get(0).getAsFloat();
            v = uv.getAsJsonArray().get(1).getAsFloat();
        }
        float w = s[0], h = s[1], d = s[2];
        return switch (FACES[face]) {
            case "north" -> new float[]{u + d, v + d, w, h};
            case "east" -> new float[]{u, v + d, d, h};
            case "south" -> new float[]{u + d + w + d, v + d, w, h};
            case "west" -> new float[]{u + d + w, v + d, d, h};
            case "up" -> new float[]{u + d, v, w, d};
            default -> new float[]{u + d + w, v, w, d};
        };
    }

    private static float[] vec(JsonObject o, String key) {
        float[] out = new float[3];
        if (o.has(key)) {
            JsonArray a = o.getAsJsonArray(key);
            for (int i = 0; i < Math.min(3, a.size()); i++) out[i] = a.get(i).getAsFloat();
        }
        return out;
    }
}
