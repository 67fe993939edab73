// Stand-in for Minecraft's ChestLidController: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.entity;

public class ChestLidController {
    public float m_155375_(float p0) { return 0.0F; }
    public void m_155377_(boolean p0) { }
    public void m_155374_() { }
}
