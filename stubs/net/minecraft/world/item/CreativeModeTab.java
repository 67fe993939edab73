// Stand-in for Minecraft's CreativeModeTab: the members Valvilor uses, plain behaviour.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final Component displayName;
    private final Supplier<ItemStack> iconGenerator;
    private final CreativeModeTab.DisplayItemsGenerator generator;

    private CreativeModeTab(Component displayName, Supplier<ItemStack> icon, CreativeModeTab.DisplayItemsGenerator generator) {
        this.displayName = displayName;
        this.iconGenerator = icon;
        this.generator = generator;
    }

    public static CreativeModeTab.Builder builder() { return new Builder(); }

    public List<ItemStack> buildContents() {
        List<ItemStack> out = new ArrayList<>();
        // Always passes permissions as true; in Minecraft the caller supplies the display
        // parameters, including enabled features and whether the player has permissions.
        generator.accept(new ItemDisplayParameters(true), new Output() {
            public void m_246342_(ItemStack stack) {
                if (stack.m_41613_() != 1) throw new IllegalArgumentException("Stack size must be exactly 1");
                // Duplicates are accepted here; Minecraft throws when the same stack is added
                // twice.
                out.add(stack);
            }
        });
        return out;
    }

    public static class Builder {
        private Component title = Component.m_237119_();
        private Supplier<ItemStack> icon = () -> ItemStack.f_41583_;
        private CreativeModeTab.DisplayItemsGenerator generator = (params, output) -> { };

        public CreativeModeTab.Builder m_257941_(Component t) { title = t; return this; }
        public CreativeModeTab.Builder m_257737_(Supplier<ItemStack> i) { icon = i; return this; }
        public CreativeModeTab.Builder m_257501_(CreativeModeTab.DisplayItemsGenerator g) { generator = g; return this; }
        public CreativeModeTab m_257652_() { return new CreativeModeTab(title, icon, generator); }
    }

    public interface Output {
        void m_246342_(ItemStack stack);
        default void m_246326_(ItemLike item) { m_246342_(new ItemStack(item)); }
    }

    public interface DisplayItemsGenerator {
        void accept(CreativeModeTab.ItemDisplayParameters parameters, CreativeModeTab.Output output);
    }

    public record ItemDisplayParameters(boolean hasPermissions) {
    }
}
