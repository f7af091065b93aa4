// Stand-in for Minecraft: an item stack lying in the level
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Stores position and stack only, without Minecraft's random starting motion.
 */
public class ItemEntity extends Entity {
    private ItemStack stack;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        m_6034_(x, y, z);
        this.stack = stack;
    }

    // Stub-only.
    public ItemStack getItem() {
        return stack;
    }
}
