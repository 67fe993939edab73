// Stand-in for Minecraft's AnvilMenu: two inputs and a result; as Forge's anvil, AnvilUpdateEvent gives the result, its cost
// in levels and the material it takes (no vanilla repair, combining, renaming or base cost).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AnvilUpdateEvent;

public class AnvilMenu extends AbstractContainerMenu {
    private final SimpleContainer inputs = new SimpleContainer(2) {
        @Override public void m_6596_() { AnvilMenu.this.m_6199_(this); }
    };
    private final ResultContainer result = new ResultContainer();
    private final DataSlot cost = DataSlot.m_39401_();
    private final ContainerLevelAccess access;
    private final Player player;
    private int materialCost;

    public AnvilMenu(int id, Inventory inventory) { this(id, inventory, ContainerLevelAccess.f_39287_); }

    public AnvilMenu(int id, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.ANVIL, id);
        this.access = access;
        this.player = inventory.player;
        m_38897_(new Slot(inputs, 0, 27, 47));
        m_38897_(new Slot(inputs, 1, 76, 47));
        m_38897_(new Slot(result, 0, 134, 47) {
            @Override public boolean m_5857_(ItemStack stack) { return false; }
            @Override public boolean m_8010_(Player p) { return (p.m_150110_().f_35937_ || p.f_36078_ >= cost.m_6501_()) && cost.m_6501_() > 0; }
            @Override public void m_142406_(Player p, ItemStack stack) { take(p); }
        });
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++) m_38897_(new Slot(inventory, c + r * 9 + 9, 8 + c * 18, 84 + r * 18));
        for (int c = 0; c < 9; c++) m_38897_(new Slot(inventory, c, 8 + c * 18, 142));
        m_38895_(cost);
    }

    public int getCost() { return cost.m_6501_(); }

    @Override
    public void m_6199_(Container container) {
        ItemStack left = inputs.m_8020_(0), right = inputs.m_8020_(1);
        AnvilUpdateEvent event = new AnvilUpdateEvent(left, right, "", 0, player);
        boolean shown = !left.m_41619_() && !right.m_41619_() && !MinecraftForge.EVENT_BUS.post(event) && !event.getOutput().m_41619_();
        result.m_6836_(0, shown ? event.getOutput() : ItemStack.f_41583_);
        cost.m_6422_(shown ? (int) event.getCost() : 0);
        materialCost = shown ? event.getMaterialCost() : 0;
        super.m_6199_(container);
    }

    // The result taken: its levels paid, the left stack used up and the right one by the event's material count (all of it at 0).
    private void take(Player p) {
        // Unlike the game's anvil, the block is never damaged or broken, no sound plays and
        // Forge's AnvilRepairEvent is not fired.
        int levels = cost.m_6501_(), material = materialCost;
        if (!p.m_150110_().f_35937_) p.m_6749_(-levels);
        ItemStack right = inputs.m_8020_(1);
        inputs.m_6836_(0, ItemStack.f_41583_);
        if (material > 0 && right.m_41613_() > material) {
            right.m_41774_(material);
            inputs.m_6836_(1, right);
        } else {
            inputs.m_6836_(1, ItemStack.f_41583_);
        }
    }

    // No shift-click moves in this plain anvil.
    @Override
    public ItemStack m_7648_(Player p, int index) { return ItemStack.f_41583_; }

    /**
     * Only the undamaged anvil block counts, where the game accepts every block in the anvil tag,
     * chipped and damaged included.
     */
    @Override public boolean m_6875_(Player p) { return m_38889_(access, p, Blocks.ANVIL); }

    @Override
    public void m_6877_(Player p) {
        super.m_6877_(p);
        access.m_39292_((level, pos) -> m_150411_(p, inputs));
    }
}
