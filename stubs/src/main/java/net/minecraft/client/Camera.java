// Stand-in for Minecraft: the client camera, following an entity
package net.minecraft.client;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;

public class Camera {
    private final Entity entity;

    public Camera(Entity entity) {
        this.entity = entity;
    }

    // the entity the camera follows
    public Entity m_90592_() {
        return entity;
    }

    // block position: that of the entity
    public BlockPos m_90588_() {
        return entity.m_20183_();
    }
}
