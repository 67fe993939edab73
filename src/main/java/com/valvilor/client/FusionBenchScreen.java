package com.valvilor.client;

import com.valvilor.menu.FusionBenchMenu;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * Fusion Bench screen: the two input slots with their counts against the
 * recipe cost, the result slot behind an arrow that lights up when the fusion
 * is ready, a status line explaining what is missing, and the number of
 * fusions done at this bench.
 */
public class FusionBenchScreen extends AbstractContainerScreen<FusionBenchMenu> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("valvilor", "textures/gui/fusion_bench.png");

    /** Status line key suffix per status code. */
    private static final String[] STATUS = {"empty", "missing_one", "mismatch", "not_enough", "no_xp", "ready"};

    public FusionBenchScreen(FusionBenchMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97727_ = 190;
        this.f_97731_ = this.f_97727_ - 94;
    }

    private int status() {
        return this.f_96541_ != null && this.f_96541_.f_91074_ != null
                ? this.f_97732_.status(this.f_96541_.f_91074_) : FusionBenchMenu.EMPTY;
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        int x = this.f_97735_, y = this.f_97736_;
        g.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);
        // arrow from the inputs to the result: lit (second sprite row) when ready
        boolean ready = status() == FusionBenchMenu.READY;
        g.m_280218_(TEXTURE, x + 52, y + 30, 176, ready ? 17 : 0, 72, 16);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        super.m_280003_(g, mouseX, mouseY);
        // input counts against the cost, under each input slot
        for (int i = 0; i < 2; i++) {
            ItemStack in = this.f_97732_.input(i);
            int count = in.m_41619_() ? 0 : in.m_41613_();
            int colour = count >= FusionBenchMenu.COST ? 0x3F7F3F : 0x7F3F3F;
            g.m_280056_(this.f_96547_, count + "/" + FusionBenchMenu.COST, i == 0 ? 26 : 134, 47, colour, false);
        }
        int status = status();
        MutableComponent line = status == FusionBenchMenu.NO_XP || status == FusionBenchMenu.READY
                ? Component.m_237110_("gui.valvilor.fusion_bench." + STATUS[status], FusionBenchMenu.LEVELS)
                : Component.m_237115_("gui.valvilor.fusion_bench." + STATUS[status]);
        g.m_280614_(this.f_96547_, line.m_130940_(status == FusionBenchMenu.READY ? ChatFormatting.DARK_GREEN
                : status == FusionBenchMenu.EMPTY ? ChatFormatting.DARK_GRAY : ChatFormatting.DARK_RED), 8, 82, 0x404040, false);
        g.m_280614_(this.f_96547_, Component.m_237110_("gui.valvilor.fusion_bench.fusions", this.f_97732_.fusions()),
                100, this.f_97731_, 0x404040, false);
    }
}
