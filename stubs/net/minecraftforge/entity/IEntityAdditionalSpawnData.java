// Stand-in for Forge's IEntityAdditionalSpawnData: the members Valvilor uses, plain behaviour.
package net.minecraftforge.entity;

import net.minecraft.network.FriendlyByteBuf;

public interface IEntityAdditionalSpawnData {
    void writeSpawnData(FriendlyByteBuf buffer);
    void readSpawnData(FriendlyByteBuf additionalData);
}
