/*
 * Draws a cooking pot block entity: an optional swinging pot model when it sits in a cooking
 * frame, a tinted liquid surface with a fading foam layer, and its ingredients and result floating
 * on top. The render method reads the pot's state each frame and advances a per-pot Animation
 * record kept in a weak map, so smoothing survives between frames without storing anything on the
 * block entity. When animations are disabled every animated value snaps to its target or to zero.
 * All geometry is pushed inside one pose-stack level that the render method pops at its end.
 */
package net.valvivo.meadow.client.renderer.block;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.class_1058;
import net.minecraft.class_1163;
import net.minecraft.class_1723;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_1937;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5614;
import net.minecraft.class_7833;
import net.minecraft.class_811;
import net.minecraft.class_827;
import net.valvivo.meadow.client.ExtraModels;
import net.valvivo.meadow.core.block.CookingFrameBlock;
import net.valvivo.meadow.core.block.entity.CookingCauldronBlockEntity;
import net.valvivo.meadow.core.registry.ObjectRegistry;
import net.valvivo.meadow.platform.PlatformHelper;

public class CookingPotRenderer implements class_827<CookingCauldronBlockEntity> {
    private static final float PIVOT_Y = 30f / 16f;
    private static final int FOAM_COLOR = 0xe6f4f1e8;

    /**
     * Keyed weakly, so a pot's animation record is dropped once nothing else holds that block
     * entity.
     */
    private static final Map<CookingCauldronBlockEntity, Animation> ANIMATIONS = new WeakHashMap<>();

    /**
     * Per-pot smoothing state; negative lastTime and surface mark a record that has not rendered
     * yet.
     */
    private static final class Animation {
        private float lastTime = -1F;
        private float surface = -1F;
        private float foam;
        private float swirl;
    }

    public CookingPotRenderer(class_5614.class_5615 context) {
    }

    /**
     * Builds the liquid colour, starting from the biome tint with alpha forced opaque or from the
     * pot's own colour. It then mixes in the ingredient colours, weighted 0 when idle and 0.15 +
     * 0.45 × progress while cooking; at progress 0.5 that is 0.375.
     */
    public static int color(CookingCauldronBlockEntity pot) {
        class_1937 level = pot.method_10997();
        int base = pot.isLiquidBiomeTint() && level != null ? 0xff000000 | class_1163.method_4961(level, pot.method_11016()) : pot.getLiquidColor();
        return TextureColors.mix(base, pot.getIngredients(), pot.isCooking() ? 0.15F + 0.45F * pot.cookProgress() : 0F);
    }

    @Override
    public void method_3569(CookingCauldronBlockEntity pot, float partialTick, class_4587 poseStack, class_4597 buffers, int light, int overlay) {
        class_1937 level = pot.method_10997();
        if (level == null) {
            return;
        }
        boolean frame = pot.method_11010().method_27852(ObjectRegistry.COOKING_FRAME.get());
        // Frame pots use a narrower liquid area: inner 0.3125 gives outer 0.6875, against 0.25 and
        // 0.75 otherwise.
        float inner = frame ? 5f / 16f : 0.25f;
        float outer = 1f - inner;

        Animation animation = ANIMATIONS.computeIfAbsent(pot, key -> new Animation());
        float time = level.method_8510() + partialTick;
        // Elapsed ticks since the last frame, held between 0 and 5 so a long pause does not jump
        // the animation; the first frame uses 0.
        float delta = animation.lastTime < 0F ? 0F : class_3532.method_15363(time - animation.lastTime, 0F, 5F);
        animation.lastTime = time;
        boolean animated = PlatformHelper.animationsEnabled();

        float targetSurface = (float) pot.surfaceY();
        // Eases the drawn surface toward the pot's level by 0.2 × delta per frame, with the factor
        // capped at 1, and snaps on first use or when animations are off.
        animation.surface = animation.surface < 0 || !animated ? targetSurface : class_3532.method_16439(Math.min(1F, delta * 0.2F), animation.surface, targetSurface);
        // Liquid is still drawn after it is removed while the eased surface remains more than
        // 0.002 above the target, so draining stays visible.
        boolean hasLiquid = pot.getLiquid() != null || animation.surface > targetSurface + 0.002f;
        // Foam fades in at 0.08 per tick, about 12.5 ticks to full, and fades out at 0.2 per tick,
        // 5 ticks.
        animation.foam = !animated ? (pot.hasFoam() ? 1f : 0f) : class_3532.method_15363(animation.foam + (pot.hasFoam() ? 0.08f : -0.2f) * delta, 0f, 1f);
        if (animated && pot.isCooking()) {
            animation.swirl += delta * 0.03F;
        }
        float sinceSkim = time - pot.getLastSkim();
        // A skim starts a decaying wave for 12 ticks. At 6 ticks it is sin(7.2) × 0.5 × 0.01.
        float ripple = animated && sinceSkim >= 0F && sinceSkim < 12F ? class_3532.method_15374(sinceSkim * 1.2F) * (1F - sinceSkim / 12F) * 0.01F : 0F;
        float boil = animated && pot.isCooking() ? class_3532.method_15374(time * 0.5F) * 0.004F : 0F;
        float surface = animation.surface + ripple + boil;

        poseStack.method_22903();

        if (frame) {
            // Swing amplitude in degrees rises from unheated to heated to cooking. A recent skim
            // adds a larger swing that decays over 40 ticks.
            float amplitude = pot.isHeated() ? (pot.isCooking() ? 2.2f : 1.2f) : 0.6f;
            float swing = animated ? class_3532.method_15374(time * 0.09f) * amplitude : 0F;
            if (animated && sinceSkim >= 0F && sinceSkim < 40F) {
                swing += class_3532.method_15374(sinceSkim * 0.35f) * 6.0f * (1F - sinceSkim / 40F);
            }
            class_2350 facing = pot.method_11010().method_11654(CookingFrameBlock.FACING);
            // Turns into the facing, tilts by the swing about the pivot 30/16 blocks up, then
            // turns back, so the swing axis follows the frame's facing.
            poseStack.method_46416(0.5f, PIVOT_Y, 0.5f);
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(-facingRotation(facing)));
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(swing));
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(facingRotation(facing)));
            poseStack.method_46416(-0.5f, -PIVOT_Y, -0.5f);

            // Nested level, so the pot-model orientation does not affect the liquid and items
            // drawn afterwards.
            poseStack.method_22903();
            poseStack.method_46416(0.5f, 0f, 0.5f);
            poseStack.method_22907(class_7833.field_40716.rotationDegrees(-facingRotation(facing)));
            poseStack.method_46416(-0.5f, 0f, -0.5f);
            class_310.method_1551().method_1541().method_3350().method_3367(
                    poseStack.method_23760(),
                    buffers.getBuffer(class_1921.method_23581()),
                    pot.method_11010(),
                    ExtraModels.get(ExtraModels.COOKING_FRAME_POT),
                    1f, 1f, 1f, light, overlay);
            poseStack.method_22909();
        }

        if (hasLiquid) {
            class_1058 sprite = class_310.method_1551().method_1549(class_1723.field_21668).apply(pot.getLiquidTexture());
            // Keeps the mixed RGB but replaces its alpha with 0xe0.
            quad(buffers.getBuffer(class_1921.method_23580(class_1723.field_21668)), poseStack.method_23760(), sprite, inner, outer, surface, color(pot) & 0x00ffffff | 0xe0000000, light);
            if (animation.foam > 0.01f) {
                // Thinner foam shrinks inward: at foam 0.5 the inset is inner + 0.06. It sits
                // 0.004 above the liquid, with alpha foam × 230.
                float inset = inner + (1F - animation.foam) * 0.12F;
                quad(buffers.getBuffer(class_1921.method_23580(class_1723.field_21668)), poseStack.method_23760(), sprite, inset, 1F - inset, surface + 0.004f, (FOAM_COLOR & 0x00ffffff) | ((int) (animation.foam * 230f) << 24), light);
            }
        }

        class_2371<class_1799> ingredients = pot.getIngredients();
        float itemY = hasLiquid ? surface : (float) pot.surfaceY() + 0.01f;
        // Ring radius is a quarter of the liquid width: 0.09375 in a frame, 0.125 otherwise.
        float radius = (outer - inner) * 0.25f;
        for (int i = 0; i < ingredients.size(); i++) {
            // Spreads the ingredients evenly around the ring, for example 2π/3 apart for three,
            // and rotates them all by the shared swirl. A single ingredient is centred instead.
            float angle = animation.swirl + i * 6.2831855f / Math.max(1, ingredients.size());
            float bob = animated && hasLiquid ? class_3532.method_15374(time * 0.15f + i * 1.7f) * 0.006f : 0F;
            float x = ingredients.size() == 1 ? 0.5f : 0.5f + class_3532.method_15362(angle) * radius;
            float z = ingredients.size() == 1 ? 0.5f : 0.5f + class_3532.method_15374(angle) * radius;
            renderItem(poseStack, buffers, light, level, pot, ingredients.get(i), x, itemY + bob, z, angle + i, frame ? 0.16f : 0.24f, i);
        }
        class_1799 result = pot.getResult();
        if (!result.method_7960()) {
            float bob = animated && hasLiquid ? class_3532.method_15374(time * 0.1f) * 0.008f : 0F;
            // The result sits 0.02 above the ingredients at the centre and spins slowly with time.
            renderItem(poseStack, buffers, light, level, pot, result, 0.5f, itemY + 0.02f + bob, 0.5f, animated ? time * 0.01f : 0F, frame ? 0.2f : 0.3f, 7);
        }

        poseStack.method_22909();
    }

    /**
     * The three listed directions give 90, 180 and 270 degrees; every other value gives 0.
     */
    private static float facingRotation(class_2350 facing) {
        return switch (facing) {
            case field_11034 -> 90f;
            case field_11035 -> 180f;
            case field_11039 -> 270f;
            default -> 0f;
        };
    }

    /**
     * Lays the item flat by tilting it 90 degrees after the yaw and scales it. The block
     * position's long value, truncated to int, is added to the seed so each slot renders a stable
     * variant.
     */
    private static void renderItem(class_4587 poseStack, class_4597 buffers, int light, class_1937 level, CookingCauldronBlockEntity pot, class_1799 stack, float x, float y, float z, float yaw, float scale, int seed) {
        poseStack.method_22903();
        poseStack.method_46416(x, y + 0.01f, z);
        poseStack.method_22907(class_7833.field_40716.rotation(yaw));
        poseStack.method_22907(class_7833.field_40714.rotationDegrees(90f));
        poseStack.method_22905(scale, scale, scale);
        class_310.method_1551().method_1480().method_23178(stack, class_811.field_4319, light, class_4608.field_21444, poseStack, buffers, level, (int) pot.method_11016().method_10063() + seed);
        poseStack.method_22909();
    }

    /**
     * Samples UVs at the same fractions as the positions, so the quad shows the matching part of
     * the sprite. The vertices run min–min, min–max, max–max, max–min.
     */
    private static void quad(class_4588 consumer, class_4587.class_4665 pose, class_1058 sprite, float min, float max, float y, int color, int light) {
        float u0 = sprite.method_4580(min);
        float u1 = sprite.method_4580(max);
        float v0 = sprite.method_4570(min);
        float v1 = sprite.method_4570(max);
        vertex(consumer, pose, min, y, min, u0, v0, color, light);
        vertex(consumer, pose, min, y, max, u0, v1, color, light);
        vertex(consumer, pose, max, y, max, u1, v1, color, light);
        vertex(consumer, pose, max, y, min, u1, v0, color, light);
    }

    /**
     * Each vertex gets the default overlay and an upward normal, suited to a flat horizontal
     * surface.
     */
    private static void vertex(class_4588 consumer, class_4587.class_4665 pose, float x, float y, float z, float u, float v, int color, int light) {
        consumer.method_56824(pose, x, y, z)
                .method_39415(color)
                .method_22913(u, v)
                .method_22922(class_4608.field_21444)
                .method_60803(light)
                .method_60831(pose, 0F, 1F, 0F);
    }
}
