package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

/** Stand-in for Minecraft's BlockEntityRendererProvider: makes a renderer when the client sets up rendering. */
@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    /** Stand-in for BlockEntityRendererProvider.Context; the renderers here ask nothing of it. */
    class Context {
    }
}
