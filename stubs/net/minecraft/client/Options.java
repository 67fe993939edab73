// Stand-in for Minecraft's Options: the members Valvilor uses, plain behaviour.
package net.minecraft.client;

public class Options {
    public final KeyMapping f_92089_ = new KeyMapping("key.jump");
    public final KeyMapping keyUse = new KeyMapping("key.use");
}
