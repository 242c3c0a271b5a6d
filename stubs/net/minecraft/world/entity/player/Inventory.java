// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.Collections;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final ItemStack[] items = Collections.nCopies(36, ItemStack.EMPTY).toArray(new ItemStack[0]);

    public int getContainerSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    /** The stand-in has no client to sync. */
    public void setChanged() {}

    /**
     * Uses the first empty slot; Minecraft first merges matching stacks.
     */
    public boolean add(ItemStack stack) {
        for (int i = 0; i < items.length; i++) {
            if (items[i].isEmpty()) {
                items[i] = stack;
                return true;
            }
        }
        return false;
    }
}
