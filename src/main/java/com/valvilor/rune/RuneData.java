/*
 * Keeps a list of rune ids in an item's NBT under TAG, and only items in the SOCKETABLE tag count
 * as socketable. runes reads the list, count and sockets build on that result, and add appends
 * while below MAX_SOCKETS. worn sums one rune over the four armour slots, and total adds the
 * main-hand item.
 */
package com.valvilor.rune;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Stores socketed runes on the item itself, in its NBT. */
public final class RuneData {
	public static final String TAG = "ValvilorRunes";
	public static final int MAX_SOCKETS = 3;
	public static final int SET_THRESHOLD = 4;
	/** Items that can hold rune sockets. */
	public static final TagKey<Item> SOCKETABLE = ItemTags.create(new ResourceLocation("valvilor", "rune_socketable"));
	private static final EquipmentSlot[] ARMOR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};

	private RuneData() {}

	public static boolean canSocket(ItemStack s) {
		return !s.m_41619_() && s.m_204117_(SOCKETABLE);
	}

	/**
	 * At most MAX_SOCKETS known runes are returned; ids that byId rejects are skipped without
	 * using a slot, so [bad, fehu, uruz, isa, sowilo] yields [FEHU, URUZ, ISA].
	 */
	public static List<Rune> runes(ItemStack s) {
		List<Rune> out = new ArrayList<>();
		CompoundTag tag = s.m_41783_();
		if (tag == null || !tag.m_128425_(TAG, 9))
			return out;
		ListTag list = tag.m_128437_(TAG, 8);
		for (int i = 0; i < list.size() && out.size() < MAX_SOCKETS; i++) {
			Rune r = Rune.byId(list.m_128778_(i));
			if (r != null)
				out.add(r);
		}
		return out;
	}

	/**
	 * Returns zero for items that are not socketable, even if they still carry stored runes.
	 */
	public static int sockets(ItemStack s) {
		return canSocket(s) ? runes(s).size() : 0;
	}

	public static int count(ItemStack s, Rune r) {
		if (!canSocket(s))
			return 0;
		int n = 0;
		for (Rune x : runes(s))
			if (x == r)
				n++;
		return n;
	}

	/**
	 * The limit is checked against the filtered list, so unknown stored ids don't fill a socket
	 * but remain in the NBT.
	 */
	public static boolean add(ItemStack s, Rune r) {
		if (!canSocket(s) || runes(s).size() >= MAX_SOCKETS)
			return false;
		CompoundTag tag = s.m_41784_();
		ListTag list = tag.m_128425_(TAG, 9) ? tag.m_128437_(TAG, 8) : new ListTag();
		list.add(StringTag.m_129297_(r.id));
		// Storing the list again is needed to attach a freshly created list.
		tag.m_128365_(TAG, list);
		return true;
	}

	// ---------- wearer aggregation (armour + mainhand) ----------

	public static int worn(LivingEntity e, Rune r) {
		int n = 0;
		for (EquipmentSlot s : ARMOR)
			n += count(e.m_6844_(s), r);
		return n;
	}

	/**
	 * Two URUZ in armour plus one on the held item gives 3.
	 */
	public static int total(LivingEntity e, Rune r) {
		return worn(e, r) + count(e.m_21205_(), r);
	}
}
