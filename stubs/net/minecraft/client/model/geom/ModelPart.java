// Minecraft stand-in.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;

public class ModelPart {
    public float x, y, z, xRot, yRot, zRot;

    public void translateAndRotate(PoseStack poseStack) {
        // Unlike the real part, this stub skips the scaling step.
        poseStack.last().translate(x / 16, y / 16, z / 16).rotateZYX(zRot, yRot, xRot);
    }
}
