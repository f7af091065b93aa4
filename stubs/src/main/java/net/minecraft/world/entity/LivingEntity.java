// Stand-in for Minecraft: a living entity (sprinting flag, hand in use)
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;

/**
 * Stores sprinting; the hand in use is always MAIN_HAND here.
 */
public class LivingEntity extends Entity {
    private boolean sprinting;

    public LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public InteractionHand m_7655_() {
        return InteractionHand.MAIN_HAND;
    }
}
