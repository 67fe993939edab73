// Stand-in for Minecraft's PushReaction: the members Valvilor uses, plain behaviour.
package net.minecraft.world.level.material;

public enum PushReaction {
    NORMAL, DESTROY, BLOCK, IGNORE, PUSH_ONLY;
}
