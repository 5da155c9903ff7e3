package net.minecraft.world.food;

/** Stand-in for Minecraft's FoodProperties: what eating an item restores. */
public record FoodProperties(int nutrition, float saturation) {
    /** Stand-in for FoodProperties.Builder; saturation is nutrition times the modifier, times two. */
    public static class Builder {
        private int nutrition;
        private float saturationModifier;

        public Builder nutrition(int nutrition) {
            this.nutrition = nutrition;
            return this;
        }

        public Builder saturationModifier(float saturationModifier) {
            this.saturationModifier = saturationModifier;
            return this;
        }

        public FoodProperties build() {
            return new FoodProperties(nutrition, nutrition * saturationModifier * 2.0F);
        }
    }
}
