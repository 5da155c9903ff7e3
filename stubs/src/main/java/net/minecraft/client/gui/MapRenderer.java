package net.minecraft.client.gui;

import java.util.HashSet;
import java.util.Set;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;

/** Stand-in for Minecraft's MapRenderer: draws a map's 128x128 colours; recorded as the map and how many colours it shows. */
public class MapRenderer {
    public void render(PoseStack poseStack, MultiBufferSource buffers, MapId id, MapItemSavedData data, boolean active, int light) {
        Set<Byte> colors = new HashSet<>();
        for (byte color : data.colors) colors.add(color);
        MultiBufferSource.BufferSource.record(buffers.getBuffer(RenderType.cutout()), poseStack.last(),
                "map #" + id.id() + " (" + data.colors.length + " pixels, " + colors.size() + " colours)");
    }
}
