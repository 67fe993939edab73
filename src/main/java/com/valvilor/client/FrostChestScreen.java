/*
 * Container screen for a 3-row ChestMenu, with one static factory per chest variant. Each factory
 * passes a fixed title colour. The constructor derives the background texture from the variant id
 * and sets the panel height. The background is drawn in two blits from that texture, and the title
 * uses the variant colour while the inventory label stays grey.
 */
package com.valvilor.client;

import com.valvilor.block.FrostChestBlock;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

/**
 * Screen of the themed chests: a 3-row chest over the player inventory, drawn
 * with the variant's own background and title colour. One factory per variant.
 */
public class FrostChestScreen extends AbstractContainerScreen<ChestMenu> {

    /**
     * Per-variant background, textures/gui/container/<variant id>.png, which holds both the chest
     * section and the inventory section.
     */
    private final ResourceLocation texture;
    /**
     * RGB colour used only for the title; the factories fix one value per variant.
     */
    private final int titleColour;

    private FrostChestScreen(ChestMenu menu, Inventory inventory, Component title,
                             FrostChestBlock.Variant variant, int titleColour) {
        super(menu, inventory, title);
        this.texture = new ResourceLocation("valvilor", "textures/gui/container/" + variant.id + ".png");
        this.titleColour = titleColour;
        // 3 chest rows (18 px each) above the 96 px player inventory
        this.f_97727_ = 114 + 3 * 18;
        // Inventory label y follows from the height: 168 - 94 = 74.
        this.f_97731_ = this.f_97727_ - 94;
    }

    public static FrostChestScreen frost(ChestMenu menu, Inventory inventory, Component title) {
        // Each factory differs only in its variant and title colour; adding a variant means adding
        // a factory with both.
        return new FrostChestScreen(menu, inventory, title, FrostChestBlock.Variant.FROST, 0x2A5B7A);
    }

    public static FrostChestScreen reliquary(ChestMenu menu, Inventory inventory, Component title) {
        return new FrostChestScreen(menu, inventory, title, FrostChestBlock.Variant.RELIQUARY, 0x4B3A7A);
    }

    public static FrostChestScreen abyssal(ChestMenu menu, Inventory inventory, Component title) {
        return new FrostChestScreen(menu, inventory, title, FrostChestBlock.Variant.ABYSSAL, 0x2F6B3A);
    }

    public static FrostChestScreen pale(ChestMenu menu, Inventory inventory, Component title) {
        return new FrostChestScreen(menu, inventory, title, FrostChestBlock.Variant.PALE, 0x5A5A5A);
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Dims the world behind the screen first, so slots and tooltips drawn by super land on
        // top.
        this.m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        int x = this.f_97735_, y = this.f_97736_;
        // chest rows, then the player inventory part of the texture
        g.m_280218_(this.texture, x, y, 0, 0, this.f_97726_, 3 * 18 + 17);
        // The inventory section is read from v = 126 and pasted right under the 71 px chest
        // section. Texture rows 71 to 126 are skipped, so the texture must keep its inventory part
        // at v = 126.
        g.m_280218_(this.texture, x, y + 3 * 18 + 17, 0, 126, this.f_97726_, 96);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        // Title at the standard label position in the variant colour, without shadow.
        g.m_280614_(this.f_96547_, this.f_96539_, this.f_97728_, this.f_97729_, this.titleColour, false);
        // The inventory label keeps a fixed grey at the y computed in the constructor.
        g.m_280614_(this.f_96547_, this.f_169604_, this.f_97730_, this.f_97731_, 0x404040, false);
    }
}
