// Minecraft stand-in.
package net.minecraft.world.level.block;

import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
    private final Item item = new BlockItem(this);

    public Item asItem() { return item; }
    /**
     * Returns a fresh, uncached state.
     */
    public BlockState defaultBlockState() { return new BlockState(this); }
}
