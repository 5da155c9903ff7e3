package dev.architectury.registry.client.rendering;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** Stand-in for Architectury's BlockEntityRendererRegistry: registers a block entity renderer on the loader in use. */
public final class BlockEntityRendererRegistry {
    private BlockEntityRendererRegistry() {
    }

    public static <T extends BlockEntity> void register(BlockEntityType<T> type, BlockEntityRendererProvider<? super T> provider) {
        BlockEntityRenderers.register(type, context -> (net.minecraft.client.renderer.blockentity.BlockEntityRenderer<T>) provider.create(context));
    }
}
