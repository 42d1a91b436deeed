// Stand-in for Minecraft: a player's inventory; armour slot 3 is the head.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] armor = new ItemStack[4];

    public Inventory() {
        Arrays.fill(this.armor, ItemStack.EMPTY);
    }

    public ItemStack getArmor(int slot) {
        return this.armor[slot];
    }
}
