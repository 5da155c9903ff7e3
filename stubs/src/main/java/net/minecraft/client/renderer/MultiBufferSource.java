package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Vector3f;

/** Stand-in for Minecraft's MultiBufferSource: hands out a vertex consumer per render type. */
public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);

    /**
     * Stand-in for MultiBufferSource.BufferSource: there is no GPU, so every vertex is recorded as
     * a text line "vertex &lt;type&gt; x y z color uv light", which the host prints.
     */
    class BufferSource implements MultiBufferSource {
        private final List<String> lines = new ArrayList<>();

        public List<String> lines() {
            return lines;
        }

        /** Host glue: what a model or item renderer drew, as one line with the pose's position. */
        public static void record(VertexConsumer consumer, PoseStack.Pose pose, String what) {
            record(consumer, pose.pose(), 0, 0, what);
        }

        /** The same, for text drawn from x, y of the pose. */
        public static void record(VertexConsumer consumer, org.joml.Matrix4f pose, float x, float y, String what) {
            if (consumer instanceof Recorder recorder) {
                Vector3f at = pose.transformPosition(x, y, 0, new Vector3f());
                recorder.lines().add(String.format("%s at %.2f %.2f %.2f", what, at.x, at.y, at.z));
            }
        }

        private interface Recorder extends VertexConsumer {
            List<String> lines();
        }

        @Override
        public VertexConsumer getBuffer(RenderType type) {
            return new Recorder() {
                private final StringBuilder line = new StringBuilder();

                @Override
                public List<String> lines() {
                    return lines;
                }

                private VertexConsumer add(String part) {
                    line.append(' ').append(part);
                    lines.set(lines.size() - 1, line.toString().strip());
                    return this;
                }

                @Override
                public VertexConsumer addVertex(float x, float y, float z) {
                    line.setLength(0);
                    lines.add("");
                    return add(String.format("vertex %s %.2f %.2f %.2f", type, x, y, z));
                }

                @Override
                public VertexConsumer setColor(int red, int green, int blue, int alpha) {
                    return add(String.format("rgba=%d,%d,%d,%d", red, green, blue, alpha));
                }

                @Override
                public VertexConsumer setUv(float u, float v) {
                    return add(String.format("uv=%.3f,%.3f", u, v));
                }

                @Override
                public VertexConsumer setOverlay(int overlay) {
                    return this;
                }

                @Override
                public VertexConsumer setLight(int light) {
                    return add("light=" + light);
                }

                @Override
                public VertexConsumer setNormal(float x, float y, float z) {
                    return this;
                }
            };
        }
    }
}
