// Minecraft stand-in.
package net.minecraft.world.entity.player;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Player extends LivingEntity {
    public int tickCount;
    public boolean shiftKeyDown;
    public Vec3 position = new Vec3(0, 64, 0);
    public Vec3 deltaMovement = new Vec3(0, 0, 0);
    public float xRot, yRot;
    private final UUID uuid;
    private final String name;
    private final Inventory inventory = new Inventory();

    public Player(Level level, UUID uuid, String name) {
        super(level);
        this.uuid = uuid;
        this.name = name;
        level.players().add(this);
    }

    public UUID getUUID() { return uuid; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public Inventory getInventory() { return inventory; }
    /**
     * Fixed 1.62 eye height; Minecraft's varies with pose and interpolates by partialTicks.
     */
    public Vec3 getEyePosition(float partialTicks) { return new Vec3(position.x(), position.y() + 1.62, position.z()); }
    public float getViewXRot(float partialTicks) { return xRot; }
    public float getViewYRot(float partialTicks) { return yRot; }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public Component getDisplayName() { return () -> name; }
    /**
     * Records the stack in the level list; no item entity spawns.
     */
    public void drop(ItemStack stack, boolean includeThrowerName) { level.droppedItems.add(stack); }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(position.x()), (int) Math.floor(position.y()), (int) Math.floor(position.z()));
    }
}
