/*
 * Reports sprint-state changes of a living entity. At the head of setSprinting, before the new
 * value is applied, it posts an EntitySprintEvent and, if the entity is a Player, a
 * PlayerSprintEvent too. Neither event is read back, so listeners see the requested value but
 * cannot block or alter it.
 */
package net.selreren.api.mixin.entity;

import net.selreren.api.multiplatform.EventDispatcher;
import net.selreren.api.multiplatform.event.entity.EntityEvents;
import net.selreren.api.multiplatform.event.player.PlayerSprintEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixinCommon {

    @Inject(method = "setSprinting", at = @At("HEAD"))
    private void onSetSprinting(boolean sprinting, CallbackInfo ci) {
        // The double cast through Object lets this mixin class, which does not extend
        // LivingEntity, treat itself as the target instance.
        LivingEntity entity = (LivingEntity) (Object) this;
        
        // Generic entity sprint event
        EventDispatcher.post(new EntityEvents.EntitySprintEvent(entity, sprinting));

        // Player specific sprint event
        if (entity instanceof Player player) {
            EventDispatcher.post(new PlayerSprintEvent(player, sprinting));
        }
    }
}
