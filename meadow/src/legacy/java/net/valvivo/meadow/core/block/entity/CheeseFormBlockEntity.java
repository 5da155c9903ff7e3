package net.valvivo.meadow.core.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.valvivo.foundation.util.LibUtil;
import net.valvivo.meadow.core.recipes.CheeseFormRecipe;
import net.valvivo.meadow.core.registry.EntityTypeRegistry;
import net.valvivo.meadow.core.registry.RecipeRegistry;
import net.valvivo.meadow.platform.PlatformHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * State of a cheese form. Milk buckets and one rennet go in, the crank is wound
 * down to close the press, the cheese presses for a configured time, and winding
 * the crank back up releases the result: the recipe output per bucket of milk.
 */
public class CheeseFormBlockEntity extends BlockEntity {
    /// Maximum number of milk buckets in the form.
    public static final int MAX_MILK = 4;
    /// Crank steps from fully open to fully closed.
    public static final int CRANK_TICKS = 40;
    /// Crank ticks bought per crank action.
    private static final int CRANK_HOLD_TICKS = 6;
    /**
     * One click and one sync every 5 crank steps: 8 per full wind of 40.
     */
    private static final int CRANK_SOUND_INTERVAL = 5;
    /// Interval for syncing while pressing. Server-only.
    private static final int SYNC_INTERVAL = 20;

    /**
     * One bucket as a template; milkCount says how many buckets it stands for.
     */
    private ItemStack milk = ItemStack.EMPTY;
    private int milkCount;
    private ItemStack rennet = ItemStack.EMPTY;
    /**
     * Template with count 1; resultCount holds the real number of items.
     */
    private ItemStack result = ItemStack.EMPTY;
    private int resultCount;
    /// 0..CRANK_TICKS; fully wound = pressed.
    private int crank;
    /**
     * Ticks of crank motion left, one step per tick. Each crank() refills it to CRANK_HOLD_TICKS,
     * so a held input keeps it turning.
     */
    private int crankTicks;
    /**
     * Counts up from 0 once fully wound and stops at the configured duration. It returns to 0 in
     * finish.
     */
    private int pressTicks;

    public CheeseFormBlockEntity(BlockPos pos, BlockState state) {
        super(EntityTypeRegistry.CHEESE_FORM_BLOCK_ENTITY.get(), pos, state);
    }

    /**
     * Runs on both sides. The client moves crank and press timer between syncs for animation;
     * sounds, resets and finish happen on the server.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, CheeseFormBlockEntity blockEntity) {
        // A wound crank with nothing to press is reset.
        if (!level.isClientSide() && blockEntity.crank > 0
                && blockEntity.pressTicks == 0 && (blockEntity.milkCount == 0 || blockEntity.rennet.isEmpty())) {
            blockEntity.crank = 0;
            blockEntity.crankTicks = 0;
            blockEntity.setChanged();
        }
        if (blockEntity.crankTicks > 0) {
            blockEntity.crankTicks--;
            blockEntity.turn(level, pos);
        }
        // Stops counting once ready, so pressTicks does not grow while the crank winds back up.
        if (blockEntity.isPressed() && !blockEntity.isReady()) {
            // Pressing advances once the crank is fully wound.
            blockEntity.pressTicks++;
            if (!level.isClientSide()) {
                // Syncs at once on turning ready, before that only every SYNC_INTERVAL ticks.
                if (blockEntity.isReady()) {
                    level.playSound(null, pos, SoundEvents.SLIME_SQUISH_SMALL, SoundSource.BLOCKS, 0.6f, 0.8f);
                    blockEntity.setChanged();
                } else if (blockEntity.pressTicks % SYNC_INTERVAL == 0) {
                    blockEntity.setChanged();
                }
            }
        }
    }

    /**
     * Moves the crank one step: down while closing, back up once the cheese is
     * ready. Reaching the top again releases the result.
     */
    private void turn(Level level, BlockPos pos) {
        // A ready press opens; anything else closes.
        boolean opening = isReady();
        // Closing needs milk and rennet.
        if (!opening && (milkCount == 0 || rennet.isEmpty())) {
            crankTicks = 0;
            return;
        }
        int before = crank;
        crank = Math.max(0, Math.min(CRANK_TICKS, crank + (opening ? -1 : 1)));
        if (crank == before) {
            // At an end stop: stop the pending crank motion.
            crankTicks = 0;
            return;
        }
        // The client only moves the crank.
        if (level.isClientSide()) {
            return;
        }
        if (crank % CRANK_SOUND_INTERVAL == 0) {
            level.playSound(null, pos, SoundEvents.WOODEN_BUTTON_CLICK_ON, SoundSource.BLOCKS, 0.3f, 0.6f + level.random.nextFloat() * 0.2f);
        }
        // Fully closed: isPressed now holds and pressing starts next tick.
        if (crank == CRANK_TICKS) {
            level.playSound(null, pos, SoundEvents.WOOD_PLACE, SoundSource.BLOCKS, 0.8f, 0.7f);
            setChanged();
        } else if (opening && crank == 0) {
            // Back at the top after pressing: the ingredients become the result.
            finish(level);
        } else if (crank % CRANK_SOUND_INTERVAL == 0) {
            setChanged();
        }
    }

    private void finish(Level level) {
        // The recipe is looked up again from the stored milk and rennet.
        CheeseFormRecipe recipe = recipeFor(level, milk, rennet);
        // Without a matching recipe the result is empty.
        result = recipe == null ? ItemStack.EMPTY : recipe.getResultItem(level.registryAccess()).copy();
        // Output per bucket times buckets: 2 per bucket with 3 buckets gives 6. Milk and rennet
        // are used up even with no matching recipe.
        resultCount = result.getCount() * milkCount;
        result.setCount(1);
        milk = ItemStack.EMPTY;
        milkCount = 0;
        rennet = ItemStack.EMPTY;
        pressTicks = 0;
        crank = 0;
        crankTicks = 0;
        level.playSound(null, worldPosition, SoundEvents.ITEM_FRAME_REMOVE_ITEM, SoundSource.BLOCKS, 0.8f, 0.8f);
        setChanged();
    }

    public boolean crank() {
        if (!canCrank()) {
            return false;
        }
        boolean startedCrankAnimation = crankTicks <= 0;
        // Refilled, not added, so repeated calls never buy more than 6 ticks of motion.
        crankTicks = CRANK_HOLD_TICKS;
        if (startedCrankAnimation) {
            // Sync only when the crank starts moving.
            setChanged();
        }
        return true;
    }

    /// Only a ready press can be opened, and only a filled one closed.
    public boolean canCrank() {
        // A pending result must be taken before the crank moves again.
        if (!result.isEmpty()) {
            return false;
        }
        if (isReady()) {
            // A ready press can be wound up until the crank is back at 0.
            return crank > 0;
        }
        // Otherwise it can only close. A fully wound crank blocks cranking during pressing.
        return crank < CRANK_TICKS && milkCount > 0 && !rennet.isEmpty();
    }

    public boolean canAddMilk(Level level, ItemStack bucket) {
        // isSameItem ignores components, so the new bucket need only be the same item as the milk
        // inside.
        if (!isOpen() || milkCount >= MAX_MILK || !(milk.isEmpty() || ItemStack.isSameItem(milk, bucket))) {
            return false;
        }
        // The milk needs a recipe, and one that accepts the rennet already inside.
        return recipeFor(level, bucket, rennet) != null;
    }

    /**
     * Accepts a rennet only if some recipe uses it together with the milk
     * already in the form.
     */
    public boolean canAddRennet(Level level, ItemStack coagulant) {
        if (!isOpen() || !rennet.isEmpty()) {
            return false;
        }
        for (RecipeHolder<CheeseFormRecipe> holder : level.getRecipeManager().getAllRecipesFor(RecipeRegistry.CHEESE.get())) {
            CheeseFormRecipe recipe = holder.value();
            if (recipe.ingredient().test(coagulant) && (milk.isEmpty() || recipe.bucket().test(milk))) {
                return true;
            }
        }
        return false;
    }

    /**
     * No checks here; callers check canAddMilk first. The first bucket becomes the template.
     */
    public void addMilk(ItemStack bucket) {
        if (milk.isEmpty()) {
            milk = bucket.copyWithCount(1);
        }
        milkCount++;
        setChanged();
    }

    /**
     * Replaces any rennet inside; callers check canAddRennet first.
     */
    public void addRennet(ItemStack rennet) {
        this.rennet = rennet.copyWithCount(1);
        setChanged();
    }

    /// Hands out the pending results, one item per stack.
    public NonNullList<ItemStack> takeResult() {
        // Empty when nothing is pending; a count of 6 gives six stacks of one.
        NonNullList<ItemStack> taken = NonNullList.create();
        for (int i = 0; i < resultCount; i++) {
            taken.add(result.copyWithCount(1));
        }
        result = ItemStack.EMPTY;
        resultCount = 0;
        setChanged();
        return taken;
    }

    /**
     * The matching recipe for this bucket, and for the rennet unless it is empty, whose bucket
     * ingredient has the fewest choices, so the most specific recipe wins.
     */
    @Nullable
    public static CheeseFormRecipe recipeFor(Level level, ItemStack bucket, ItemStack rennet) {
        if (bucket.isEmpty()) {
            return null;
        }
        CheeseFormRecipe best = null;
        int bestChoices = Integer.MAX_VALUE;
        for (RecipeHolder<CheeseFormRecipe> holder : level.getRecipeManager().getAllRecipesFor(RecipeRegistry.CHEESE.get())) {
            CheeseFormRecipe recipe = holder.value();
            int choices = recipe.bucket().getItems().length;
            // Strict comparison: on a tie the first match in iteration order stays. A recipe
            // listing one bucket beats one listing three.
            if (recipe.bucket().test(bucket) && (rennet.isEmpty() || recipe.ingredient().test(rennet)) && choices < bestChoices) {
                best = recipe;
                bestChoices = choices;
            }
        }
        return best;
    }

    public boolean isOpen() {
        // Ingredients go in only while the crank is up, nothing presses and no result waits.
        return crank == 0 && pressTicks == 0 && result.isEmpty();
    }

    /// Fully wound, or pressing already under way.
    public boolean isPressed() {
        // pressTicks > 0 keeps it pressed while the crank winds back up.
        return crank >= CRANK_TICKS || pressTicks > 0;
    }

    /// The press time comes from the config.
    public boolean isReady() {
        // The duration is read on every call, so a config change affects presses under way.
        return pressTicks >= PlatformHelper.getCheesePressDuration();
    }

    public boolean isCranking() {
        return crankTicks > 0;
    }

    /// Crank position from 0 to 1, interpolated between ticks while moving.
    public float crankProgress(float partialTicks) {
        // While moving, the partial tick is added in the direction of motion. Closing at crank 20
        // with partial 0.5 gives 20.5 / 40 ≈ 0.51.
        float animated = crankTicks > 0 ? (isReady() ? -partialTicks : partialTicks) : 0.0f;
        return Math.max(0.0f, Math.min(1.0f, (crank + animated) / CRANK_TICKS));
    }

    /// Pressing progress from 0 to 1 over the configured press time.
    public float pressProgress() {
        return Math.min(1.0f, pressTicks / (float) PlatformHelper.getCheesePressDuration());
    }

    public ItemStack getMilk() {
        return milk;
    }

    public int getMilkCount() {
        return milkCount;
    }

    public ItemStack getRennet() {
        return rennet;
    }

    public ItemStack getResult() {
        return result;
    }

    public int getResultCount() {
        return resultCount;
    }

    /**
     * Everything held by the form — pending results, the rennet and the milk —
     * one item per stack.
     */
    public NonNullList<ItemStack> drops() {
        NonNullList<ItemStack> drops = NonNullList.create();
        for (int i = 0; i < resultCount; i++) {
            drops.add(result.copyWithCount(1));
        }
        if (!rennet.isEmpty()) {
            drops.add(rennet.copy());
        }
        for (int i = 0; i < milkCount; i++) {
            drops.add(milk.copyWithCount(1));
        }
        return drops;
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registryLookup) {
        super.loadAdditional(tag, registryLookup);
        milk = tag.contains("Milk") ? ItemStack.parse(registryLookup, tag.getCompound("Milk")).orElse(ItemStack.EMPTY) : ItemStack.EMPTY;
        rennet = tag.contains("Rennet") ? ItemStack.parse(registryLookup, tag.getCompound("Rennet")).orElse(ItemStack.EMPTY) : ItemStack.EMPTY;
        result = tag.contains("Result") ? ItemStack.parse(registryLookup, tag.getCompound("Result")).orElse(ItemStack.EMPTY) : ItemStack.EMPTY;
        // Counts are zeroed when their template item is missing, so no count exists without an
        // item.
        milkCount = milk.isEmpty() ? 0 : tag.getInt("MilkCount");
        resultCount = result.isEmpty() ? 0 : tag.getInt("ResultCount");
        crank = tag.getInt("Crank");
        crankTicks = tag.getInt("CrankTicks");
        pressTicks = tag.getInt("PressTicks");
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registryLookup) {
        super.saveAdditional(tag, registryLookup);
        if (!milk.isEmpty()) {
            tag.put("Milk", milk.save(registryLookup));
        }
        if (!rennet.isEmpty()) {
            tag.put("Rennet", rennet.save(registryLookup));
        }
        if (!result.isEmpty()) {
            tag.put("Result", result.save(registryLookup));
        }
        tag.putInt("MilkCount", milkCount);
        tag.putInt("ResultCount", resultCount);
        tag.putInt("Crank", crank);
        tag.putInt("CrankTicks", crankTicks);
        tag.putInt("PressTicks", pressTicks);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.Provider registryLookup) {
        return this.saveWithoutMetadata(registryLookup);
    }

    @Override
    public void setChanged() {
        // Every call sends a full update packet to each tracking player, so call it only when
        // synced state changes.
        if (this.level instanceof ServerLevel serverLevel) {
            Packet<ClientGamePacketListener> packet = this.getUpdatePacket();
            for (ServerPlayer player : LibUtil.tracking(serverLevel, this.getBlockPos())) {
                player.connection.send(packet);
            }
        }
        super.setChanged();
    }
}
