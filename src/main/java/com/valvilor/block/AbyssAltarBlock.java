package com.valvilor.block;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
public class AbyssAltarBlock extends BaseEntityBlock {
    public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");
    public AbyssAltarBlock(BlockBehaviour.Properties p) { super(p); }
}
