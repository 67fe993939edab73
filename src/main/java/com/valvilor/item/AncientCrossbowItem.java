/*
 * An arrow weapon with two paths. While the stack's "Ammo" tag is above zero, each use fires an
 * arrow at once and decrements it. With an empty magazine, use starts a hold. Releasing after
 * reloadTicks pulls arrows from the inventory up to the magazine size, or fills it for free in
 * creative. The sounds during the hold mark the same reload timing. The Quick Gears level feeds
 * reloadTicks and magazine, which the server logic, the tooltip and the client pose all share. The
 * client-side extension poses the arms and first-person hand from the hold state and the ammo
 * count.
 */
package com.valvilor.item;

import com.valvilor.registry.ModEnchantments;
import com.valvilor.registry.ModItems;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

/**
 * Ancient Crossbow: stockpiles arrows into an internal magazine.
 * Hold use for the reload time to fill the magazine with arrows pulled straight
 * from the inventory; each shot afterwards is instant.
 */
public class AncientCrossbowItem extends Item {

    /** Default magazine capacity. */
    public static final int MAGAZINE = 6;
    /** Base reload time in ticks. */
    public static final int RELOAD_TICKS = 30;
    /** Delay between shots. */
    public static final int FIRE_DELAY = 5;

    /** Reload time and magazine size, scaled by the stack's Quick Gears level. */
    public static int reloadTicks(ItemStack stack) { return RELOAD_TICKS - 7 * ModEnchantments.level(ModEnchantments.QUICK_GEARS, stack); }
    /**
     * Level 2 gives a 10-round magazine and a 30 - 14 = 16 tick reload.
     */
    public static int magazine(ItemStack stack)  { return MAGAZINE + 2 * ModEnchantments.level(ModEnchantments.QUICK_GEARS, stack); }

    public AncientCrossbowItem(Properties props) { super(props); }

    // ===== magazine state (server-authoritative) =====
    public static int getAmmo(ItemStack stack) {
        // A stack that was never loaded has no tag and reads as 0 rounds.
        return stack.m_41783_() == null ? 0 : stack.m_41783_().m_128451_("Ammo");
    }

    public static void setAmmo(ItemStack stack, int ammo) {
        // Creates the tag on first write, so the first reload works on a fresh stack.
        stack.m_41784_().m_128405_("Ammo", ammo);
    }

    // ===== usage =====
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        int ammo = getAmmo(stack);

        if (ammo > 0) {
            // Only the server spawns the arrow, spends ammo and durability; the client just
            // predicts sound and cooldown.
            if (!level.f_46443_) {
                fire(level, player, stack);
                setAmmo(stack, ammo - 1);
                stack.m_41622_(1, player, p -> p.m_21190_(hand));
            }
            // Cooldown is applied on both sides so the client's click gating matches the server's
            // FIRE_DELAY.
            player.m_36335_().m_41524_(this, FIRE_DELAY);
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11847_, SoundSource.PLAYERS, 1.0f, 1.1f + level.f_46441_.m_188501_() * 0.2f);
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }

        // empty magazine: draw/hold to stock up (need arrows, unless creative)
        if (player.m_150110_().f_35937_ || findArrows(player) > 0) {
            // Starts the 72000-tick use; the reload itself happens on release in m_5551_.
            player.m_6672_(hand);
            return InteractionResultHolder.m_19096_(stack);
        }
        // Fail result when empty and without arrows, so nothing is drawn.
        return InteractionResultHolder.m_19100_(stack);
    }

    private static void fire(Level level, Player player, ItemStack stack) {
        Arrow arrow = new Arrow(level, player);
        // Shoots along the player's pitch and yaw at speed 3.15 with spread 1.0.
        arrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0f, 3.15f, 1.0f);
        // Base damage 3.0, fixed regardless of draw, since shots are instant.
        arrow.m_36781_(3.0);
        arrow.m_36793_(true);
        arrow.m_36740_(SoundEvents.f_11840_);
        // Creative shots can't be picked up for a free arrow, so ammo can't be farmed.
        arrow.f_36705_ = player.m_150110_().f_35937_ ? AbstractArrow.Pickup.CREATIVE_ONLY : AbstractArrow.Pickup.ALLOWED;
        level.m_7967_(arrow);
    }

    private static int findArrows(Player player) {
        int count = 0;
        // Sums counts across both inventory lists; used only as a yes/no gate before starting a
        // reload.
        for (ItemStack is : player.m_150109_().f_35974_) if (is.m_204117_(ItemTags.f_13161_)) count += is.m_41613_();
        for (ItemStack is : player.m_150109_().f_35976_) if (is.m_204117_(ItemTags.f_13161_)) count += is.m_41613_();
        return count;
    }

    private static int takeArrows(Player player, int max) {
        int taken = 0;
        // Drains the second list first, then the first: the reverse of the order findArrows counts
        // them in.
        for (List<ItemStack> inv : List.of(player.m_150109_().f_35976_, player.m_150109_().f_35974_)) {
            for (ItemStack is : inv) {
                // Stops as soon as the request is met; with max 0 nothing is taken.
                if (taken >= max) return taken;
                if (is.m_204117_(ItemTags.f_13161_)) {
                    int t = Math.min(max - taken, is.m_41613_());
                    // Each stack is shrunk in place, so the inventory loses exactly t arrows from
                    // it.
                    is.m_41774_(t);
                    taken += t;
                }
            }
        }
        return taken;
    }

    // ===== charging (reload, not aim) =====
    @Override
    public void m_5929_(Level level, LivingEntity shooter, ItemStack stack, int remainingUseDuration) {
        // Use duration is a fixed 72000, so elapsed ticks come from subtracting the remaining
        // count.
        int charged = m_8105_(stack) - remainingUseDuration;
        // Integer division places clicks at 1/5 and 3/5 of the reload, e.g. 6 and 18 ticks of 30.
        if (!level.f_46443_ && (charged == reloadTicks(stack) / 5 || charged == 3 * reloadTicks(stack) / 5)) {
            level.m_6263_(null, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(),
                    SoundEvents.f_11842_, SoundSource.PLAYERS, 0.6f, 0.8f);
        }
        // The completion sound plays exactly when the hold reaches reloadTicks, telling the player
        // release will now load.
        if (!level.f_46443_ && charged == reloadTicks(stack)) {
            level.m_6263_(null, shooter.m_20185_(), shooter.m_20186_(), shooter.m_20189_(),
                    SoundEvents.f_11841_, SoundSource.PLAYERS, 1.0f, 0.9f);
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        int charged = m_8105_(stack) - timeLeft;
        // Releasing early gives nothing and consumes nothing.
        if (charged < reloadTicks(stack)) return; // didn't hold long enough to stock a round
        if (!(entity instanceof Player player)) return;
        if (!level.f_46443_) {
            // Holds only start on an empty magazine, so need is normally the full capacity.
            int need = magazine(stack) - getAmmo(stack);
            // Partial fills are allowed, e.g. need 6 with 4 arrows owned loads 4.
            int added = player.m_150110_().f_35937_ ? need : takeArrows(player, need);
            // The load sound and tag write are skipped if no arrows were found by release time.
            if (added > 0) {
                setAmmo(stack, getAmmo(stack) + added);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12311_, SoundSource.PLAYERS, 0.5f, 1.6f);
            }
        }
    }

    /**
     * A very long use duration keeps the hold alive until release instead of auto-finishing.
     */
    @Override public int m_8105_(ItemStack stack) { return 72000; }
    @Override public UseAnim m_6164_(ItemStack stack) { return UseAnim.CROSSBOW; }
    @Override public int m_6473_() { return 15; }
    /**
     * Only the Ancient Copper ingot repairs this item.
     */
    @Override public boolean m_6832_(ItemStack stack, ItemStack repair) { return repair.m_150930_(ModItems.ANCIENT_COPPER_INGOT.get()); }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // Shows current rounds against the enchantment-scaled capacity.
        tooltip.add(Component.m_237110_("tooltip.valvilor.crossbow_ammo", getAmmo(stack), magazine(stack))
                .m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237115_("tooltip.valvilor.crossbow_help").m_130940_(ChatFormatting.GRAY));
    }

    // ===== client-only rendering (kept out of common code so the server never loads client classes) =====
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Registered through initializeClient so these client-only types are referenced only on
        // the client.
        consumer.accept(new IClientItemExtensions() {
            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entity, InteractionHand hand, ItemStack stack) {
                // Compares the exact stack instance, so a second crossbow in the other hand
                // doesn't take the charge pose.
                return entity.m_6117_() && entity.m_21211_() == stack
                        ? HumanoidModel.ArmPose.CROSSBOW_CHARGE : HumanoidModel.ArmPose.CROSSBOW_HOLD;
            }

            /** First-person hand transform in the style of a crossbow; returns true so the
             *  default transform is skipped. */
            @Override
            public boolean applyForgeHandTransform(PoseStack pose, LocalPlayer player, HumanoidArm arm,
                                                   ItemStack stack, float partialTick, float equipProgress, float swingProgress) {
                int side = arm == HumanoidArm.RIGHT ? 1 : -1;
                // Charging branch: the player is mid-use with this exact stack and ticks remain.
                if (player.m_6117_() && player.m_21212_() > 0 && player.m_21211_() == stack) {
                    pose.m_252880_(side * 0.56F, -0.52F + equipProgress * -0.6F, -0.72F);
                    pose.m_252880_(side * -0.4785682F, -0.094387F, 0.05731531F);
                    pose.m_252781_(Axis.f_252529_.m_252977_(-11.935F));
                    pose.m_252781_(Axis.f_252436_.m_252977_(side * 65.3F));
                    pose.m_252781_(Axis.f_252403_.m_252977_(side * -9.785F));

                    // partialTick smooths the elapsed-use count between ticks so the pose moves
                    // every frame.
                    float useTicks = stack.m_41779_() - (player.m_21212_() - partialTick + 1.0F);
                    // Fraction of the reload done, capped at 1, e.g. 15 of 30 ticks gives 0.5.
                    float charge = Math.min(1.0F, useTicks / AncientCrossbowItem.reloadTicks(stack)); // ancient's own charge time
                    // A small vertical shake starts after 10% of the reload and grows as charge
                    // approaches 1.
                    if (charge > 0.1F) {
                        float shake = Mth.m_14031_((useTicks - 0.1F) * 1.3F);
                        float shakeScale = charge - 0.1F;
                        float shakeY = shake * shakeScale;
                        pose.m_252880_(0.0F, shakeY * 0.004F, 0.0F);
                    }

                    // Pulls the item back and stretches it along Z by up to 20% as charge fills.
                    pose.m_252880_(0.0F, 0.0F, charge * 0.04F);
                    pose.m_85841_(1.0F, 1.0F, 1.0F + charge * 0.2F);
                    pose.m_252781_(Axis.f_252392_.m_252977_(side * 45.0F));
                    return true;
                } else {
                    // Idle branch: these swing offsets follow the shape of a normal held-item
                    // attack swing.
                    float swingX = -0.4F * Mth.m_14031_(Mth.m_14116_(swingProgress) * (float) Math.PI);
                    float swingY = 0.2F * Mth.m_14031_(Mth.m_14116_(swingProgress) * (float) (Math.PI * 2));
                    float swingZ = -0.2F * Mth.m_14031_(swingProgress * (float) Math.PI);
                    pose.m_252880_(side * swingX, swingY, swingZ);
                    pose.m_252880_(side * 0.56F, -0.52F + equipProgress * -0.6F, -0.72F);
                    float swingTurn = Mth.m_14031_(swingProgress * swingProgress * (float) Math.PI);
                    pose.m_252781_(Axis.f_252436_.m_252977_(side * (45.0F + swingTurn * -20.0F)));
                    float swingTilt = Mth.m_14031_(Mth.m_14116_(swingProgress) * (float) Math.PI);
                    pose.m_252781_(Axis.f_252403_.m_252977_(side * swingTilt * -20.0F));
                    pose.m_252781_(Axis.f_252529_.m_252977_(swingTilt * -80.0F));
                    pose.m_252781_(Axis.f_252436_.m_252977_(side * -45.0F));

                    // shift the right arm while the magazine holds ammo and the hand is at rest
                    if (getAmmo(stack) > 0) {
                        if (swingProgress < 0.001F && side == 1) {
                            pose.m_252880_(side * -0.641864F, 0.0F, 0.0F);
                            pose.m_252781_(Axis.f_252436_.m_252977_(side * 10.0F));
                        }
                    }
                    // Both branches return true, so the default hand transform never runs for this
                    // item.
                    return true;
                }
            }
        });
    }

}
