// Minecraft stand-in.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity {
    public Level level;
    public float health = 20;
    public boolean removed;
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);

    public LivingEntity(Level level) { this.level = level; }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(handSlot(hand)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(handSlot(hand), stack); }
    public boolean isAlive() { return !removed && health > 0; }
    public boolean isRemoved() { return removed; }
    /**
     * Gives the object's hash code, where Minecraft numbers entities from a shared counter.
     */
    public int getId() { return hashCode(); }
    public Level level() { return level; }

    private static EquipmentSlot handSlot(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND;
    }
}
