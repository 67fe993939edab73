// Stand-in for Minecraft's Options: the members Valvilor uses, plain behaviour.
package net.minecraft.client;

public class Options {
    public KeyMapping f_92089_;
}
