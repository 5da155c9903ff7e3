package net.valvivo.meadow.example;

import java.util.function.Supplier;

import net.fabricmc.api.ModInitializer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.neoforged.fml.common.Mod;
import net.valvivo.meadow.platform.PlatformHelper;

/** A mod using meadow's offered registerBoatType while mods are constructed, as a boat wood would. */
@Mod("meadow_example")
public class BoatExampleMod {
    public static Supplier<EntityType<ItemEntity>> boat;

    public BoatExampleMod() {
        boat = PlatformHelper.registerBoatType("example_boat", ItemEntity::new, MobCategory.MISC, 1.375F, 0.5625F, 10);
    }

    /** The Fabric entrypoint of the same mod. */
    public static class Fabric implements ModInitializer {
        @Override
        public void onInitialize() {
            new BoatExampleMod();
        }
    }
}
