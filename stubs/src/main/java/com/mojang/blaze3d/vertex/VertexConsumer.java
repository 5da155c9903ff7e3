/*
 * The default overloads transform a point or normal through the pose, or split an ARGB int, before
 * calling the plain setters.
 */
package com.mojang.blaze3d.vertex;

import org.joml.Vector3f;

/** Stand-in for Minecraft's VertexConsumer: takes the vertices of quads, one attribute at a time. */
public interface VertexConsumer {
    VertexConsumer addVertex(float x, float y, float z);

    VertexConsumer setColor(int red, int green, int blue, int alpha);

    VertexConsumer setUv(float u, float v);

    VertexConsumer setOverlay(int overlay);

    VertexConsumer setLight(int light);

    VertexConsumer setNormal(float x, float y, float z);

    default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        Vector3f point = pose.pose().transformPosition(x, y, z, new Vector3f());
        return addVertex(point.x, point.y, point.z);
    }

    default VertexConsumer setColor(int argb) {
        return setColor(argb >> 16 & 0xFF, argb >> 8 & 0xFF, argb & 0xFF, argb >>> 24);
    }

    default VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
        Vector3f normal = pose.normal().transform(x, y, z, new Vector3f());
        return setNormal(normal.x, normal.y, normal.z);
    }
}
