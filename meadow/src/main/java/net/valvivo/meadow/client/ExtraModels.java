package net.valvivo.meadow.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.valvivo.meadow.Meadow;

/**
 * Models drawn by block entity renderers rather than by a block state, each a JSON model under
 * assets/meadow/models/.
 */
public final class ExtraModels {
    public static final ResourceLocation CHEESE_PRESS_PLATE = Meadow.identifier("block/cheese_press_plate");
    public static final ResourceLocation CHEESE_PRESS_SCREW = Meadow.identifier("block/cheese_press_screw");
    public static final ResourceLocation COOKING_FRAME_POT = Meadow.identifier("block/cooking_frame_pot");

    private ExtraModels() {
    }

    public static BakedModel get(ResourceLocation model) {
        return Minecraft.getInstance().getModelManager().getModel(model);
    }
}
