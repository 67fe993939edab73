// Stand-in for Forge's ToolActions: the members Valvilor uses, plain behaviour.
package net.minecraftforge.common;

public class ToolActions {
    public static final ToolAction AXE_STRIP = ToolAction.get("axe_strip");
}
