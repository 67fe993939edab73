// Stand-in for Minecraft's MutableComponent: the members Valvilor uses, plain behaviour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    public MutableComponent m_7220_(Component p0) { return null; }
    public MutableComponent m_130940_(ChatFormatting p0) { return null; }
    public MutableComponent m_130944_(ChatFormatting... p0) { return null; }
    public MutableComponent m_130948_(Style p0) { return null; }
}
