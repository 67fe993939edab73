// Stand-in for Forge's LogicalSide: the members Valvilor uses, plain behaviour.
package net.minecraftforge.fml;

public enum LogicalSide {
    CLIENT, SERVER;

    public boolean isClient() { return this == CLIENT; }
}
