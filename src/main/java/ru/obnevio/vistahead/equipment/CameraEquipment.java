package ru.obnevio.vistahead.equipment;

import java.util.UUID;
import java.util.function.Consumer;

import net.mehvahdjukaar.vista.VistaMod;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;

import org.jetbrains.annotations.Nullable;

import ru.obnevio.vistahead.VistaHead;
import ru.obnevio.vistahead.compat.CuriosCompat;

/**
 * The "active camera" of a player: the viewfinder worn on the head.
 * Covers the vanilla helmet slot and (when present) the Curios head slot.
 */
public final class CameraEquipment {

    private CameraEquipment() {
    }

    /** A viewfinder stack plus how to write it back to the slot it was read from. */
    public record CameraSlot(ItemStack stack, Consumer<ItemStack> setter) {
        /**
         * Changing components on the stack does not go through the slot. Call this afterwards so
         * the holder receives the change.
         */
        public void sync() {
            setter.accept(stack);
        }
    }

    public static boolean isViewFinder(ItemStack stack) {
        return !stack.isEmpty() && stack.is(VistaMod.VIEWFINDER.get().asItem());
    }

    @Nullable
    public static CameraSlot active(Player player) {
        // The vanilla helmet slot wins over Curios, so a player has at most one active camera.
        ItemStack helmet = player.getItemBySlot(EquipmentSlot.HEAD);
        if (isViewFinder(helmet)) {
            return new CameraSlot(helmet, value -> player.setItemSlot(EquipmentSlot.HEAD, value));
        }
        if (ModList.get().isLoaded("curios")) return CuriosCompat.findHeadCamera(player);
        return null;
    }

    /** Whether the player is alive and their active camera carries this feed id. */
    public static boolean isWearingFeed(Player player, UUID feedId) {
        // Dead or removed players never count as wearing a feed.
        if (!player.isAlive() || player.isRemoved()) return false;
        CameraSlot slot = active(player);
        // feedId must be non-null. A camera without a feed id never matches.
        return slot != null && feedId.equals(slot.stack().get(VistaHead.FEED_ID.get()));
    }

    /**
     * Puts a held viewfinder on the head when no camera is active. A displaced helmet goes
     * to the hand or the inventory, and is dropped only if the inventory is full.
     *
     * @return whether the viewfinder was equipped
     */
    public static boolean quickEquip(Player player, ItemStack held) {
        // An already active camera is never replaced.
        if (!isViewFinder(held) || active(player) != null) return false;
        ItemStack helmet = player.getItemBySlot(EquipmentSlot.HEAD);
        if (helmet.isEmpty()) {
            player.setItemSlot(EquipmentSlot.HEAD, held.split(1));
            return true;
        }
        // A free head-curio slot is tried before displacing the worn helmet.
        if (ModList.get().isLoaded("curios") && CuriosCompat.tryEquipHead(player, held)) return true;
        ItemStack one = held.copyWithCount(1);
        // With a single viewfinder, its hand slot becomes free, so the old helmet takes that hand.
        // Any hand other than the off hand is treated as the main hand.
        if (held.getCount() == 1) {
            player.setItemSlot(EquipmentSlot.HEAD, one);
            InteractionHand hand = player.getOffhandItem() == held ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
            player.setItemInHand(hand, helmet);
        } else {
            // With a larger stack, one item is taken. The helmet goes to the inventory, or is
            // dropped if it does not fit.
            held.shrink(1);
            player.setItemSlot(EquipmentSlot.HEAD, one);
            if (!player.getInventory().add(helmet)) player.drop(helmet, false);
        }
        return true;
    }
}
