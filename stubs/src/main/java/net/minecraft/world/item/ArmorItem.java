package net.minecraft.world.item;

import net.minecraft.world.entity.EquipmentSlot;

/** Stand-in for Minecraft's ArmorItem: a piece of armour worn in its type's slot. */
public class ArmorItem extends Item implements Equipable {
    private final Type type;

    public ArmorItem(Type type, Properties properties) {
        // No armour material or defence values; Minecraft's ArmorItem takes a material.
        super(properties.stacksTo(1));
        this.type = type;
    }

    @Override
    public EquipmentSlot getEquipmentSlot() {
        return type.getSlot();
    }

    /** Stand-in for ArmorItem.Type. */
    public enum Type {
        HELMET(EquipmentSlot.HEAD),
        CHESTPLATE(EquipmentSlot.CHEST),
        LEGGINGS(EquipmentSlot.LEGS),
        BOOTS(EquipmentSlot.FEET);

        private final EquipmentSlot slot;

        Type(EquipmentSlot slot) {
            this.slot = slot;
        }

        public EquipmentSlot getSlot() {
            return slot;
        }
    }
}
