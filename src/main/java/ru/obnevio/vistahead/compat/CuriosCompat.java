/*
 * Bridges the camera logic to the Curios head slot. init adds two mod-bus listeners. Common setup
 * gives the viewfinder item default curio behaviour, and client setup attaches a renderer factory.
 * findHeadCamera and tryEquipHead are the lookups CameraEquipment uses once the vanilla helmet
 * slot has been checked. The renderer shares CameraEquipment.active with the server logic, so the
 * stack drawn on the head is the one treated as the live camera.
 */
package ru.obnevio.vistahead.compat;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Optional;

import net.mehvahdjukaar.vista.VistaMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.HeadedModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.CustomHeadLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

import org.jetbrains.annotations.Nullable;

import ru.obnevio.vistahead.equipment.CameraEquipment;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.client.CuriosRendererRegistry;
import top.theillusivec4.curios.api.client.ICurioRenderer;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * Curios integration. Registers the viewfinder as a curio (so it can sit in the head slot)
 * and a client renderer that draws it on the head while it is the wearer's active camera.
 */
public final class CuriosCompat {

    private CuriosCompat() {
    }

    /**
     * Must run during mod construction, before the setup events fire. VistaHead calls it only when
     * Curios is loaded.
     */
    public static void init(IEventBus modBus) {
        modBus.addListener(CuriosCompat::commonSetup);
        modBus.addListener(CuriosCompat::clientSetup);
    }

    private static void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers registration to the main thread after parallel setup. The item is
        // read inside the lambda because the deferred viewfinder entry is resolved by then. The
        // anonymous ICurioItem overrides nothing, so the curio keeps its default behaviour.
        event.enqueueWork(() -> CuriosApi.registerCurio(VistaMod.VIEWFINDER.get().asItem(), new ICurioItem() {
        }));
    }

    /** The first viewfinder in a Curios head slot, or {@code null}. */
    @Nullable
    public static CameraEquipment.CameraSlot findHeadCamera(Player player) {
        // Yields null when the player has no curios inventory or no "head" slot type. Slots are
        // scanned in index order, so with viewfinders in slots 0 and 2 the one in slot 0 is
        // returned.
        return CuriosApi.getCuriosInventory(player)
                .flatMap(handler -> handler.getStacksHandler("head"))
                .flatMap(head -> {
                    IDynamicStackHandler stacks = head.getStacks();
                    for (int i = 0; i < stacks.getSlots(); i++) {
                        ItemStack stack = stacks.getStackInSlot(i);
                        if (CameraEquipment.isViewFinder(stack)) {
                            // Copied into an effectively final local so the setter lambda can
                            // capture the index. CameraSlot.sync then writes the edited stack back
                            // into that same slot.
                            int slot = i;
                            return Optional.of(new CameraEquipment.CameraSlot(stack, value -> stacks.setStackInSlot(slot, value)));
                        }
                    }
                    return Optional.empty();
                }).orElse(null);
    }

    /** Puts one of {@code held} into the first empty head-curio slot that accepts it. */
    public static boolean tryEquipHead(Player player, ItemStack held) {
        // Only empty slots are tried. Insertion of a one-item copy is simulated first, so a slot
        // whose validator refuses the viewfinder is skipped without anything being moved.
        return CuriosApi.getCuriosInventory(player)
                .flatMap(handler -> handler.getStacksHandler("head"))
                .map(head -> {
                    IDynamicStackHandler stacks = head.getStacks();
                    for (int i = 0; i < stacks.getSlots(); i++) {
                        if (stacks.getStackInSlot(i).isEmpty()) {
                            if (stacks.insertItem(i, held.copyWithCount(1), true).isEmpty()) {
                                // split(1) takes the item out of the caller's stack. For example,
                                // a held count of 3 leaves 2 in hand and 1 on the head.
                                stacks.setStackInSlot(i, held.split(1));
                                return true;
                            }
                        }
                    }
                    return false;
                }).orElse(false);
    }

    private static void clientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> CuriosRendererRegistry.register(VistaMod.VIEWFINDER.get().asItem(), HeadItemRenderer::new));
    }

    private static final class HeadItemRenderer implements ICurioRenderer {
        @Override
        public <T extends LivingEntity, M extends EntityModel<T>> void render(ItemStack stack, SlotContext slotContext,
                                                                              PoseStack poseStack, RenderLayerParent<T, M> renderLayerParent,
                                                                              MultiBufferSource buffer, int light, float limbSwing, float limbSwingAmount,
                                                                              float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
            // For players, the stack is drawn only if it is the very same object as the active
            // camera. Because active() checks the helmet first, a curio viewfinder stays hidden
            // while a helmet viewfinder is worn. Other entities always draw it.
            if (slotContext.entity() instanceof Player player) {
                CameraEquipment.CameraSlot active = CameraEquipment.active(player);
                if (active == null || active.stack() != stack) return;
            }
            // Models without a head get nothing drawn. The push/pop pair keeps the head transform
            // from leaking into later layers.
            if (renderLayerParent.getModel() instanceof HeadedModel model) {
                poseStack.pushPose();
                model.getHead().translateAndRotate(poseStack);
                CustomHeadLayer.translateToHead(poseStack, false);
                // The entity id is passed as the render seed, so the same wearer always gets the
                // same seed.
                Minecraft.getInstance().getItemRenderer().renderStatic(slotContext.entity(), stack,
                        ItemDisplayContext.HEAD, false, poseStack, buffer, slotContext.entity().level(),
                        light, OverlayTexture.NO_OVERLAY, slotContext.entity().getId());
                poseStack.popPose();
            }
        }
    }
}
