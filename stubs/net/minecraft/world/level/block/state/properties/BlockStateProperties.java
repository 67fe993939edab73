// Stand-in for Minecraft's BlockStateProperties: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public class BlockStateProperties {
    public static final DirectionProperty FACING = DirectionProperty.create("facing");
    /**
     * Values are listed north, south, west, east here; Minecraft's horizontal plane orders them
     * north, east, south, west.
     */
    public static final DirectionProperty HORIZONTAL_FACING = DirectionProperty.create("facing",
            Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST);
    public static final EnumProperty<Direction.Axis> AXIS = EnumProperty.create("axis", Direction.Axis.class);
    public static final EnumProperty<SlabType> SLAB_TYPE = EnumProperty.create("type", SlabType.class);
    public static final EnumProperty<DoubleBlockHalf> DOUBLE_BLOCK_HALF = EnumProperty.create("half", DoubleBlockHalf.class);
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");
    public static final BooleanProperty POWERED = BooleanProperty.m_61465_("powered");
    public static final IntegerProperty AGE_7 = IntegerProperty.m_61631_("age", 0, 7);
    public static final IntegerProperty STAGE = IntegerProperty.m_61631_("stage", 0, 1);
}
