package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

/** Stand-in for Minecraft's Equipable: an item worn in an equipment slot. */
public interface Equipable {
    EquipmentSlot getEquipmentSlot();
}
