// Stand-in for Minecraft's BoatRenderer: the members Valvilor uses, plain behaviour.
package net.minecraft.client.renderer.entity;

import com.mojang.datafixers.util.Pair;
import net.minecraft.client.model.ListModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.vehicle.Boat;

public class BoatRenderer extends EntityRenderer<Boat> {
    public BoatRenderer(EntityRendererProvider.Context context, boolean chestBoat) { super(context); }
    public Pair<ResourceLocation, ListModel<Boat>> getModelWithLocation(Boat boat) { return null; }
}
