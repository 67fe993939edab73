// Stand-in for Minecraft's Frustum: the members Valvilor uses, plain behaviour (a box-shaped view).
package net.minecraft.client.renderer.culling;

import net.minecraft.world.phys.AABB;

public class Frustum {
    private final AABB view;

    public Frustum(AABB view) { this.view = view; }

    public boolean isVisible(AABB box) { return view.intersects(box); }
}
