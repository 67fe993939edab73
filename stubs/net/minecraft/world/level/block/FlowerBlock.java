// Stand-in for Minecraft's FlowerBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import java.util.function.Supplier;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class FlowerBlock extends Block {
    public FlowerBlock(Supplier<MobEffect> effect, int seconds, BlockBehaviour.Properties props) { super(props); }
}
