// Minecraft stand-in.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.component.DataComponentType;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item, int count) { this.item = item; this.count = count; }
    public boolean isEmpty() { return item == null || count <= 0; }
    /**
     * Gives null for EMPTY, and the stored item even at zero count, where Minecraft gives air for
     * any empty stack.
     */
    public Item getItem() { return item; }
    public boolean is(Item item) { return this.item == item; }
    public int getCount() { return count; }
    public boolean has(DataComponentType<?> type) { return components.containsKey(type); }
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
    public <T> void set(DataComponentType<? super T> type, T value) { components.put(type, value); }
    public void remove(DataComponentType<?> type) { components.remove(type); }
    public void shrink(int amount) { count -= amount; }

    public ItemStack copyWithCount(int count) {
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public ItemStack split(int amount) {
        ItemStack part = copyWithCount(Math.min(amount, count));
        shrink(part.count);
        return part;
    }
}
