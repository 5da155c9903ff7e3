/*
 * Runs a cooking cauldron with four ingredient slots, one result slot, a tracked liquid and a cook
 * timer. The server tick re-resolves the recipe when the inventory changes. It then advances
 * progress only while the pot is heated, holds enough liquid and has room for the result. Foam
 * appears at random intervals and halves the cooking speed until a player skims it through
 * interact. finish consumes a batch, drains the liquid, fills the result slot and records the
 * container needed to serve it. State changes go through changed or sync, which mark the entity
 * for saving and push the full save tag to tracking players.
 */
package net.valvivo.meadow.core.block.entity;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.valvivo.foundation.registry.FoundationParticles;
import net.valvivo.foundation.util.ImplementedInventory;
import net.valvivo.foundation.util.LibUtil;
import net.valvivo.meadow.core.cooking.CookingLiquid;
import net.valvivo.meadow.core.cooking.CookingLiquids;
import net.valvivo.meadow.core.recipes.CookingCauldronRecipe;
import net.valvivo.meadow.core.registry.EntityTypeRegistry;
import net.valvivo.meadow.core.registry.ObjectRegistry;
import net.valvivo.meadow.core.registry.RecipeRegistry;
import net.valvivo.meadow.core.registry.TagRegistry;
import net.valvivo.meadow.platform.PlatformHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CookingCauldronBlockEntity extends BlockEntity implements ImplementedInventory {
    /**
     * Also the liquid capacity: a fill is refused once it would push liquidAmount past 4, and
     * surfaceY divides by it.
     */
    public static final int INGREDIENT_SLOTS = 4;
    public static final int RESULT_SLOT = 4;
    public static final int MAX_STACK = 64;

    /**
     * Hoppers below can only pull the result; every other face feeds the ingredient slots.
     */
    private static final int[] SLOTS_FOR_DOWN = {RESULT_SLOT};
    private static final int[] SLOTS_FOR_REST = {0, 1, 2, 3};
    /**
     * With nextInt's exclusive bound, nextFoam yields 100 to 199 ticks between foam events.
     */
    private static final int FOAM_MIN_TICKS = 5 * 20;
    private static final int FOAM_MAX_TICKS = 10 * 20;
    private static final int SYNC_INTERVAL = 10;

    /**
     * Slots 0 to 3 hold ingredients and slot 4 holds the result.
     */
    private final NonNullList<ItemStack> inventory = NonNullList.withSize(5, ItemStack.EMPTY);
    /**
     * Null means the pot holds no liquid; drainLiquid resets it to null when the amount hits zero.
     */
    @Nullable
    private ResourceLocation liquid;
    private int liquidAmount;
    /**
     * Opaque ARGB default, also restored on load when the tag has no colour.
     */
    private int liquidColor = 0xFF3F76E4;
    private boolean liquidBiomeTint;
    private ResourceLocation liquidTexture = CookingLiquid.DEFAULT_TEXTURE;
    /**
     * Item a player must hold to take one serving at a time; when empty, the result is taken whole
     * by an empty hand or through the bottom face.
     */
    private ItemStack resultContainer = ItemStack.EMPTY;

    /**
     * cookTotal of 0 means idle. Progress gains 2 per tick, or 1 under foam, so a 10 second recipe
     * gets cookTotal 400 and finishes in 200 foam-free ticks.
     */
    private int cookProgress;
    private int cookTotal;
    private boolean foam;
    private int foamTimer;
    private long foamSince;
    /**
     * Far in the past, and halved so that a game time minus it still fits in a long.
     */
    private long lastSkim = Long.MIN_VALUE / 2;
    /**
     * Starts true so the first tick or getRecipe call resolves a recipe.
     */
    private boolean recipeDirty = true;
    @Nullable
    private CookingCauldronRecipe recipe;

    public CookingCauldronBlockEntity(BlockPos pos, BlockState state) {
        super(EntityTypeRegistry.COOKING_CAULDRON.get(), pos, state);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, CookingCauldronBlockEntity pot) {
        if (level.isClientSide()) {
            return;
        }

        // Resolution runs only after an inventory or liquid change. The reference comparison
        // resets progress when a different recipe object matches, so partial cooking never carries
        // over.
        if (pot.recipeDirty) {
            CookingCauldronRecipe found = pot.findRecipe(level);

            if (found != pot.recipe) {
                pot.cookProgress = 0;
                pot.cookTotal = 0;
                pot.foam = false;
            }

            pot.recipe = found;
            pot.recipeDirty = false;
        }

        CookingCauldronRecipe recipe = pot.recipe;
        // All four conditions are rechecked every tick, so removing heat or liquid stops the cook
        // at once.
        boolean cooking = recipe != null && pot.isHeated() && pot.hasLiquidFor(recipe) && pot.resultFits(recipe);

        if (!cooking) {
            // Resets and syncs only when there is state to clear, so an idle pot sends no packets.
            if (pot.cookTotal != 0 || pot.foam) {
                pot.cookProgress = 0;
                pot.cookTotal = 0;
                pot.foam = false;
                pot.sync();
            }

            return;
        }

        if (pot.cookTotal == 0) {
            // The max keeps cookTotal nonzero for a zero duration recipe (0 gives 2), so cookTotal
            // == 0 still means idle.
            pot.cookTotal = Math.max(1, recipe.getCraftingDuration() * 20) * 2;
            pot.foamTimer = nextFoam(level);
            pot.sync();
        }

        // Foam halves the cooking speed until it is skimmed off
        pot.cookProgress += pot.foam ? 1 : 2;

        // The countdown runs only while no foam is present; skim restarts it.
        if (!pot.foam && --pot.foamTimer <= 0) {
            pot.foam = true;
            pot.foamSince = level.getGameTime();
            level.playSound(null, pos, SoundEvents.BUBBLE_COLUMN_UPWARDS_INSIDE, SoundSource.BLOCKS, 0.7F, 0.9F);
            pot.sync();
        }

        if (pot.cookProgress >= pot.cookTotal) {
            pot.finish(level, recipe);
        } else if (level.getGameTime() % SYNC_INTERVAL == 0) {
            pot.sync();
        }
    }

    private static int nextFoam(Level level) {
        return FOAM_MIN_TICKS + level.random.nextInt(FOAM_MAX_TICKS - FOAM_MIN_TICKS);
    }

    private void finish(Level level, CookingCauldronRecipe recipe) {
        // subList is a view, so recipe.consume edits the real inventory.
        List<ItemStack> slots = inventory.subList(0, INGREDIENT_SLOTS);
        ItemStack result = recipe.getResultItem();
        ItemStack current = inventory.get(RESULT_SLOT);
        int space = result.getMaxStackSize() - current.getCount();
        // Batch is capped by what the ingredients allow and by room in the result slot, with at
        // least 1. Example: result count 1, 60 already in a 64 stack, maxBatch 8 gives space 4 and
        // batch 4.
        int batch = Math.max(1, Math.min(recipe.maxBatch(slots), space / Math.max(1, result.getCount())));
        NonNullList<ItemStack> remainders = NonNullList.create();

        // Remainders are gathered before consume, which can empty the slots. Each slot holding
        // such an item yields batch remainders.
        for (ItemStack stack : slots) {
            if (!stack.isEmpty() && stack.getItem().hasCraftingRemainingItem()) {
                remainders.add(new ItemStack(stack.getItem().getCraftingRemainingItem(), batch));
            }
        }

        recipe.consume(slots, batch);
        result.setCount(result.getCount() * batch);
        recipe.getLiquid().ifPresent(requirement -> drainLiquid(requirement.amount()));

        if (current.isEmpty()) {
            inventory.set(RESULT_SLOT, result);
        } else {
            current.grow(result.getCount());
        }

        // Only the container's item type matters later: interact and resultFits compare it with
        // isSameItem.
        resultContainer = recipe.getContainer().copyWithCount(1);

        for (ItemStack remainder : remainders) {
            // Splits into legal stack sizes, so 20 items with a max of 16 pop out as 16 and then
            // 4.
            while (!remainder.isEmpty()) {
                popOut(level, remainder.split(remainder.getMaxStackSize()));
            }
        }

        cookProgress = 0;
        cookTotal = 0;
        foam = false;
        // Marks the recipe for re-resolution, so leftover ingredients can start another batch on
        // the next tick.
        recipeDirty = true;

        level.playSound(null, worldPosition, SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.BLOCKS, 0.5F, 1.2F);

        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(FoundationParticles.SOUP_STEAM.get(),
                    worldPosition.getX() + 0.5,
                    worldPosition.getY() + surfaceY(),
                    worldPosition.getZ() + 0.5,
                    4,
                    0.12, 0.02, 0.12,
                    0.02);
        }

        sync();
    }

    /**
     * Checks run in priority order: skim foam, serve into the container, take the whole result,
     * sneak-take an ingredient, pour liquid, insert an ingredient. The client only returns the
     * matching result; the server does the mutation.
     */
    public ItemInteractionResult interact(Level level, Player player, InteractionHand hand, ItemStack stack) {
        // An empty hand or a bowl skims foam before anything else, even when a result is waiting.
        if (foam && (stack.isEmpty() || stack.is(Items.BOWL))) {
            if (!level.isClientSide()) {
                skim(level);
            }

            return ItemInteractionResult.sidedSuccess(level.isClientSide());
        }

        ItemStack result = inventory.get(RESULT_SLOT);

        if (!result.isEmpty()) {
            // Each click consumes one container and hands out one result item.
            if (!resultContainer.isEmpty() && ItemStack.isSameItem(stack, resultContainer)) {
                if (!level.isClientSide()) {
                    stack.consume(1, player);
                    give(player, result.split(1));
                    afterTake(level);
                }

                return ItemInteractionResult.sidedSuccess(level.isClientSide());
            }

            // Sneaking with an empty hand skips this branch and falls through to ingredient
            // removal.
            if (resultContainer.isEmpty() && stack.isEmpty() && !player.isShiftKeyDown()) {
                if (!level.isClientSide()) {
                    give(player, result.copy());
                    // Leaves an empty stack in the slot; afterTake swaps it for ItemStack.EMPTY.
                    result.setCount(0);
                    afterTake(level);
                }

                return ItemInteractionResult.sidedSuccess(level.isClientSide());
            }
        }

        if (stack.isEmpty() && player.isShiftKeyDown()) {
            // Walks from the highest index down and removes only the first non-empty slot it
            // finds.
            for (int i = INGREDIENT_SLOTS - 1; i >= 0; i--) {
                if (!inventory.get(i).isEmpty()) {
                    if (!level.isClientSide()) {
                        give(player, inventory.get(i).copy());
                        inventory.set(i, ItemStack.EMPTY);
                        level.playSound(null, worldPosition, SoundEvents.ITEM_PICKUP, SoundSource.BLOCKS, 0.4F, 1.0F);
                        changed();
                    }

                    return ItemInteractionResult.sidedSuccess(level.isClientSide());
                }
            }

            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        if (stack.isEmpty()) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        Optional<Map.Entry<ResourceLocation, CookingLiquid.Fill>> fill = CookingLiquids.findFill(stack);

        if (fill.isPresent()) {
            ResourceLocation id = fill.get().getKey();
            CookingLiquid.Fill entry = fill.get().getValue();

            // Accepts only an empty pot or the same liquid, within the capacity of 4: 3 plus 1
            // fits, but 1 plus 4 is refused.
            if ((liquid == null || liquid.equals(id)) && liquidAmount + entry.amount() <= INGREDIENT_SLOTS) {
                if (!level.isClientSide()) {
                    CookingLiquid definition = CookingLiquids.get(id);
                    liquid = id;
                    liquidAmount += entry.amount();

                    // An unknown liquid id keeps the previous colour, tint and texture.
                    if (definition != null) {
                        liquidColor = definition.color();
                        liquidBiomeTint = definition.biomeTint();
                        liquidTexture = definition.texture();
                    }

                    ItemStack remainder = entry.remainderStack();
                    stack.consume(1, player);

                    if (!remainder.isEmpty()) {
                        give(player, remainder);
                    }

                    // A fill of the full capacity plays the bucket sound; smaller fills play the
                    // bottle sound.
                    level.playSound(null, worldPosition,
                            entry.amount() >= INGREDIENT_SLOTS ? SoundEvents.BUCKET_EMPTY : SoundEvents.BOTTLE_EMPTY,
                            SoundSource.BLOCKS, 0.8F, 1.0F);
                    changed();
                }

                return ItemInteractionResult.sidedSuccess(level.isClientSide());
            }
        }

        // A refused fill falls through here, so an item that is also an ingredient gets inserted
        // instead.
        if (isIngredient(level, stack)) {
            int amount = player.isShiftKeyDown() ? stack.getCount() : 1;
            int inserted = insert(stack, amount);

            if (inserted > 0) {
                if (!level.isClientSide()) {
                    // Creative players keep their stack.
                    if (!player.getAbilities().instabuild) {
                        stack.shrink(inserted);
                    }

                    level.playSound(null, worldPosition,
                            liquid != null ? SoundEvents.GENERIC_SPLASH : SoundEvents.ITEM_PICKUP,
                            SoundSource.BLOCKS, 0.4F, 1.3F + level.random.nextFloat() * 0.2F);

                    if (level instanceof ServerLevel serverLevel && liquid != null) {
                        serverLevel.sendParticles(ParticleTypes.SPLASH,
                                worldPosition.getX() + 0.5,
                                worldPosition.getY() + surfaceY(),
                                worldPosition.getZ() + 0.5,
                                6, 0.1, 0.02, 0.1, 0.05);
                    }

                    changed();
                }

                return ItemInteractionResult.sidedSuccess(level.isClientSide());
            }
        }

        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    private void skim(Level level) {
        foam = false;
        // Skimming adds a share of cookTotal from the platform setting but stops at cookTotal - 1,
        // so the dish itself finishes on a later tick. Example: cookTotal 400, progress 100, bonus
        // 0.25 gives 200.
        cookProgress = Math.min(cookTotal - 1, cookProgress + Math.round(cookTotal * PlatformHelper.getCookingPotSkimBonus()));
        foamTimer = nextFoam(level);
        lastSkim = level.getGameTime();
        level.playSound(null, worldPosition, SoundEvents.BUCKET_FILL, SoundSource.BLOCKS, 0.5F, 1.4F);

        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.SPLASH,
                    worldPosition.getX() + 0.5,
                    worldPosition.getY() + surfaceY(),
                    worldPosition.getZ() + 0.5,
                    8, 0.12, 0.02, 0.12, 0.05);
        }

        sync();
    }

    /**
     * Runs after any take from the result slot through interact.
     */
    private void afterTake(Level level) {
        // Once the result runs out, the container requirement is dropped so another recipe's
        // output can fill the slot.
        if (inventory.get(RESULT_SLOT).isEmpty()) {
            inventory.set(RESULT_SLOT, ItemStack.EMPTY);
            resultContainer = ItemStack.EMPTY;
        }

        level.playSound(null, worldPosition, SoundEvents.ITEM_PICKUP, SoundSource.BLOCKS, 0.5F, 1.0F);
        recipeDirty = true;
        sync();
    }

    /**
     * Returns how many items went into a single slot; the caller shrinks the held stack by that
     * count.
     */
    private int insert(ItemStack stack, int amount) {
        for (int i = 0; i < INGREDIENT_SLOTS; i++) {
            ItemStack slot = inventory.get(i);

            // An item already present only tops up its own slot. If that slot is full, 0 is
            // returned rather than opening a second slot, so each item type occupies at most one
            // slot. Example: 60 held and 10 offered moves 4.
            if (!slot.isEmpty() && ItemStack.isSameItemSameComponents(slot, stack)) {
                int moved = Math.min(amount, MAX_STACK - slot.getCount());

                if (moved > 0) {
                    slot.grow(moved);
                    return moved;
                }

                return 0;
            }
        }

        for (int i = 0; i < INGREDIENT_SLOTS; i++) {
            if (inventory.get(i).isEmpty()) {
                // Otherwise the lowest empty slot takes up to 64.
                int moved = Math.min(amount, MAX_STACK);
                inventory.set(i, stack.copyWithCount(moved));
                return moved;
            }
        }

        return 0;
    }

    private void drainLiquid(int amount) {
        // Clamps at zero. Clearing the id lets a different liquid be poured in, while the visual
        // fields stay as they were.
        liquidAmount = Math.max(0, liquidAmount - amount);

        if (liquidAmount == 0) {
            liquid = null;
        }
    }

    private void give(Player player, ItemStack stack) {
        // Whatever the inventory could not take is dropped at the player.
        if (!player.getInventory().add(stack)) {
            player.drop(stack, false);
        }
    }

    private void popOut(Level level, ItemStack stack) {
        ItemEntity entity = new ItemEntity(level, worldPosition.getX() + 0.5, worldPosition.getY() + 0.8, worldPosition.getZ() + 0.5, stack);
        // Small random sideways drift plus a fixed upward push.
        entity.setDeltaMovement(level.random.nextGaussian() * 0.05, 0.25, level.random.nextGaussian() * 0.05);
        level.addFreshEntity(entity);
    }

    /**
     * Scans every cooking recipe on each call; a stack passes if any ingredient of any recipe
     * accepts it.
     */
    public static boolean isIngredient(Level level, ItemStack stack) {
        for (RecipeHolder<CookingCauldronRecipe> holder : level.getRecipeManager().getAllRecipesFor(RecipeRegistry.COOKING.get())) {
            for (var ingredient : holder.value().getIngredients()) {
                if (ingredient.test(stack)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Nullable
    private CookingCauldronRecipe findRecipe(Level level) {
        CookingCauldronRecipe best = null;

        for (RecipeHolder<CookingCauldronRecipe> holder : level.getRecipeManager().getAllRecipesFor(RecipeRegistry.COOKING.get())) {
            CookingCauldronRecipe candidate = holder.value();

            // Prefer the most specific matching recipe
            if (candidate.matches(inventory.subList(0, INGREDIENT_SLOTS)) && (best == null || candidate.getIngredients().size() > best.getIngredients().size())) {
                best = candidate;
            }
        }

        return best;
    }

    /**
     * Recipes with no liquid requirement always pass; a null liquid never equals the required id.
     */
    public boolean hasLiquidFor(CookingCauldronRecipe recipe) {
        return recipe.getLiquid()
                .map(requirement -> requirement.id().equals(liquid) && liquidAmount >= requirement.amount())
                .orElse(true);
    }

    /**
     * An empty slot always fits. Otherwise the new result must match item, components and
     * container, and one more result must stay within the max stack size.
     */
    private boolean resultFits(CookingCauldronRecipe recipe) {
        ItemStack current = inventory.get(RESULT_SLOT);

        if (current.isEmpty()) {
            return true;
        }

        ItemStack result = recipe.getResultItem();
        return ItemStack.isSameItemSameComponents(current, result)
                && ItemStack.isSameItem(resultContainer, recipe.getContainer())
                && current.getCount() + result.getCount() <= current.getMaxStackSize();
    }

    /**
     * A cooking frame counts as its own heat source; otherwise the block below must carry the
     * cooking tag.
     */
    public boolean isHeated() {
        if (level == null) {
            return false;
        }

        if (getBlockState().is(ObjectRegistry.COOKING_FRAME.get())) {
            return true;
        }

        return level.getBlockState(worldPosition.below()).is(TagRegistry.ALLOWS_COOKING);
    }

    public boolean isCooking() {
        return cookTotal > 0;
    }

    public boolean isPotEmpty() {
        return liquid == null && inventory.stream().allMatch(ItemStack::isEmpty);
    }

    public float cookProgress() {
        // Clamped to 0 through 1 and 0 while idle, so callers can use it directly as a fraction.
        return cookTotal <= 0 ? 0F : Math.min(1F, (float) cookProgress / cookTotal);
    }

    public boolean hasFoam() {
        return foam;
    }

    public long getFoamSince() {
        return foamSince;
    }

    public long getLastSkim() {
        return lastSkim;
    }

    /**
     * Returns the live slot stacks, not copies, skipping empty slots.
     */
    public NonNullList<ItemStack> getIngredients() {
        NonNullList<ItemStack> list = NonNullList.create();

        for (int i = 0; i < INGREDIENT_SLOTS; i++) {
            if (!inventory.get(i).isEmpty()) {
                list.add(inventory.get(i));
            }
        }

        return list;
    }

    public ItemStack getResult() {
        return inventory.get(RESULT_SLOT);
    }

    public ItemStack getResultContainer() {
        return resultContainer;
    }

    @Nullable
    public ResourceLocation getLiquid() {
        return liquid;
    }

    public int getLiquidAmount() {
        return liquidAmount;
    }

    public int getLiquidColor() {
        return liquidColor;
    }

    public boolean isLiquidBiomeTint() {
        return liquidBiomeTint;
    }

    public ResourceLocation getLiquidTexture() {
        return liquidTexture;
    }

    @Nullable
    public CookingCauldronRecipe getRecipe() {
        // The client never ticks recipes, so it resolves lazily here after a sync packet's load
        // marks the recipe dirty.
        if (recipeDirty && level != null && level.isClientSide()) {
            recipe = findRecipe(level);
            recipeDirty = false;
        }

        return recipe;
    }

    /**
     * Height in block units. A plain pot runs from 1/16 empty to 8/16 full, so 2 units give
     * 4.5/16. A frame runs from 11.05/16 to 17.55/16.
     */
    public double surfaceY() {
        return getBlockState().is(ObjectRegistry.COOKING_FRAME.get())
                ? (11.05D + 6.5D * liquidAmount / INGREDIENT_SLOTS) / 16D
                : (1D + 7D * liquidAmount / INGREDIENT_SLOTS) / 16D;
    }

    /**
     * Copies every non-empty slot, result included; the liquid and the container requirement
     * produce no drops.
     */
    public NonNullList<ItemStack> drops() {
        NonNullList<ItemStack> drops = NonNullList.create();

        for (ItemStack stack : inventory) {
            if (!stack.isEmpty()) {
                drops.add(stack.copy());
            }
        }

        return drops;
    }

    /**
     * Used for inventory and liquid changes, which can change the matching recipe; sync alone is
     * enough for timer and foam changes.
     */
    private void changed() {
        recipeDirty = true;
        sync();
    }

    private void sync() {
        // Marks the chunk for saving, then sends the full update tag to the players
        // LibUtil.tracking returns.
        setChanged();

        if (level instanceof ServerLevel serverLevel) {
            Packet<ClientGamePacketListener> packet = getUpdatePacket();

            for (ServerPlayer player : LibUtil.tracking(serverLevel, worldPosition)) {
                player.connection.send(packet);
            }
        }
    }

    @Override
    public NonNullList<ItemStack> getItems() {
        return inventory;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        inventory.set(slot, stack);

        // Clearing the result slot also drops the container requirement, matching afterTake.
        if (slot == RESULT_SLOT && stack.isEmpty()) {
            resultContainer = ItemStack.EMPTY;
        }

        changed();
    }

    @Override
    public @NotNull ItemStack removeItem(int slot, int count) {
        ItemStack removed = ContainerHelper.removeItem(inventory, slot, count);

        if (!removed.isEmpty()) {
            // The container is dropped only once the last result item has been removed.
            if (slot == RESULT_SLOT && inventory.get(RESULT_SLOT).isEmpty()) {
                resultContainer = ItemStack.EMPTY;
            }

            changed();
        }

        return removed;
    }

    @Override
    public int getMaxStackSize() {
        return MAX_STACK;
    }

    @Override
    public int @NotNull [] getSlotsForFace(Direction side) {
        return side == Direction.DOWN ? SLOTS_FOR_DOWN : SLOTS_FOR_REST;
    }

    @Override
    public boolean canPlaceItemThroughFace(int slot, ItemStack stack, @Nullable Direction side) {
        // Only ingredient slots accept automated input. An empty slot is refused if another slot
        // already holds the same item, and a filled slot only takes more of its own item,
        // mirroring insert's one-slot-per-item rule.
        if (slot < INGREDIENT_SLOTS && level != null && isIngredient(level, stack)) {
            ItemStack current = inventory.get(slot);

            if (current.isEmpty()) {
                for (int i = 0; i < INGREDIENT_SLOTS; i++) {
                    if (i != slot && ItemStack.isSameItemSameComponents(inventory.get(i), stack)) {
                        return false;
                    }
                }

                return true;
            }

            return ItemStack.isSameItemSameComponents(current, stack);
        }

        return false;
    }

    @Override
    public boolean canTakeItemThroughFace(int slot, ItemStack stack, Direction side) {
        // Automation can pull the result only when no container is needed to serve it.
        return slot == RESULT_SLOT && resultContainer.isEmpty();
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // Any item fits an ingredient slot here; the ingredient check happens in
        // canPlaceItemThroughFace.
        return slot < INGREDIENT_SLOTS;
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);

        // saveAllItems omits empty slots, so slots are cleared first; otherwise a slot emptied on
        // the server would keep its old stack after a sync.
        for (int i = 0; i < inventory.size(); i++) {
            inventory.set(i, ItemStack.EMPTY);
        }

        ContainerHelper.loadAllItems(tag, inventory, provider);
        // A missing or unparsable id leaves the pot without liquid.
        liquid = tag.contains("Liquid") ? ResourceLocation.tryParse(tag.getString("Liquid")) : null;
        liquidAmount = tag.getInt("LiquidAmount");
        liquidColor = tag.contains("LiquidColor") ? tag.getInt("LiquidColor") : 0xFF3F76E4;
        liquidBiomeTint = tag.getBoolean("LiquidBiomeTint");
        ResourceLocation texture = tag.contains("LiquidTexture")
                ? ResourceLocation.tryParse(tag.getString("LiquidTexture"))
                : null;
        liquidTexture = texture != null ? texture : CookingLiquid.DEFAULT_TEXTURE;
        resultContainer = tag.contains("ResultContainer")
                ? ItemStack.parseOptional(provider, tag.getCompound("ResultContainer"))
                : ItemStack.EMPTY;

        cookProgress = tag.getInt("CookProgress");
        cookTotal = tag.getInt("CookTotal");
        foam = tag.getBoolean("Foam");
        foamTimer = tag.getInt("FoamTimer");
        foamSince = tag.getLong("FoamSince");
        lastSkim = tag.contains("LastSkim") ? tag.getLong("LastSkim") : Long.MIN_VALUE / 2;
        // Forces the cached recipe to be resolved again after loading, on the server tick or
        // through getRecipe on the client.
        recipeDirty = true;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        ContainerHelper.saveAllItems(tag, inventory, provider);

        // A null liquid is simply left out, which load reads back as null.
        if (liquid != null) {
            tag.putString("Liquid", liquid.toString());
        }

        tag.putInt("LiquidAmount", liquidAmount);
        tag.putInt("LiquidColor", liquidColor);
        tag.putBoolean("LiquidBiomeTint", liquidBiomeTint);
        tag.putString("LiquidTexture", liquidTexture.toString());

        if (!resultContainer.isEmpty()) {
            tag.put("ResultContainer", resultContainer.save(provider));
        }

        tag.putInt("CookProgress", cookProgress);
        tag.putInt("CookTotal", cookTotal);
        tag.putBoolean("Foam", foam);
        tag.putInt("FoamTimer", foamTimer);
        tag.putLong("FoamSince", foamSince);
        tag.putLong("LastSkim", lastSkim);
    }

    public AABB getRenderBoundingBox() {
        // Extends the render box one block up so contents drawn above the cauldron are not culled.
        return new AABB(worldPosition).expandTowards(0.0, 1.0, 0.0);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.Provider provider) {
        // Clients receive the same fields as the save, so loadAdditional handles both disk loads
        // and sync packets.
        return saveWithoutMetadata(provider);
    }
}
