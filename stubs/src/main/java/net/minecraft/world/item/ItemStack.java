// Stand-in for Minecraft: a stack of one item
package net.minecraft.world.item;

public class ItemStack {
    private final Item item;
    private boolean enchanted;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    /**
     * A stored flag here, unlike Minecraft, which reads the stack's enchantment data.
     */
    public boolean isEnchanted() {
        return enchanted;
    }

    public void setEnchanted(boolean enchanted) {
        this.enchanted = enchanted;
    }
}
