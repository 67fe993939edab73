// Stand-in for Minecraft's InteractionResultHolder: the members Valvilor uses, plain behaviour.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    public static <T> InteractionResultHolder<T> m_19096_(T p0) { return null; }
    public static <T> InteractionResultHolder<T> m_19100_(T p0) { return null; }
    public static <T> InteractionResultHolder<T> m_19098_(T p0) { return null; }
    public static <T> InteractionResultHolder<T> m_19092_(T p0, boolean p1) { return null; }
}
