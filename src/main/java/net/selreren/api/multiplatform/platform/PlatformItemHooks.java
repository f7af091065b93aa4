package net.selreren.api.multiplatform.platform;

import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Item calls whose answer depends on the platform. The platform's entry class sets IMPL.
 */
public interface PlatformItemHooks {
    AtomicReference<PlatformItemHooks> IMPL = new AtomicReference<>();

    /**
     * Whether the stack is drawn with the enchantment glint.
     */
    boolean isFoil(Item item, ItemStack stack);

    static PlatformItemHooks get() {
        PlatformItemHooks hooks = IMPL.get();
        if (hooks == null)
            throw new IllegalStateException("PlatformItemHooks not initialized");
        return hooks;
    }
}
