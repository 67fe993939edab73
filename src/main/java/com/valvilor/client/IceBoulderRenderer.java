package com.valvilor.client;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.NoopRenderer;
public class IceBoulderRenderer extends NoopRenderer {
    public IceBoulderRenderer(EntityRendererProvider.Context c) { super(c); }
}
