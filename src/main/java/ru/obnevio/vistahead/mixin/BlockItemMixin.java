/*
 * Cancels BlockItem.place with FAIL when a viewfinder item carries a feed id component, so a
 * camera bound to a feed stays an item.
 */
package ru.obnevio.vistahead.mixin;

import net.mehvahdjukaar.vista.VistaMod;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.context.BlockPlaceContext;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.obnevio.vistahead.VistaHead;

@Mixin(BlockItem.class)
public abstract class BlockItemMixin {

    @Inject(method = "place", at = @At("HEAD"), cancellable = true)
    private void vistaHead$preventBoundCameraPlacement(BlockPlaceContext context, CallbackInfoReturnable<InteractionResult> cir) {
        // The mixin is merged into BlockItem, so this double cast reaches the real instance; the
        // check below limits the effect to the viewfinder item.
        BlockItem self = (BlockItem) (Object) this;
        if (self == VistaMod.VIEWFINDER.get().asItem()
                && context.getItemInHand().has(VistaHead.FEED_ID.get())) {
            cir.setReturnValue(InteractionResult.FAIL);
        }
    }
}
