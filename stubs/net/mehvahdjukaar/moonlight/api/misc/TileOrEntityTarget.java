// Moonlight stand-in.
package net.mehvahdjukaar.moonlight.api.misc;

import net.minecraft.world.entity.LivingEntity;

public record TileOrEntityTarget(LivingEntity entity) {
    public static TileOrEntityTarget of(LivingEntity entity) { return new TileOrEntityTarget(entity); }
}
