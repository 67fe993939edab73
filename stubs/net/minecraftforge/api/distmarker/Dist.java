// Stand-in for Forge's Dist: the members Valvilor uses, plain behaviour.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;

}
