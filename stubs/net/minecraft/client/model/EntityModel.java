// Minecraft stand-in.
package net.minecraft.client.model;

public abstract class EntityModel<T extends net.minecraft.world.entity.LivingEntity> {}
