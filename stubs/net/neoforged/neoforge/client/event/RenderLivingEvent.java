// NeoForge stand-in.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.model.EntityModel;
import net.minecraft.world.entity.LivingEntity;

public abstract class RenderLivingEvent<T extends LivingEntity, M extends EntityModel<T>> extends net.neoforged.bus.api.Event {
    private final T entity;

    /**
     * Only the entity; NeoForge's event adds renderer, pose stack and buffers.
     */
    protected RenderLivingEvent(T entity) { this.entity = entity; }
    public T getEntity() { return entity; }

    public static class Pre<T extends LivingEntity, M extends EntityModel<T>> extends RenderLivingEvent<T, M>
            implements net.neoforged.bus.api.ICancellableEvent {
        public Pre(T entity) { super(entity); }
    }
}
