/*
 * Adapts a live player into a ReferenceFrame, so a viewfinder sees from the player's eyes, turns
 * with their view angles and moves with their motion.
 */
package ru.obnevio.vistahead.feed;

import net.mehvahdjukaar.moonlight.api.misc.TileOrEntityTarget;
import net.mehvahdjukaar.moonlight.api.util.math.EntityAngles;
import net.mehvahdjukaar.vista.common.view_finder.ReferenceFrame;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

final class PlayerReferenceFrame implements ReferenceFrame {

    private final Player player;

    PlayerReferenceFrame(Player player) {
        this.player = player;
    }

    public Vec3 position(float partialTicks) {
        return this.player.getEyePosition(partialTicks);
    }

    public Quaternionf getRotation(float partialTicks) {
        // Both view angles are interpolated with partialTicks, so the rotation stays smooth
        // between ticks.
        return EntityAngles.of(this.player.getViewXRot(partialTicks), this.player.getViewYRot(partialTicks)).toQuaternion();
    }

    public Vec3 velocity() {
        return this.player.getDeltaMovement();
    }

    public TileOrEntityTarget makeNetworkTarget() {
        return TileOrEntityTarget.of(this.player);
    }

    /**
     * The viewer argument is not used; validity depends only on the wrapped player being alive and
     * not removed.
     */
    public boolean isStillValid(Player viewer) {
        return this.player.isAlive() && !this.player.isRemoved();
    }
}
