package net.valvivo.foundation.example;

import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.neoforged.fml.common.Mod;
import net.valvivo.foundation.armor.ArmorSet;
import net.valvivo.foundation.armor.ArmorSets;
import net.valvivo.foundation.rarity.FoundationRarities;
import net.valvivo.foundation.rarity.FoundationRarity;

/**
 * A short example of another mod using what foundation offers: a rarity for a vanilla item and a
 * set of vanilla armour. The tests load it, and so does "./start &lt;loader&gt; example".
 */
@Mod(ExampleMod.MOD_ID)
public class ExampleMod {
    public static final String MOD_ID = "foundation_example";
    public static final FoundationRarity EPIC = new FoundationRarity(0xAA00FF, ResourceLocation.fromNamespaceAndPath(MOD_ID, "tooltip/epic"));
    public static final ArmorSet IRON = new ArmorSet("set.foundation_example.iron",
            List.of(List.of(Items.IRON_HELMET, Items.GOLDEN_HELMET), List.of(Items.IRON_CHESTPLATE), List.of(Items.IRON_LEGGINGS), List.of(Items.IRON_BOOTS)),
            "set.foundation_example.iron.bonus", true);

    public ExampleMod() {
        register();
    }

    static void register() {
        FoundationRarities.register(Items.NETHER_STAR, EPIC);
        ArmorSets.register(IRON);
    }

    /** The Fabric entrypoint of the same mod. */
    public static class Fabric implements ModInitializer {
        @Override
        public void onInitialize() {
            register();
        }
    }
}
