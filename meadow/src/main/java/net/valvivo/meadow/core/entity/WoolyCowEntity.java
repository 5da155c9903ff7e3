/*
 * Extends the vanilla cow with a WoolyCowVariant, exposed through the VariantHolder get/set pair.
 * The variant lives only in this instance's field.
 */
package net.valvivo.meadow.core.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.VariantHolder;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.level.Level;

/**
 * A cow with a thick coat, in one of the {@link WoolyCowVariant}s.
 */
public class WoolyCowEntity extends Cow implements VariantHolder<WoolyCowVariant> {
    /**
     * Starts as DEFAULT until setVariant replaces it.
     */
    private WoolyCowVariant variant = WoolyCowVariant.DEFAULT;

    public WoolyCowEntity(EntityType<? extends Cow> type, Level level) {
        super(type, level);
    }

    @Override
    public WoolyCowVariant getVariant() {
        return variant;
    }

    @Override
    public void setVariant(WoolyCowVariant variant) {
        this.variant = variant;
    }
}
