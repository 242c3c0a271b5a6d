// Minecraft stand-in.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.*;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    public final List<ItemStack> drawn = new ArrayList<>();

    public void renderStatic(LivingEntity entity, ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack poseStack,
            MultiBufferSource buffer, Level level, int light, int overlay, int seed) {
        // Only records the stack, where Minecraft's renderer draws it.
        drawn.add(stack);
    }
}
