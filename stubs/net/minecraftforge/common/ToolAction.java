// Stand-in for Forge's ToolAction: the members Valvilor uses, plain behaviour.
package net.minecraftforge.common;

public class ToolAction {
}
