package com.valvilor.client;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.NoopRenderer;
public class IceSpikeRenderer extends NoopRenderer {
    public IceSpikeRenderer(EntityRendererProvider.Context c) { super(c); }
}
