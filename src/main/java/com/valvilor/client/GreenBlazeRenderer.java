package com.valvilor.client;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.NoopRenderer;
public class GreenBlazeRenderer extends NoopRenderer {
    public GreenBlazeRenderer(EntityRendererProvider.Context c) { super(c); }
}
