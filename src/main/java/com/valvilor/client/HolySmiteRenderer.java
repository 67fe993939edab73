package com.valvilor.client;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.NoopRenderer;
public class HolySmiteRenderer extends NoopRenderer {
    public HolySmiteRenderer(EntityRendererProvider.Context c) { super(c); }
}
