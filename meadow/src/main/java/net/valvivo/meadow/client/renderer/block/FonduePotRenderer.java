/*
 * Draws a fondue pot each frame: its block model, a tinted cheese surface quad, the item being
 * melted shrinking as it floats on the surface, and a stirring stick built from raw vertices.
 * Every part goes under one pose that bumps the pot up briefly after a shake and tilts it in a
 * circle while it is being stirred. Smoothing state for each pot lives in a weak map keyed by the
 * block entity. It holds the eased fill plus a stir angle and blend that advance with frame time,
 * and the surface, the floating item and the stick all read from it.
 */
package net.valvivo.meadow.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.valvivo.meadow.Meadow;
import net.valvivo.meadow.core.block.FonduePotBlock;
import net.valvivo.meadow.core.block.entity.FonduePotBlockEntity;
import net.valvivo.meadow.platform.PlatformHelper;

public class FonduePotRenderer implements BlockEntityRenderer<FonduePotBlockEntity> {
    private static final float INNER_MIN = 0.25f;
    private static final float INNER_MAX = 0.75f;
    /**
     * STIR_SPEED is radians of stir angle per tick at full blend; STIR_SWAY is the largest tilt in
     * degrees.
     */
    private static final float STIR_SPEED = 0.35f;
    /**
     * A shake bump lasts 10 ticks and rises at most 0.015 block.
     */
    private static final float BUMP_TICKS = 10f;
    private static final float BUMP_LIFT = 0.015f;
    private static final float STIR_SWAY = 2f;

    private static final Map<FonduePotBlockEntity, Animation> ANIMATIONS = new WeakHashMap<>();

    public FonduePotRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(FonduePotBlockEntity pot, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
        Level level = pot.getLevel();
        if (level == null) {
            return;
        }
        Animation animation = ANIMATIONS.computeIfAbsent(pot, key -> new Animation());
        float time = level.getGameTime() + partialTick;
        // Frame time in ticks since this pot was last drawn, 0 on the first draw and clamped to
        // 0..5.
        float delta = animation.lastTime < 0f ? 0f : Mth.clamp(time - animation.lastTime, 0f, 5f);
        animation.lastTime = time;
        boolean animated = PlatformHelper.animationsEnabled();

        float progress = pot.meltProgress(partialTick);
        // Whole portions plus the melting item's portions weighted by melt progress. Two portions
        // with a two-portion item half melted gives 2 + 0.5 * 2 = 3.
        float targetFill = pot.getPortions().size() + progress * pot.meltingPortions();
        // Snaps on the first frame or with animations off; otherwise it closes 25% of the gap per
        // tick.
        animation.fill = animation.fill < 0f || !animated ? targetFill : Mth.lerp(Math.min(1f, delta * 0.25f), animation.fill, targetFill);

        boolean stirring = pot.isStirring();
        // Ramps up by 0.15 per tick while the pot is stirred and down by 0.1 per tick after, so
        // from rest it reaches 1 in about 6.7 ticks. With animations off it is held at 0, which
        // also stops the stir angle below.
        animation.stirBlend = !animated ? 0f : Mth.clamp(animation.stirBlend + (pot.isBeingStirred() ? 0.15f : -0.1f) * delta, 0f, 1f);
        animation.stirAngle += delta * STIR_SPEED * animation.stirBlend;

        poseStack.pushPose();
        // Passing -1 when animations are off makes move skip the bump.
        move(poseStack, animated ? time - pot.getLastShakeTime() : -1f, animation);

        renderPot(poseStack, buffers, light, overlay, pot);
        if (animation.fill > 0.01f) {
            int color = TextureColors.blend(pot.getPortions(), pot.getMelting(), progress * pot.meltingPortions());
            // Ripples the surface by up to ±0.15 sixteenths while stirring.
            float wobble = animated && stirring ? Mth.sin(time * 0.6f) * 0.15f : 0f;
            // The height from surfaceHeight is divided by 16 here, so it is taken to be in
            // sixteenths.
            renderSurface(poseStack, buffers, light, (FonduePotBlock.surfaceHeight(animation.fill) + wobble) / 16f, color);
        }
        ItemStack melting = pot.getMelting();
        if (!melting.isEmpty()) {
            renderMelting(poseStack, buffers, light, level, pot, melting, progress, animation, time);
        }
        renderStick(poseStack, buffers, light, animation);

        poseStack.popPose();
    }

    /**
     * The bump is half a sine wave, e.g. sinceBump 5 gives sin(π/2) * 0.015 = 0.015 at its peak.
     * The sway tilts on X by cos and on Z by sin of the stir angle, tracing a circular wobble. The
     * outer translate pair puts both around the block's centre column.
     */
    private static void move(PoseStack poseStack, float sinceBump, Animation animation) {
        poseStack.translate(0.5f, 0f, 0.5f);
        if (sinceBump >= 0f && sinceBump < BUMP_TICKS) {
            poseStack.translate(0f, Mth.sin(Mth.PI * sinceBump / BUMP_TICKS) * BUMP_LIFT, 0f);
        }
        float sway = animation.stirBlend * STIR_SWAY;
        if (sway > 0f) {
            poseStack.mulPose(Axis.XP.rotationDegrees(Mth.cos(animation.stirAngle) * sway));
            poseStack.mulPose(Axis.ZP.rotationDegrees(Mth.sin(animation.stirAngle) * sway));
        }
        poseStack.translate(-0.5f, 0f, -0.5f);
    }

    /**
     * Draws the pot's own block model through the current pose, so it follows the bump and sway.
     */
    private static void renderPot(PoseStack poseStack, MultiBufferSource buffers, int light, int overlay, FonduePotBlockEntity pot) {
        BlockState state = pot.getBlockState();
        BlockRenderDispatcher dispatcher = Minecraft.getInstance().getBlockRenderer();
        dispatcher.getModelRenderer()
                .renderModel(poseStack.last(), buffers.getBuffer(Sheets.cutoutBlockSheet()), state,
                        dispatcher.getBlockModel(state), 1f, 1f, 1f, light, overlay);
    }

    /**
     * One upward-facing quad over the inner square, tinted with the blended cheese colour.
     */
    private static void renderSurface(PoseStack poseStack, MultiBufferSource buffers, int light, float height, int color) {
        TextureAtlasSprite sprite = sprite("block/fondue_pot_cheese");
        VertexConsumer consumer = buffers.getBuffer(RenderType.entityCutout(InventoryMenu.BLOCK_ATLAS));
        PoseStack.Pose pose = poseStack.last();
        float u0 = sprite.getU(INNER_MIN);
        float u1 = sprite.getU(INNER_MAX);
        float v0 = sprite.getV(INNER_MIN);
        float v1 = sprite.getV(INNER_MAX);
        vertex(consumer, pose, INNER_MIN, height, INNER_MIN, u0, v0, color, light, 0f, 1f, 0f);
        vertex(consumer, pose, INNER_MIN, height, INNER_MAX, u0, v1, color, light, 0f, 1f, 0f);
        vertex(consumer, pose, INNER_MAX, height, INNER_MAX, u1, v1, color, light, 0f, 1f, 0f);
        vertex(consumer, pose, INNER_MAX, height, INNER_MIN, u1, v0, color, light, 0f, 1f, 0f);
    }

    /**
     * Floats the item just above the eased surface, spinning at half the stir rate and laid flat
     * by the 90° X turn. It shrinks to 15% of its start size at full progress, so a wheel goes
     * from 0.5 to 0.5 * 0.15 = 0.075.
     */
    private static void renderMelting(PoseStack poseStack, MultiBufferSource buffers, int light, Level level, FonduePotBlockEntity pot, ItemStack melting, float progress, Animation animation, float time) {
        float surface = FonduePotBlock.surfaceHeight(animation.fill) / 16f;
        float bob = PlatformHelper.animationsEnabled() ? Mth.sin(time * 0.2f) * 0.008f : 0f;
        poseStack.pushPose();
        float size = (FonduePotBlockEntity.isWheel(melting) ? 0.5f : 0.35f) * (1f - 0.85f * progress);
        poseStack.translate(0.5f, surface + 0.01f + bob, 0.5f);
        poseStack.mulPose(Axis.YP.rotation(animation.stirAngle * 0.5f));
        poseStack.mulPose(Axis.XP.rotationDegrees(90f));
        poseStack.scale(size, size, size);
        Minecraft.getInstance().getItemRenderer().renderStatic(melting, ItemDisplayContext.FIXED, light,
                OverlayTexture.NO_OVERLAY, poseStack, buffers, level, (int) pot.getBlockPos().asLong());
        poseStack.popPose();
    }

    /**
     * The stick orbits the pot centre with the stir angle. It is moved to an off-centre point and
     * leaned 45°, easing to 33° at full stir blend.
     */
    private static void renderStick(PoseStack poseStack, MultiBufferSource buffers, int light, Animation animation) {
        TextureAtlasSprite sprite = sprite("block/cheese_rack_side");
        VertexConsumer consumer = buffers.getBuffer(RenderType.entityCutout(InventoryMenu.BLOCK_ATLAS));
        poseStack.pushPose();
        poseStack.translate(0.5f, 0f, 0.5f);
        poseStack.mulPose(Axis.YP.rotation(animation.stirAngle));
        poseStack.translate(-0.5f, 0f, -0.5f);
        poseStack.translate(0.625f, 0.125f, 0.5f);
        poseStack.mulPose(Axis.ZP.rotationDegrees(45f - 12f * animation.stirBlend));
        // A 2/16 × 12/16 × 2/16 box starting at the leaned origin.
        box(consumer, poseStack.last(), sprite, light, 0f, 0f, 0f, 0.125f, 0.75f, 0.125f);
        poseStack.popPose();
    }

    /**
     * Builds six faces of four vertices each, untinted and with outward normals. The four sides
     * sample one strip of the sprite, and the top and bottom sample a small square from another
     * part of it.
     */
    private static void box(VertexConsumer consumer, PoseStack.Pose pose, TextureAtlasSprite sprite, int light, float x0, float y0, float z0, float x1, float y1, float z1) {
        float su0 = sprite.getU(0.125f), su1 = sprite.getU(0.25f), sv0 = sprite.getV(0f), sv1 = sprite.getV(0.75f);
        float eu0 = sprite.getU(0.5f), eu1 = sprite.getU(0.625f), ev0 = sprite.getV(0.25f), ev1 = sprite.getV(0.375f);
        int white = 0xFFFFFFFF;
        // north
        vertex(consumer, pose, x0, y1, z0, su0, sv0, white, light, 0f, 0f, -1f);
        vertex(consumer, pose, x1, y1, z0, su1, sv0, white, light, 0f, 0f, -1f);
        vertex(consumer, pose, x1, y0, z0, su1, sv1, white, light, 0f, 0f, -1f);
        vertex(consumer, pose, x0, y0, z0, su0, sv1, white, light, 0f, 0f, -1f);
        // south
        vertex(consumer, pose, x1, y1, z1, su0, sv0, white, light, 0f, 0f, 1f);
        vertex(consumer, pose, x0, y1, z1, su1, sv0, white, light, 0f, 0f, 1f);
        vertex(consumer, pose, x0, y0, z1, su1, sv1, white, light, 0f, 0f, 1f);
        vertex(consumer, pose, x1, y0, z1, su0, sv1, white, light, 0f, 0f, 1f);
        // west
        vertex(consumer, pose, x0, y1, z1, su0, sv0, white, light, -1f, 0f, 0f);
        vertex(consumer, pose, x0, y1, z0, su1, sv0, white, light, -1f, 0f, 0f);
        vertex(consumer, pose, x0, y0, z0, su1, sv1, white, light, -1f, 0f, 0f);
        vertex(consumer, pose, x0, y0, z1, su0, sv1, white, light, -1f, 0f, 0f);
        // east
        vertex(consumer, pose, x1, y1, z0, su0, sv0, white, light, 1f, 0f, 0f);
        vertex(consumer, pose, x1, y1, z1, su1, sv0, white, light, 1f, 0f, 0f);
        vertex(consumer, pose, x1, y0, z1, su1, sv1, white, light, 1f, 0f, 0f);
        vertex(consumer, pose, x1, y0, z0, su0, sv1, white, light, 1f, 0f, 0f);
        // top
        vertex(consumer, pose, x0, y1, z1, eu0, ev1, white, light, 0f, 1f, 0f);
        vertex(consumer, pose, x1, y1, z1, eu1, ev1, white, light, 0f, 1f, 0f);
        vertex(consumer, pose, x1, y1, z0, eu1, ev0, white, light, 0f, 1f, 0f);
        vertex(consumer, pose, x0, y1, z0, eu0, ev0, white, light, 0f, 1f, 0f);
        // bottom
        vertex(consumer, pose, x0, y0, z0, eu0, ev0, white, light, 0f, -1f, 0f);
        vertex(consumer, pose, x1, y0, z0, eu1, ev0, white, light, 0f, -1f, 0f);
        vertex(consumer, pose, x1, y0, z1, eu1, ev1, white, light, 0f, -1f, 0f);
        vertex(consumer, pose, x0, y0, z1, eu0, ev1, white, light, 0f, -1f, 0f);
    }

    private static void vertex(VertexConsumer consumer, PoseStack.Pose pose, float x, float y, float z, float u, float v, int color, int light, float nx, float ny, float nz) {
        consumer.addVertex(pose, x, y, z)
                .setColor(color)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(light)
                .setNormal(pose, nx, ny, nz);
    }

    /**
     * Looks up a sprite in the block atlas by its path in this mod's namespace.
     */
    private static TextureAtlasSprite sprite(String path) {
        return Minecraft.getInstance().getTextureAtlas(InventoryMenu.BLOCK_ATLAS).apply(Meadow.identifier(path));
    }

    /**
     * lastTime and fill start at -1 as "never drawn" markers; the stir angle and blend start at
     * rest.
     */
    private static final class Animation {
        private float lastTime = -1f;
        private float fill = -1f;
        private float stirAngle;
        private float stirBlend;
    }
}
