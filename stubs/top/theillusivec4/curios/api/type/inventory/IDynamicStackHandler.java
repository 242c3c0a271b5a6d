// Curios stand-in.
package top.theillusivec4.curios.api.type.inventory;

import java.util.Collections;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.CuriosApi;

public class IDynamicStackHandler {
    private final ItemStack[] stacks;

    public IDynamicStackHandler(int slots) { stacks = Collections.nCopies(slots, ItemStack.EMPTY).toArray(new ItemStack[0]); }
    public int getSlots() { return stacks.length; }
    public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
    public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }

    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (!stacks[slot].isEmpty() || !CuriosApi.isCurio(stack.getItem())) return stack;
        if (!simulate) stacks[slot] = stack.copyWithCount(1);
        // A one-item stack yields a zero-count copy, not EMPTY; isEmpty still holds.
        return stack.copyWithCount(stack.getCount() - 1);
    }
}
