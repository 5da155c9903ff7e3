/*
 * Draws a cheese press block entity each frame. It draws a flat curd surface inside the form, the
 * finished cheese block when there is a result, and a plate-and-screw assembly that lowers and
 * turns as the crank advances. render keeps smoothing state for each press in a weak map keyed by
 * the block entity. It eases the curd fill and crank values toward the targets read from the block
 * entity, so with animations enabled both move gradually instead of jumping between ticks. Heights
 * are worked out in sixteenths of a block and divided by 16 just before drawing.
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
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.minecraft.util.Mth;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.EmptyBlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.valvivo.meadow.Meadow;
import net.valvivo.meadow.client.ExtraModels;
import net.valvivo.meadow.core.block.entity.CheeseFormBlockEntity;
import net.valvivo.meadow.core.recipes.CheeseFormRecipe;
import net.valvivo.meadow.platform.PlatformHelper;

public class CheesePressRenderer implements BlockEntityRenderer<CheeseFormBlockEntity> {
    /**
     * Bounds of the inner square in block units; the same values are passed to getU/getV, so the
     * curd quad samples the middle half of its sprite.
     */
    private static final float INNER_MIN = 0.25f;
    private static final float INNER_MAX = 0.75f;
    /**
     * Heights in sixteenths: the form floor sits at 1/16 and the plate rests at 9/16 when the
     * crank is at zero.
     */
    private static final float FLOOR = 1f;
    private static final float PLATE_BOTTOM = 9f;
    /**
     * TURNS is how many full screw turns a full crank travel gives; SQUEEZE is the fraction of the
     * curd height lost at full press progress.
     */
    private static final float TURNS = 3f;
    private static final float SQUEEZE = 0.3f;

    private static final int MILK_COLOR = 0xFFF8F6EE;

    /**
     * Weak keys let a press's animation state be dropped once nothing else holds the block entity.
     */
    private static final Map<CheeseFormBlockEntity, Animation> ANIMATIONS = new WeakHashMap<>();

    public CheesePressRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(CheeseFormBlockEntity press, float partialTick, PoseStack poseStack, MultiBufferSource buffers, int light, int overlay) {
        Level level = press.getLevel();
        if (level == null) {
            return;
        }
        // New state starts with -1 sentinels, which the lines below read as "not yet set" and
        // answer by snapping to the target.
        Animation animation = ANIMATIONS.computeIfAbsent(press, key -> new Animation());
        float time = level.getGameTime() + partialTick;
        // Frame time in ticks since this press was last drawn: 0 on the first draw, and clamped to
        // 0..5 so a backwards clock or a long pause cannot produce a negative or huge step.
        float delta = animation.lastTime < 0f ? 0f : Mth.clamp(time - animation.lastTime, 0f, 5f);
        animation.lastTime = time;
        boolean animated = PlatformHelper.animationsEnabled();

        float pressProgress = press.pressProgress();
        // Milk count shrinks by up to 30% as pressing completes, e.g. 4 milk at progress 1 gives 4
        // * 0.7 = 2.8.
        float targetFill = press.getMilkCount() * (1f - SQUEEZE * pressProgress);
        // Snaps on the first frame or when animations are off; otherwise it closes 20% of the gap
        // per tick of frame time.
        animation.fill = animation.fill < 0f || !animated ? targetFill : Mth.lerp(Math.min(1f, delta * 0.2f), animation.fill, targetFill);
        float targetCrank = press.crankProgress(partialTick);
        // The crank eases faster, closing 50% of the gap per tick.
        animation.crank = animation.crank < 0f || !animated ? targetCrank : Mth.lerp(Math.min(1f, delta * 0.5f), animation.crank, targetCrank);

        // The plate stops on the curd surface, or at 2/16 when the form is nearly empty. With fill
        // 2.8, surface is 3.8 and full crank gives drop = (9 - 3.8) * 1 = 5.2; with fill 0 the
        // drop is 9 - 2 = 7.
        float surface = FLOOR + animation.fill;
        float lowest = Math.max(surface, FLOOR + FLOOR);
        float drop = (PLATE_BOTTOM - lowest) * animation.crank;

        // Skips the curd quad when the eased fill has all but reached zero.
        if (animation.fill > 0.01f) {
            renderCurd(poseStack, buffers, light, level, press, surface / 16f, pressProgress);
        }
        if (press.getResultCount() > 0) {
            renderCheese(poseStack, buffers, light, overlay, press.getResult());
        }
        // A full crank (1) turns the screw TURNS * 2π, i.e. three full turns.
        renderScrew(poseStack, buffers, light, overlay, press, drop / 16f, animation.crank * TURNS * Mth.TWO_PI);
    }

    /**
     * The plate and screw share the drop, but only the screw is rotated, because the rotation is
     * pushed after the plate has been drawn. The rotation pivots on the block's centre column.
     */
    private static void renderScrew(PoseStack poseStack, MultiBufferSource buffers, int light, int overlay, CheeseFormBlockEntity press, float drop, float angle) {
        poseStack.pushPose();
        poseStack.translate(0f, -drop, 0f);
        renderPart(poseStack, buffers, light, overlay, press, ExtraModels.CHEESE_PRESS_PLATE);
        poseStack.translate(0.5f, 0f, 0.5f);
        poseStack.mulPose(Axis.YP.rotation(-angle));
        poseStack.translate(-0.5f, 0f, -0.5f);
        renderPart(poseStack, buffers, light, overlay, press, ExtraModels.CHEESE_PRESS_SCREW);
        poseStack.popPose();
    }

    /**
     * Draws one of the extra models with the press's block state, in the cutout layer and with no
     * tint.
     */
    private static void renderPart(PoseStack poseStack, MultiBufferSource buffers, int light, int overlay, CheeseFormBlockEntity press, ResourceLocation model) {
        Minecraft.getInstance().getBlockRenderer().getModelRenderer()
            .renderModel(poseStack.last(), buffers.getBuffer(RenderType.cutout()), press.getBlockState(),
                ExtraModels.get(model), 1f, 1f, 1f, light, overlay);
    }

    /**
     * Tints the curd from the milk colour toward the colour of the recipe's result as pressing
     * progresses, so it reads as milk at 0 and as the cheese at 1. With no matching recipe it
     * stays milk-coloured.
     */
    private static void renderCurd(PoseStack poseStack, MultiBufferSource buffers, int light, Level level, CheeseFormBlockEntity press, float height, float progress) {
        CheeseFormRecipe recipe = CheeseFormBlockEntity.recipeFor(level, press.getMilk(), press.getRennet());
        int cheese = recipe == null ? MILK_COLOR : TextureColors.of(recipe.getResultItem(level.registryAccess()));
        // The OR forces full alpha whatever the lerp gives.
        int color = FastColor.ARGB32.lerp(progress, MILK_COLOR, cheese) | 0xFF000000;

        TextureAtlasSprite sprite = Minecraft.getInstance().getTextureAtlas(InventoryMenu.BLOCK_ATLAS)
                .apply(Meadow.identifier("block/milk"));
        VertexConsumer consumer = buffers.getBuffer(RenderType.entityCutout(InventoryMenu.BLOCK_ATLAS));
        PoseStack.Pose pose = poseStack.last();
        float u0 = sprite.getU(INNER_MIN);
        float u1 = sprite.getU(INNER_MAX);
        float v0 = sprite.getV(INNER_MIN);
        float v1 = sprite.getV(INNER_MAX);
        // One upward-facing quad over the inner square at the curd height.
        vertex(consumer, pose, INNER_MIN, height, INNER_MIN, u0, v0, color, light);
        vertex(consumer, pose, INNER_MIN, height, INNER_MAX, u0, v1, color, light);
        vertex(consumer, pose, INNER_MAX, height, INNER_MAX, u1, v1, color, light);
        vertex(consumer, pose, INNER_MAX, height, INNER_MIN, u1, v0, color, light);
    }

    /**
     * Only block items are drawn. The block's shape is fitted into a 0.5 × 0.5 footprint and 5/16
     * of height, and is never enlarged. A full cube gives min(1, 0.5, 0.3125) = 0.3125.
     */
    private static void renderCheese(PoseStack poseStack, MultiBufferSource buffers, int light, int overlay, ItemStack result) {
        if (!(result.getItem() instanceof BlockItem blockItem)) {
            return;
        }
        BlockState state = blockItem.getBlock().defaultBlockState();
        AABB bounds = state.getShape(EmptyBlockGetter.INSTANCE, BlockPos.ZERO).bounds();
        float scale = (float) Math.min(1.0, Math.min(
                0.5 / Math.max(bounds.getXsize(), bounds.getZsize()),
                0.3125 / bounds.getYsize()));

        poseStack.pushPose();
        poseStack.translate(0.5f, FLOOR / 16f, 0.5f);
        poseStack.scale(scale, scale, scale);
        // Centres the shape on the origin horizontally and puts its bottom at the origin, so the
        // earlier translate seats it on the form floor at the block centre.
        poseStack.translate(-(bounds.minX + bounds.maxX) / 2.0, -bounds.minY, -(bounds.minZ + bounds.maxZ) / 2.0);
        Minecraft.getInstance().getBlockRenderer().renderSingleBlock(state, poseStack, buffers, light, overlay);
        poseStack.popPose();
    }

    /**
     * Emits one vertex with a straight-up normal and no overlay.
     */
    private static void vertex(VertexConsumer consumer, PoseStack.Pose pose, float x, float y, float z, float u, float v, int color, int light) {
        consumer.addVertex(pose, x, y, z)
                .setColor(color)
                .setUv(u, v)
                .setOverlay(OverlayTexture.NO_OVERLAY)
                .setLight(light)
                .setNormal(pose, 0f, 1f, 0f);
    }

    /**
     * All three fields start at -1 to mean "never drawn"; render tests for negative values to snap
     * instead of easing.
     */
    private static final class Animation {
        private float lastTime = -1f;
        private float fill = -1f;
        private float crank = -1f;
    }
}
