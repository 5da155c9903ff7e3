package net.minecraft.client.renderer;

/** Stand-in for Minecraft's Sheets: the render types of the block atlas. */
public final class Sheets {
    private Sheets() {
    }

    public static RenderType cutoutBlockSheet() {
        return new RenderType("cutout_block_sheet");
    }
}
