// Stand-in for Minecraft: an item
package net.minecraft.world.item;

public class Item {

    // isFoil: whether the stack shows the enchantment glint
    public boolean m_5812_(ItemStack stack) {
        return stack.isEnchanted();
    }
}
