// Stand-in for Forge's Launcher: the members Valvilor uses, plain behaviour.
package net.minecraftforge.fml.loading;

public class Launcher {
}
