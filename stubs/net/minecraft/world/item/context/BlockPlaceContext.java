// Minecraft stand-in.
package net.minecraft.world.item.context;

import net.minecraft.world.item.ItemStack;

/**
 * Carries only the held stack.
 */
public record BlockPlaceContext(ItemStack getItemInHand) {}
