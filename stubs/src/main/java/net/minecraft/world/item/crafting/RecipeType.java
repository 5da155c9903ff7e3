package net.minecraft.world.item.crafting;

/** Stand-in for Minecraft's RecipeType: a kind of recipe, known by its registry id. */
public interface RecipeType<T extends Recipe<?>> {
    static <T extends Recipe<?>> RecipeType<T> simple(net.minecraft.resources.ResourceLocation id) {
        return new RecipeType<>() {
            @Override
            public String toString() {
                return id.toString();
            }
        };
    }
}
