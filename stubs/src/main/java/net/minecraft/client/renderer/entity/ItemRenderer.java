package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's ItemRenderer: an item's model shows ns:item/&lt;path&gt; (a block item's ns:block/&lt;path&gt;). */
public class ItemRenderer {
    public void renderStatic(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack, MultiBufferSource buffers, Level level, int seed) {
        if (!stack.isEmpty()) MultiBufferSource.BufferSource.record(buffers.getBuffer(RenderType.cutout()), poseStack.last(),
                "item " + stack + " " + context.name().toLowerCase());
    }

    /**
     * Level, entity and seed are ignored and no model file is checked, so overrides such as a
     * bow's pull never apply, unlike Minecraft.
     */
    public BakedModel getModel(ItemStack stack, Level level, LivingEntity entity, int seed) {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        ResourceLocation sprite = id.withPath((stack.getItem() instanceof BlockItem ? "block/" : "item/") + id.getPath());
        return ModelManager.model(id.withPath("item/" + id.getPath()), sprite);
    }
}
