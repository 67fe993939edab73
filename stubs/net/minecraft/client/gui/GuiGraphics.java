// Stand-in for Minecraft's GuiGraphics: records what a screen draws (no window).
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import org.joml.Vector4f;

/**
 * Nothing is drawn to a window here: blits, fills, text and items are recorded with their
 * pose-transformed positions, and only items also go through the item renderer.
 */
public class GuiGraphics {
    public record Drawn(String kind, Object what, int x, int y) {
        public String text() { return what instanceof Component c ? c.getString() : String.valueOf(what); }
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final Minecraft minecraft;
    private final MultiBufferSource buffers;
    private final PoseStack pose = new PoseStack();

    public GuiGraphics(Minecraft minecraft, MultiBufferSource buffers) {
        this.minecraft = minecraft;
        this.buffers = buffers;
    }

    public PoseStack m_280168_() { return pose; }

    public List<String> texts() { return drawn.stream().filter(d -> d.kind.equals("text")).map(Drawn::text).toList(); }

    private void record(String kind, Object what, int x, int y) {
        Vector4f p = pose.m_85850_().m_252922_().transform(new Vector4f(x, y, 0F, 1F));
        drawn.add(new Drawn(kind, what, Math.round(p.x), Math.round(p.y)));
    }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) { record("blit", texture, x, y); }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) { record("fill", color, x1, y1); }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        record("text", text, x, y);
        return x + font.width(text.getString());
    }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        record("text", text, x, y);
        return x + font.width(text);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (stack.m_41619_()) return;
        record("item", stack, x, y);
        pose.m_85836_();
        pose.m_252880_(x + 8F, y + 8F, 150F);
        pose.m_85841_(16F, -16F, 16F);
        minecraft.getItemRenderer().renderStatic(stack, ItemDisplayContext.GUI, 0xF000F0, OverlayTexture.f_118083_, pose, buffers, minecraft.f_91073_, 0);
        pose.m_85849_();
    }
}
