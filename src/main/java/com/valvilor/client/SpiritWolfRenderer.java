package com.valvilor.client;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.NoopRenderer;
public class SpiritWolfRenderer extends NoopRenderer {
    public SpiritWolfRenderer(EntityRendererProvider.Context c) { super(c); }
}
