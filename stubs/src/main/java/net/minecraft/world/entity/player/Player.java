// Stand-in for Minecraft: a player, with an inventory, an experience level and status effects.
package net.minecraft.world.entity.player;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;

public class Player extends Entity {
    private final Set<MobEffect> activeEffects = new HashSet<>();
    public int experienceLevel;
    private final Inventory inventory = new Inventory();

    public Inventory getInventory() {
        return this.inventory;
    }

    public boolean hasEffect(MobEffect effect) {
        // Always false, since nothing in this stub adds effects.
        return this.activeEffects.contains(effect);
    }
}
