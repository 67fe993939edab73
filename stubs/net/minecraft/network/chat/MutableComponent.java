// Stand-in for Minecraft's MutableComponent: the members Valvilor uses, plain behaviour.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text, key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.f_131099_;

    MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }

    MutableComponent(Component from) {
        this(from instanceof MutableComponent m ? m.text : from.contentsString(), from instanceof MutableComponent m ? m.key : null,
                from instanceof MutableComponent m ? m.args : new Object[0]);
        this.style = from.getStyle();
    }

    public String getKey() { return key; }
    public Style getStyle() { return style; }
    public List<Component> getSiblings() { return siblings; }

    /**
     * A translatable text reads as its key, or as its key followed by its arguments in brackets,
     * in this stub; Minecraft's gives the language's translated text with the arguments filled in.
     */
    public String contentsString() {
        if (key == null) return text;
        if (args.length == 0) return key;
        StringBuilder b = new StringBuilder(key).append('[');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) b.append(", ");
            b.append(args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]));
        }
        return b.append(']').toString();
    }

    public MutableComponent setStyle(Style s) { style = s; return this; }
    public MutableComponent m_7220_(Component c) { siblings.add(c); return this; }
    public MutableComponent append(String s) { return m_7220_(Component.m_237113_(s)); }
    public MutableComponent m_130948_(Style s) { return setStyle(s.applyTo(style)); }
    public MutableComponent m_130940_(ChatFormatting f) { return setStyle(style.applyFormat(f)); }
    public MutableComponent m_130944_(ChatFormatting... fs) {
        for (ChatFormatting f : fs) m_130940_(f);
        return this;
    }

    @Override public String toString() { return getString(); }
}
