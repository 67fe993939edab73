// Stand-in for Minecraft's Screen: the members Valvilor uses, plain behaviour.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_ = new Font();
    public int f_96543_, f_96544_;

    protected Screen(Component title) { this.f_96539_ = title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96543_ = width;
        this.f_96544_ = height;
        m_7856_();
    }

    protected void m_7856_() { }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { }

    /**
     * Fills one flat colour here; Minecraft draws a gradient over a world and a dirt background
     * otherwise.
     */
    public void m_280273_(GuiGraphics graphics) { graphics.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    public void removed() { }
}
