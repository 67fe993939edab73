package com.valvilor.client;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.NoopRenderer;
public class KryztharRenderer extends NoopRenderer {
    public KryztharRenderer(EntityRendererProvider.Context c) { super(c); }
}
