// Curios stand-in.
package top.theillusivec4.curios.api;

/**
 * Keeps only the entity.
 */
public record SlotContext(net.minecraft.world.entity.LivingEntity entity) {}
