// Minecraft stand-in.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    public BlockItem(Block block) {}

    /**
     * Always succeeds; no block is placed.
     */
    public InteractionResult place(BlockPlaceContext context) {
        context.getItemInHand().shrink(1);
        return InteractionResult.SUCCESS;
    }
}
