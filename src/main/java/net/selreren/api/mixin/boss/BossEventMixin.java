/*
 * Declares abstract shadows of BossEvent accessors so that subclass mixins can read the bar's
 * UUID, Component, float, BossBarColor and BossBarOverlay values.
 */
package net.selreren.api.mixin.boss;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.BossEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(BossEvent.class)
public abstract class BossEventMixin {
    @Shadow public abstract UUID m_18860_();
    @Shadow
    public abstract Component m_18861_();
    @Shadow
    public abstract float m_142717_();
    @Shadow
    public abstract BossEvent.BossBarColor m_18862_();
    @Shadow
    public abstract BossEvent.BossBarOverlay m_18863_();
}
