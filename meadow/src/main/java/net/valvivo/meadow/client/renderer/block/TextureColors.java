/*
 * Turns items into opaque ARGB colours by averaging the visible pixels of each item model's
 * particle texture, caching one result per Item. of is the entry point: it returns a fallback
 * colour for empty stacks and otherwise computes and caches a sample. blend and mix build on of,
 * averaging several items' colours with weights. The sample step loads the sprite's PNG through
 * the resource manager and hands the image to average.
 */
package net.valvivo.meadow.client.renderer.block;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class TextureColors {
    /**
     * Fallback colour for empty stacks, missing or unreadable textures, and images with no opaque
     * pixel.
     */
    public static final int DEFAULT_COLOR = 0xFFF2C14E;

    /**
     * Keyed by Item, so stacks of one item share a colour whatever their components; the
     * concurrent map lets computeIfAbsent run from more than one thread.
     */
    private static final Map<Item, Integer> COLORS = new ConcurrentHashMap<>();

    private TextureColors() {
    }

    public static int of(ItemStack stack) {
        if (stack.isEmpty()) {
            return DEFAULT_COLOR;
        }
        // A fresh one-item stack is sampled, so the cached colour does not depend on the stack
        // passed in.
        return COLORS.computeIfAbsent(stack.getItem(), item -> sample(new ItemStack(item)));
    }

    /**
     * Each portion counts with weight 1 and the melting stack with meltWeight. Example: two red
     * portions (255,0,0) and a white melting stack at 0.5 give red (255+255+127.5)/2.5 = 255 and
     * green 127.5/2.5 = 51, so 0xFFFF3333.
     */
    public static int blend(List<ItemStack> portions, ItemStack melting, float meltWeight) {
        float r = 0.0f;
        float g = 0.0f;
        float b = 0.0f;
        float total = 0.0f;
        for (ItemStack portion : portions) {
            int color = of(portion);
            r += (color >> 16) & 0xFF;
            g += (color >> 8) & 0xFF;
            b += color & 0xFF;
            total += 1.0f;
        }
        if (!melting.isEmpty() && meltWeight > 0.0f) {
            int color = of(melting);
            r += ((color >> 16) & 0xFF) * meltWeight;
            g += ((color >> 8) & 0xFF) * meltWeight;
            b += (color & 0xFF) * meltWeight;
            total += meltWeight;
        }
        // Reached with no portions and no weighted melting stack; of then yields DEFAULT_COLOR for
        // an empty melting stack, or its own colour otherwise.
        if (total <= 0.0f) {
            return of(melting);
        }
        return 0xFF000000 | (Math.round(r / total) << 16) | (Math.round(g / total) << 8) | Math.round(b / total);
    }

    /**
     * Moves base toward the unweighted mean of the stacks' colours by weight. Example: black base,
     * one stack with red 200, weight 0.25 gives red 0 × 0.75 + 200 × 0.25 = 50.
     */
    public static int mix(int base, List<ItemStack> stacks, float weight) {
        // An empty list also keeps the division by count below from using zero.
        if (stacks.isEmpty() || weight <= 0.0f) {
            return base;
        }
        float r = 0.0f, g = 0.0f, b = 0.0f;
        for (ItemStack stack : stacks) {
            int color = of(stack);
            r += (color >> 16) & 0xFF;
            g += (color >> 8) & 0xFF;
            b += color & 0xFF;
        }
        int count = stacks.size();
        float keep = 1.0f - weight;
        int rr = Math.round(((base >> 16) & 0xFF) * keep + (r / count) * weight);
        int rg = Math.round(((base >> 8) & 0xFF) * keep + (g / count) * weight);
        int rb = Math.round((base & 0xFF) * keep + (b / count) * weight);
        return 0xFF000000 | (rr << 16) | (rg << 8) | rb;
    }

    private static int sample(ItemStack stack) {
        // The particle icon of the stack's model, fetched with no level or entity, stands in for
        // the item's texture.
        TextureAtlasSprite sprite = Minecraft.getInstance().getItemRenderer().getModel(stack, null, null, 0).getParticleIcon();
        ResourceLocation name = sprite.contents().name();
        // A sprite named ns:item/foo is read from ns:textures/item/foo.png.
        ResourceLocation file = ResourceLocation.fromNamespaceAndPath(name.getNamespace(), "textures/" + name.getPath() + ".png");
        Optional<Resource> resource = Minecraft.getInstance().getResourceManager().getResource(file);
        if (resource.isEmpty()) {
            return DEFAULT_COLOR;
        }
        // Both the stream and the native image are closed on every path; a read failure falls back
        // to DEFAULT_COLOR.
        try (InputStream stream = resource.get().open(); NativeImage image = NativeImage.read(stream)) {
            return average(image);
        } catch (IOException e) {
            return DEFAULT_COLOR;
        }
    }

    private static int average(NativeImage image) {
        long r = 0;
        long g = 0;
        long b = 0;
        int count = 0;
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                int abgr = image.getPixelRGBA(x, y);
                // Pixels with alpha below 128 are skipped so transparent background does not
                // darken the average.
                if ((abgr >>> 24) < 128) {
                    continue;
                }
                // Red is read from the low byte and blue from bits 16 to 23, then repacked below
                // with red in the high byte of the ARGB result.
                r += abgr & 0xFF;
                g += (abgr >> 8) & 0xFF;
                b += (abgr >> 16) & 0xFF;
                count++;
            }
        }
        if (count == 0) {
            return DEFAULT_COLOR;
        }
        // Integer division truncates here, unlike blend and mix, which round.
        return 0xFF000000 | ((int) (r / count) << 16) | ((int) (g / count) << 8) | (int) (b / count);
    }
}
