package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

/** Stand-in for Fabric API's FabricEntityTypeBuilder: builds an entity type for direct registration. */
public class FabricEntityTypeBuilder<T extends Entity> {
    private final MobCategory category;
    private final EntityType.EntityFactory<T> factory;
    private EntityDimensions dimensions = EntityDimensions.scalable(-1.0F, -1.0F);

    private FabricEntityTypeBuilder(MobCategory category, EntityType.EntityFactory<T> factory) {
        this.category = category;
        this.factory = factory;
    }

    public static <T extends Entity> FabricEntityTypeBuilder<T> create(MobCategory category, EntityType.EntityFactory<T> factory) {
        return new FabricEntityTypeBuilder<>(category, factory);
    }

    public FabricEntityTypeBuilder<T> dimensions(EntityDimensions dimensions) {
        this.dimensions = dimensions;
        return this;
    }

    /**
     * The range is ignored here; Fabric API's builder passes it to the built type as its tracking
     * range.
     */
    public FabricEntityTypeBuilder<T> trackRangeChunks(int range) {
        return this;
    }

    public EntityType<T> build() {
        return new EntityType<>(factory, category, dimensions);
    }
}
