/*
 * Defines the fixed set of runes, each with a lowercase id, a 24-bit colour and a cooldown, and
 * maps stored ids back to constants.
 */
package com.valvilor.rune;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;

/** The runes: id, display colour and cooldown. */
public enum Rune {
	FEHU("fehu", 0xF2C14E, 200), URUZ("uruz", 0xE0503C, 400),
	RAIDHO("raidho", 0xE8EEF8, 240), ISA("isa", 0x8FD8FF, 500),
	SOWILO("sowilo", 0xFFE36B, 400), TIWAZ("tiwaz", 0xFF8A3D, 800),
	BERKANA("berkana", 0x7CE06A, 900), LAGUZ("laguz", 0x3FC8C0, 300),
	ALGIZ("algiz", 0xB98CFF, 800);

	public final String id;
	public final int color;
	public final int cooldown;

	Rune(String id, int color, int cooldown) {
		this.id = id;
		this.color = color;
		this.cooldown = cooldown;
	}

	/**
	 * This is an exact, case-sensitive match over all constants; an unknown or null id returns
	 * null, so callers must check for null.
	 */
	public static Rune byId(String id) {
		for (Rune r : values())
			if (r.id.equals(id))
				return r;
		return null;
	}

	/**
	 * The key is "rune.valvilor." plus the id (FEHU gives "rune.valvilor.fehu"), styled with that
	 * rune's colour.
	 */
	public MutableComponent displayName() {
		return Component.m_237115_("rune.valvilor." + id)
				.m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(color)));
	}
}
