// NeoForge stand-in.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class PlayerInteractEvent extends PlayerEvent {
    private final ItemStack stack;

    protected PlayerInteractEvent(Player player, InteractionHand hand) {
        super(player);
        // Captured at construction; NeoForge reads the hand anew on each getItemStack.
        stack = player.getItemInHand(hand);
    }

    public ItemStack getItemStack() { return stack; }

    public static class RightClickItem extends PlayerInteractEvent implements net.neoforged.bus.api.ICancellableEvent {
        private InteractionResult cancellationResult = InteractionResult.PASS;

        public RightClickItem(Player player, InteractionHand hand) { super(player, hand); }
        public InteractionResult getCancellationResult() { return cancellationResult; }
        public void setCancellationResult(InteractionResult result) { cancellationResult = result; }
    }
}
