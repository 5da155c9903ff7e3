package net.minecraft.client.renderer.blockentity;

import net.minecraft.world.level.block.entity.BlockEntity;

/** Stand-in for Minecraft's BlockEntityRendererProvider: makes a renderer when the client sets up rendering. */
@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    /** Stand-in for BlockEntityRendererProvider.Context: what renderers are made with. */
    class Context {
        public net.minecraft.client.gui.Font getFont() {
            return net.minecraft.client.Minecraft.getInstance().font;
        }
    }
}
