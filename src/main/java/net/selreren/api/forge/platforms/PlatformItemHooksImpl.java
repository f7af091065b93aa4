/*
 * Answers the platform's isFoil query by passing the stack straight to the item's own m_5812_
 * check and returning its result.
 */
package net.selreren.api.forge.platforms;

import net.selreren.api.multiplatform.platform.PlatformItemHooks;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class PlatformItemHooksImpl implements PlatformItemHooks {
    @Override
    public boolean isFoil(Item item, ItemStack stack){
        return item.m_5812_(stack);
    }
}
