// Stand-in for Minecraft's EntitySelector: the members Valvilor uses, plain behaviour.
package net.minecraft.world.entity;

import java.util.function.Predicate;

public class EntitySelector {
    public static final Predicate<Entity> f_20408_ = e -> !e.m_5833_();
}
