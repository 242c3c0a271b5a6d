// Curios stand-in: a player's curio inventory has one head slot.
package top.theillusivec4.curios.api;

import java.util.*;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CuriosApi {
    private static final Map<Item, ICurioItem> CURIOS = new WeakHashMap<>();
    private static final Map<LivingEntity, ICuriosItemHandler> INVENTORIES = new WeakHashMap<>();

    public static synchronized void registerCurio(Item item, ICurioItem curio) { CURIOS.put(item, curio); }
    public static synchronized boolean isCurio(Item item) { return CURIOS.containsKey(item); }

    public static synchronized Optional<ICuriosItemHandler> getCuriosInventory(LivingEntity entity) {
        // Only players get an inventory here.
        if (!(entity instanceof Player)) return Optional.empty();
        return Optional.of(INVENTORIES.computeIfAbsent(entity, owner -> new ICuriosItemHandler(new ICurioStacksHandler(new IDynamicStackHandler(1)))));
    }

    public record ICuriosItemHandler(ICurioStacksHandler head) {
        public Optional<ICurioStacksHandler> getStacksHandler(String identifier) {
            return Optional.ofNullable(identifier.equals("head") ? head : null);
        }
    }

    public record ICurioStacksHandler(IDynamicStackHandler getStacks) {}
}
