// Stand-in for Minecraft: a block type, with the item that places it.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;

public class Block {
    private final Item item = new Item();

    public Item asItem() {
        return this.item;
    }
}
