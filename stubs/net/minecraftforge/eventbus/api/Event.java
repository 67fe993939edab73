// Stand-in for Forge's Event: the members Valvilor uses, plain behaviour.
package net.minecraftforge.eventbus.api;

public class Event {
    public boolean isCanceled() { return false; }
    public void setCanceled(boolean cancel) { }
    public Result getResult() { return null; }
    public void setResult(Result value) { }

    public enum Result {
        DENY;
    }
}
