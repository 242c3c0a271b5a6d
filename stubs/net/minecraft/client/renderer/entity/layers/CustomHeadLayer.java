// Minecraft stand-in.
package net.minecraft.client.renderer.entity.layers;

public class CustomHeadLayer {
    public static void translateToHead(com.mojang.blaze3d.vertex.PoseStack poseStack, boolean villager) {
        // villager is ignored here, and Minecraft also turns and mirrors the pose.
        poseStack.last().translate(0, -0.25f, 0).scale(0.625f);
    }
}
