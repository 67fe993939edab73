// Stand-in for Forge's ForgeSpawnEggItem: the members Valvilor uses, plain behaviour.
package net.minecraftforge.common;

import java.util.function.Supplier;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends Mob>> type;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Item.Properties props) {
        super(props);
        this.type = type;
    }

    /**
     * Unlike Minecraft's spawn egg, a clicked spawner is not given this mob type, and the spawn
     * moves off the clicked block whenever it is not air, not by its collision shape.
     */
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        if (!(level instanceof ServerLevel serverLevel)) return InteractionResult.SUCCESS;
        BlockPos pos = context.m_8083_();
        if (!level.m_8055_(pos).m_60795_()) pos = pos.relative(context.getClickedFace());
        Mob mob = type.get().m_20615_(level);
        if (mob == null) return InteractionResult.PASS;
        mob.m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, level.f_46441_.m_188501_() * 360.0F, 0.0F);
        mob.m_6518_(serverLevel, serverLevel.m_6436_(pos), MobSpawnType.SPAWN_EGG, null, null);
        serverLevel.m_7967_(mob);
        Player player = context.m_43723_();
        if (player == null || !player.m_150110_().f_35937_) context.m_43722_().m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
