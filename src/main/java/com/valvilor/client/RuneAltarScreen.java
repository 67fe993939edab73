/*
 * Container screen for the Rune Altar. status() asks the menu for a code for the local player, and
 * both draw passes use it. The background draws the panel, one socket per slot up to MAX_SOCKETS
 * (filled with each inscribed rune's colour), and the ready arrow. The labels list rune names and
 * show the XP cost and a status line coloured by the code, plus the inscription count. Status
 * codes index the STATUS key suffixes directly, so the menu's codes must run 0 to 6 in that
 * array's order.
 */
package com.valvilor.client;

import com.valvilor.menu.RuneAltarMenu;
import com.valvilor.rune.Rune;
import com.valvilor.rune.RuneData;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * Rune Altar screen: the gear and rune slots around the result, the gear's
 * three sockets (filled ones in the rune's colour, with its name), the XP cost
 * of the next inscription, a status line and the inscriptions done here.
 */
public class RuneAltarScreen extends AbstractContainerScreen<RuneAltarMenu> {

    /**
     * A single sheet: the panel at the origin, the socket frame at u = 176, v = 0, and the ready
     * arrow at u = 176, v = 14.
     */
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("valvilor", "textures/gui/rune_altar.png");

    /** Status line key suffix per status code. */
    private static final String[] STATUS = {"empty", "need_gear", "need_rune", "not_moon", "full", "no_xp", "ready"};

    public RuneAltarScreen(RuneAltarMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        this.f_97727_ = 190;
        // With a height of 190 the inventory label sits at y = 96, which is also where the
        // inscription count is drawn.
        this.f_97731_ = this.f_97727_ - 94;
    }

    private int status() {
        // Falls back to EMPTY while the client or its player is null, so the code used as an array
        // index always exists.
        return this.f_96541_ != null && this.f_96541_.f_91074_ != null
                ? this.f_97732_.status(this.f_96541_.f_91074_) : RuneAltarMenu.EMPTY;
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
        // three sockets above the result: empty frame, or filled with the rune's colour
        List<Rune> runes = RuneData.runes(this.f_97732_.gear());
        // Sockets sit 20 px apart at x + 62, 82 and 102. A filled socket gets an 8×8 fill inset 3
        // px into its 14 px frame. ORing in 0xFF000000 makes the rune's RGB colour fully opaque.
        for (int i = 0; i < RuneData.MAX_SOCKETS; i++) {
            int sx = x + 62 + i * 20, sy = y + 22;
            g.m_280218_(TEXTURE, sx, sy, 176, 0, 14, 14);
            if (i < runes.size()) g.m_280509_(sx + 3, sy + 3, sx + 11, sy + 11, 0xFF000000 | runes.get(i).color);
        }
        // The highlight arrow appears only when the inscription can go ahead.
        if (status() == RuneAltarMenu.READY) g.m_280218_(TEXTURE, x + 46, y + 52, 176, 14, 84, 16);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        super.m_280003_(g, mouseX, mouseY);
        List<Rune> runes = RuneData.runes(this.f_97732_.gear());
        // One name per inscribed rune on 9 px rows from y = 16 (16, 25, 34 and so on), one line
        // for each rune in the list.
        for (int i = 0; i < runes.size(); i++) {
            g.m_280614_(this.f_96547_, runes.get(i).displayName(), 8, 16 + i * 9, 0x404040, false);
        }
        int status = status();
        // The cost is hidden with no gear, and for FULL and NOT_MOON, where paying XP would not
        // help. It turns red only when XP is short.
        if (!this.f_97732_.gear().m_41619_() && status != RuneAltarMenu.FULL && status != RuneAltarMenu.NOT_MOON) {
            g.m_280614_(this.f_96547_, Component.m_237110_("gui.valvilor.rune_altar.cost", this.f_97732_.cost())
                    .m_130940_(status == RuneAltarMenu.NO_XP ? ChatFormatting.DARK_RED : ChatFormatting.DARK_GREEN), 110, 6, 0x404040, false);
        }
        // Green when ready, grey when empty, and red for every blocking status.
        g.m_280614_(this.f_96547_, Component.m_237115_("gui.valvilor.rune_altar." + STATUS[status])
                .m_130940_(status == RuneAltarMenu.READY ? ChatFormatting.DARK_GREEN
                        : status == RuneAltarMenu.EMPTY ? ChatFormatting.DARK_GRAY : ChatFormatting.DARK_RED), 8, 84, 0x404040, false);
        // The bench-wide count sits on the inventory label row, to the right of the label.
        g.m_280614_(this.f_96547_, Component.m_237110_("gui.valvilor.rune_altar.inscriptions", this.f_97732_.inscriptions()),
                100, this.f_97731_, 0x404040, false);
    }
}
