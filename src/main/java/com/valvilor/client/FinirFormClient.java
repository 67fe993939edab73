/*
 * Tracks which entity ids are in Finir's form and keeps one client-only Finir per id, drawn in
 * place of that player. onSync adds or drops ids and plays synced actions. The client tick copies
 * each tracked player's age, motion, walk speed and swing state onto its fake. The render event
 * copies position and rotation, draws the fake and cancels the normal player render. All state is
 * static and keyed by entity id, and the id set and fakes are cleared when no level is loaded.
 */
package com.valvilor.client;

import com.valvilor.entity.Finir;
import com.valvilor.finir.FinirForm;
import com.valvilor.network.FinirActionPacket;
import com.valvilor.network.ModNetwork;
import com.valvilor.registry.ModEntities;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Client side of Finir's Form. Players in the form are rendered as a fake,
 * client-only Finir entity; vanilla arm swings trigger its attack animations
 * and empty-hand right-clicks send form actions to the server.
 */
@Mod.EventBusSubscriber(modid = "valvilor", value = Dist.CLIENT)
public class FinirFormClient {

	/**
	 * Ids reported as in the form by onSync.
	 */
	private static final Set<Integer> ACTIVE = new HashSet<>();
	/**
	 * Fakes are created lazily per id and dropped when the id leaves the form.
	 */
	private static final Map<Integer, Finir> FAKES = new HashMap<>();
	/**
	 * Stores the previous tick's swing counter per id, or -1 when the player was not swinging; it
	 * is used to spot the first tick of a swing.
	 */
	private static final Map<Integer, Integer> LAST_SWING = new HashMap<>();

	public static void onSync(int entityId, boolean active, byte anim) {
		if (active) ACTIVE.add(entityId);
		else { ACTIVE.remove(entityId); FAKES.remove(entityId); }
		// Play the synced pounce or howl animation on the fake.
		if (active && anim != FinirForm.ANIM_NONE) {
			// Null when no level is loaded; the animation is then dropped.
			Finir fake = fake(entityId);
			// Any value other than pounce (and none) plays the howl.
			if (fake != null) fake.triggerAnim("action", anim == FinirForm.ANIM_POUNCE ? "pounce" : "howl");
		}
	}

	public static boolean isFinir(Entity e) {
		return ACTIVE.contains(e.m_19879_());
	}

	/**
	 * Builds the fake from the current level on first request. It is not added to the level here,
	 * only kept in FAKES.
	 */
	private static Finir fake(int id) {
		Minecraft mc = Minecraft.m_91087_();
		if (mc.f_91073_ == null) return null;
		return FAKES.computeIfAbsent(id, k -> {
			Finir f = new Finir(ModEntities.FINIR.get(), mc.f_91073_);
			f.playerForm = true;
			return f;
		});
	}

	@SubscribeEvent
	public static void onClientTick(TickEvent.ClientTickEvent event) {
		Minecraft mc = Minecraft.m_91087_();
		if (event.phase != TickEvent.Phase.END) return;
		// Without a level, the tracked ids and fakes are discarded.
		if (mc.f_91073_ == null) { ACTIVE.clear(); FAKES.clear(); return; }
		// Drive every active player's fake: copy age (walk cycle) and motion,
		// and translate vanilla swings into attack animations.
		for (Integer id : new HashSet<>(ACTIVE)) {
			Entity e = mc.f_91073_.m_6815_(id);
			// Ids whose entity is missing or is not a player are skipped for this tick but stay
			// active.
			if (!(e instanceof Player p)) continue;
			Finir f = fake(id);
			if (f == null) continue;
			f.f_19797_ = p.f_19797_;
			// Motion is the position change since the last tick.
			f.m_20334_(p.m_20185_() - p.f_19854_, p.m_20186_() - p.f_19855_, p.m_20189_() - p.f_19856_);
			float dist = (float) Math.sqrt((p.m_20185_() - p.f_19854_) * (p.m_20185_() - p.f_19854_)
					+ (p.m_20189_() - p.f_19856_) * (p.m_20189_() - p.f_19856_));
			// Walk speed is at least four times the horizontal distance, capped at 1. Moving 0.1
			// blocks gives 0.4 unless the player's own walk speed is higher.
			f.f_267362_.m_267566_(
					Math.max(p.f_267362_.m_267731_(), Math.min(1.0F, dist * 4.0F)), 1.0F);
			f.m_21561_(p.m_20142_());
			int swing = p.f_20913_;
			// Fires on the first tick of a swing, when the counter is 0 and last tick's value was
			// not. A -1 then 0 triggers; a 0 then 0 does not.
			if (p.f_20911_ && swing == 0
					&& LAST_SWING.getOrDefault(id, -1) != 0) {
				// Picks randomly between the two attack animations.
				f.triggerAnim("action", p.m_217043_().m_188499_() ? "attack" : "attack2");
			}
			LAST_SWING.put(id, p.f_20911_ ? swing : -1);
		}
	}

	@SubscribeEvent
	public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
		Player p = event.getEntity();
		if (!isFinir(p)) return;
		Finir f = fake(p.m_19879_());
		if (f == null) return;
		float partial = event.getPartialTick();
		// Copying current and previous values lets the fake interpolate the same way the player
		// does within the partial tick.
		f.m_6034_(p.m_20185_(), p.m_20186_(), p.m_20189_());
		f.f_19854_ = p.f_19854_; f.f_19855_ = p.f_19855_; f.f_19856_ = p.f_19856_;
		f.m_146922_(p.m_146908_()); f.f_19859_ = p.f_19859_;
		f.m_146926_(p.m_146909_()); f.f_19860_ = p.f_19860_;
		f.f_20885_ = p.f_20885_; f.f_20886_ = p.f_20886_;
		f.f_20883_ = p.f_20883_; f.f_20884_ = p.f_20884_;
		f.f_20916_ = p.f_20916_;
		f.m_20334_(p.m_20185_() - p.f_19854_, p.m_20186_() - p.f_19855_, p.m_20189_() - p.f_19856_);
		f.m_6853_(p.m_20096_());
		f.m_20260_(p.m_6144_());
		f.m_6842_(p.m_20145_());
		EntityRenderer<? super Finir> renderer =
				Minecraft.m_91087_().m_91290_().m_114382_(f);
		event.getPoseStack().m_85836_();
		// Drawn with the player's yaw at this partial tick, inside a push/pop so the fake's
		// transforms don't leak.
		renderer.m_7392_(f, p.m_5675_(partial), partial,
				event.getPoseStack(), event.getMultiBufferSource(), event.getPackedLight());
		event.getPoseStack().m_85849_();
		// Cancelling stops the normal player model from being drawn as well.
		event.setCanceled(true);
	}

	@SubscribeEvent
	public static void onRenderHand(RenderHandEvent event) {
		Player p = Minecraft.m_91087_().f_91074_;
		// Hides the first-person hand only when the rendered stack is empty; held items still
		// show.
		if (p != null && isFinir(p) && event.getItemStack().m_41619_()) event.setCanceled(true);
	}

	/**
	 * Empty main-hand right-click: outside the form, requests it when the full
	 * set is worn; inside it, sends a form action (a different one while sneaking).
	 */
	@SubscribeEvent
	public static void onRightClickEmpty(PlayerInteractEvent.RightClickEmpty event) {
		Player p = event.getEntity();
		// Only empty main-hand clicks act.
		if (event.getHand() != InteractionHand.MAIN_HAND || !p.m_21205_().m_41619_()) return;
		if (!isFinir(p)) {
			// Outside the form, a toggle is requested only for a wearer of the full set.
			if (FinirForm.fullSet(p))
				ModNetwork.CHANNEL.sendToServer(new FinirActionPacket(FinirActionPacket.TOGGLE));
			return;
		}
		// Sneaking sends HOWL; otherwise POUNCE.
		ModNetwork.CHANNEL.sendToServer(new FinirActionPacket(
				p.m_6144_() ? FinirActionPacket.HOWL : FinirActionPacket.POUNCE));
	}
}
