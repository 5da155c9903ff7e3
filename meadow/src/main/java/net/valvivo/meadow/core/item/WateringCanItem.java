/*
 * Lets a held water container refill from water, act like bone meal on growable blocks and grow
 * plants in water, and be placed as a block. The stack's damage value counts spent uses. Refilling
 * from water resets it to 0, and each successful server-side use adds one, up to 5, through
 * damage. Use is refused once damage reaches the stack's maximum outside creative mode. A
 * right-click on a block tries useOnFertilizable first, then useOnGround on the space in front of
 * the clicked face. Sneaking skips both and places the block, which takes the damage as its DAMAGE
 * property.
 */
package net.valvivo.meadow.core.item;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_1959;
import net.minecraft.class_2222;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2256;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3486;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_5712;
import net.minecraft.class_5819;
import net.minecraft.class_6880;
import net.minecraft.class_6908;
import net.minecraft.class_7923;
import net.valvivo.meadow.core.block.WateringCanBlock;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class WateringCanItem extends class_1747 {
    public WateringCanItem(class_2248 block, class_1792.class_1793 settings) {
        super(block, settings);
    }

    @NotNull
    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 player, class_1268 hand) {
        class_1799 itemStack = player.method_5998(hand);
        if (itemStack.method_7919() == 0) {
            return class_1271.method_22430(itemStack);
        } else {
            class_3965 hitResult = method_7872(world, player, class_3959.class_242.field_1345);
            if (hitResult.method_17783() == class_239.class_240.field_1332) {
                class_2338 blockPos = hitResult.method_17777();
                if (!world.method_8505(player, blockPos)) {
                    return class_1271.method_22430(itemStack);
                } else if (world.method_8316(blockPos).method_15767(class_3486.field_15517)) {
                    world.method_43128(player, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14779, class_3419.field_15254, 1.0F, 1.0F);
                    world.method_33596(player, class_5712.field_28167, blockPos);
                    itemStack.method_7974(0);
                    return class_1271.method_29237(itemStack, world.method_8608());
                }
            }

            return class_1271.method_22430(itemStack);
        }
    }

    @Override
    @NotNull
    public class_1269 method_7884(class_1838 context) {
        class_1657 playerEntity = context.method_8036();
        // A null player or a sneaking one falls through to the inherited placement at the end.
        // Otherwise the can never places itself and passes when nothing is watered.
        if (playerEntity != null && !playerEntity.method_5715()) {
            class_1799 stack = context.method_8041();
            class_1937 world = context.method_8045();
            // Creative players skip this check, matching damage, which never spends uses in
            // creative.
            if (stack.method_7919() >= stack.method_7936() && !playerEntity.method_31549().field_7477) return class_1269.field_5811;

            class_2338 blockPos = context.method_8037();
            // groundPos is the space in front of the clicked face, where useOnGround looks for
            // water.
            class_2338 groundPos = blockPos.method_10093(context.method_8038());

            if (useOnFertilizable(stack, world, blockPos, playerEntity)) {
                // Effects are sent only from the server, but the client still returns a success
                // result.
                if (!world.field_9236) {
                    world.method_20290(1505, blockPos, 0);
                    spawnWaterParticles((class_3218) world, blockPos);
                }
                return class_1269.method_29236(world.field_9236);
            }

            class_2680 blockState = world.method_8320(blockPos);
            // Growth in the space in front is tried only when the clicked face is sturdy;
            // otherwise the click passes.
            boolean sturdyFace = blockState.method_26206(world, blockPos, context.method_8038());

            if (sturdyFace && useOnGround(stack, world, groundPos, context.method_8038(), playerEntity)) {
                if (!world.field_9236) {
                    world.method_20290(1505, groundPos, 0);
                    spawnWaterParticles((class_3218) world, groundPos);
                }
                return class_1269.method_29236(world.field_9236);
            }

            return class_1269.field_5811;
        }
        return super.method_7884(context);
    }

    /**
     * Grows a block that is a class_2256 and reports itself fertilizable. One use is spent on the
     * server even when the random method_9650 check declines growth this time. On the client
     * nothing changes, but true is still returned so the caller reports success on both sides.
     */
    public static boolean useOnFertilizable(class_1799 stack, class_1937 world, class_2338 pos, class_1657 player) {
        class_2680 blockState = world.method_8320(pos);
        if (blockState.method_26204() instanceof class_2256 fertilizable && fertilizable.method_9651(world, pos, blockState)) {
            if (world instanceof class_3218) {
                if (fertilizable.method_9650(world, world.field_9229, pos, blockState)) {
                    fertilizable.method_9652((class_3218) world, world.field_9229, pos, blockState);
                }
                damage(stack, player);
            }
            return true;
        }
        return false;
    }

    /**
     * Returns false without effect unless the target is water at fluid level 8. On the client it
     * returns true at once without placing anything; on the server it makes 128 placement
     * attempts, each from a random walk.
     */
    public static boolean useOnGround(class_1799 stack, class_1937 world, class_2338 blockPos, @Nullable class_2350 facing, class_1657 player) {
        class_2680 targetState = world.method_8320(blockPos);
        if (!targetState.method_27852(class_2246.field_10382) || world.method_8316(blockPos).method_15761() != 8) return false;
        if (!(world instanceof class_3218)) return true;
        class_5819 random = world.method_8409();
        // Attempt i walks i / 16 steps. Attempts 0-15 test blockPos itself, 16-31 take one step,
        // and 112-127 take seven. A step onto a full cube abandons the attempt through this label.
        attempts:

        for(int i = 0; i < 128; ++i) {
            class_2338 plantPos = blockPos;
            class_2680 decorationBlockState = class_2246.field_10376.method_9564();

            for(int j = 0; j < i / 16; ++j) {
                // Each step moves -1..1 on x and z. The y step is (a-1)*b/2 with a and b drawn
                // separately in 0..2, so it is -1 or +1 only when b is 2 and a is not 1; otherwise 0.
                plantPos = plantPos.method_10069(random.method_43048(3) - 1, (random.method_43048(3) - 1) * random.method_43048(3) / 2, random.method_43048(3) - 1);
                if (world.method_8320(plantPos).method_26234(world, plantPos)) continue attempts;
            }

            class_6880<class_1959> biome = world.method_23753(plantPos);
            if (biome.method_40220(class_6908.field_37380)) {
                // Only attempt 0, and only with a horizontal clicked face, picks a random member
                // of the field_15476 tag and turns any facing it has toward the clicked face.
                // Later attempts pick from field_15496 with a chance of 1 in 4. This holds only in
                // biomes of the class_6908 tag, and an empty tag keeps the current choice.
                if (i == 0 && facing != null && facing.method_10166().method_10179()) {
                    decorationBlockState = class_7923.field_41175.method_40266(class_3481.field_15476)
                            .flatMap(blocks -> blocks.method_40243(world.field_9229))
                            .map(blockEntry -> blockEntry.comp_349().method_9564())
                            .orElse(decorationBlockState);
                    if (decorationBlockState.method_28498(class_2222.field_9933)) {
                        decorationBlockState = decorationBlockState.method_11657(class_2222.field_9933, facing);
                    }
                } else if (random.method_43048(4) == 0) {
                    decorationBlockState = class_7923.field_41175.method_40266(class_3481.field_15496)
                            .flatMap(blocks -> blocks.method_40243(world.field_9229))
                            .map(blockEntry -> blockEntry.comp_349().method_9564())
                            .orElse(decorationBlockState);
                }
            }

            if (decorationBlockState.method_27851(class_3481.field_15476, state -> state.method_28498(class_2222.field_9933))) {
                int k = 0;

                // Retries at most 4 random horizontal facings until the state can survive at
                // plantPos.
                while (!decorationBlockState.method_26184(world, plantPos) && k < 4) {
                    decorationBlockState = decorationBlockState.method_11657(class_2222.field_9933, class_2350.class_2353.field_11062.method_10183(random));
                    ++k;
                }
            }

            // Placement goes only into water at level 8, so other blocks are never replaced. An
            // existing field_10376 block at the walk's end instead gets a 1 in 10 chance to grow.
            if (decorationBlockState.method_26184(world, plantPos)) {
                class_2680 currentState = world.method_8320(plantPos);
                if (currentState.method_27852(class_2246.field_10382) && world.method_8316(plantPos).method_15761() == 8) {
                    world.method_8652(plantPos, decorationBlockState, 3);
                } else if (currentState.method_27852(class_2246.field_10376) && random.method_43048(10) == 0) {
                    ((class_2256) class_2246.field_10376).method_9652((class_3218) world, random, plantPos, currentState);
                }
            }
        }
        // One use is spent per call, however many of the 128 attempts placed something, including
        // none.
        damage(stack, player);

        return true;
    }

    private static void spawnWaterParticles(class_3218 level, class_2338 pos) {
        // Effects centre on the top face of pos: x and z at the block middle, y one above its
        // base.
        double x = pos.method_10263() + 0.5, y = pos.method_10264() + 1.0, z = pos.method_10260() + 0.5;
        level.method_14199(class_2398.field_18306, x, y + 0.4, z, 12, 0.3, 0.15, 0.3, 0.0);
        level.method_14199(class_2398.field_11202, x, y, z, 16, 0.3, 0.05, 0.3, 0.1);
        // A null player sends the sound to every nearby listener, including the user.
        level.method_8396(null, pos, class_3417.field_14946, class_3419.field_15245, 0.3f, 1.6f);
    }

    /**
     * Damage rises only while it is below 5, so it stops there: 4 becomes 5, and 5 stays 5.
     */
    public static void damage(class_1799 stack, class_1657 entity) {
        if (entity.method_31549().field_7477) {
            return;
        }

        int damage = stack.method_7919();
        if (damage < 5) stack.method_7974(damage + 1);
    }

    @Nullable
    @Override
    protected class_2680 method_7707(class_1750 blockPlaceContext) {
        class_2680 state = super.method_7707(blockPlaceContext);
        if (state != null) state = state.method_11657(WateringCanBlock.DAMAGE, blockPlaceContext.method_8041().method_7919());
        return state;
    }
}
