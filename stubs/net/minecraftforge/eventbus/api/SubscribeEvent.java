// Stand-in for Forge's SubscribeEvent: the members Valvilor uses, plain behaviour.
package net.minecraftforge.eventbus.api;

public @interface SubscribeEvent {
    EventPriority priority() default EventPriority.NORMAL;
    boolean receiveCanceled() default false;
}
