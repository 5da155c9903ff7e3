package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;

/** Stand-in for Minecraft's PotionContents: which potion a bottle holds. */
public record PotionContents(Holder<Potion> potion) {
    public boolean is(Holder<Potion> other) {
        return potion.equals(other);
    }
}
