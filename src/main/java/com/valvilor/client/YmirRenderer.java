package com.valvilor.client;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.NoopRenderer;
public class YmirRenderer extends NoopRenderer {
    public YmirRenderer(EntityRendererProvider.Context c) { super(c); }
}
