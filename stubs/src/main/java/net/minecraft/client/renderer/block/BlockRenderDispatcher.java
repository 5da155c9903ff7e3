package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.block.state.BlockState;

/** Stand-in for Minecraft's BlockRenderDispatcher: draws blocks outside the world, recorded with their scale. */
public class BlockRenderDispatcher {
    private final ModelBlockRenderer modelRenderer = new ModelBlockRenderer();

    public ModelBlockRenderer getModelRenderer() {
        return modelRenderer;
    }

    /** A block's model is ns:block/&lt;path&gt;. */
    public net.minecraft.client.resources.model.BakedModel getBlockModel(BlockState state) {
        // All states of a block share one model, and it is not checked against the assets;
        // Minecraft picks a model for each block state.
        net.minecraft.resources.ResourceLocation id = net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(state.getBlock());
        return net.minecraft.client.resources.model.ModelManager.model(id.withPath("block/" + id.getPath()), id.withPath("block/" + id.getPath()));
    }

    public void renderSingleBlock(BlockState state, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
        org.joml.Vector3f scale = poseStack.last().pose().getScale(new org.joml.Vector3f());
        MultiBufferSource.BufferSource.record(buffers.getBuffer(RenderType.cutout()), poseStack.last(),
                String.format("block %s scale %.3f", state, scale.x));
    }
}
