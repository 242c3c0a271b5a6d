// Moonlight stand-in.
package net.mehvahdjukaar.moonlight.api.util.math;

import org.joml.Quaternionf;

public record EntityAngles(float xRot, float yRot) {
    public static EntityAngles of(float xRot, float yRot) { return new EntityAngles(xRot, yRot); }

    public Quaternionf toQuaternion() {
        return new Quaternionf().rotationYXZ((float) Math.toRadians(-yRot), (float) Math.toRadians(xRot), 0);
    }
}
