// Stand-in for Minecraft's RotatedPillarBlock: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block;

import com.mojang.math.Axis;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public class RotatedPillarBlock extends Block {
    public static final EnumProperty<Direction.Axis> f_55923_ = null;
    public RotatedPillarBlock(BlockBehaviour.Properties props) { super(props); }
}
