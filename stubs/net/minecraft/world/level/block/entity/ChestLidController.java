// Stand-in for Minecraft's ChestLidController: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.entity;

public class ChestLidController {
    private boolean shouldBeOpen;
    private float openness, oldOpenness;

    public void m_155377_(boolean open) { shouldBeOpen = open; }

    public void m_155374_() {
        oldOpenness = openness;
        openness = shouldBeOpen ? Math.min(openness + 0.1F, 1.0F) : Math.max(openness - 0.1F, 0.0F);
    }

    public float m_155375_(float partialTicks) { return oldOpenness + (openness - oldOpenness) * partialTicks; }
}
