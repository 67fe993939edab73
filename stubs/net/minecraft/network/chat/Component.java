// Stand-in for Minecraft's Component: the members Valvilor uses, plain behaviour.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    Style getStyle();
    List<Component> getSiblings();
    String contentsString();

    default String getString() {
        StringBuilder b = new StringBuilder(contentsString());
        for (Component c : getSiblings()) b.append(c.getString());
        return b.toString();
    }

    default MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(this);
        // Each sibling is appended as a deep copy made through this method, whereas Minecraft's
        // copy keeps the same sibling objects in a new list.
        for (Component c : getSiblings()) copy.m_7220_(c.m_6881_());
        return copy;
    }

    static MutableComponent m_237119_() { return m_237113_(""); }
    static MutableComponent m_237113_(String text) { return new MutableComponent(text, null, new Object[0]); }
    static MutableComponent m_237115_(String key) { return m_237110_(key); }
    static MutableComponent m_237110_(String key, Object... args) { return new MutableComponent(null, key, args); }
}
