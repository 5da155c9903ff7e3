/*
 * Melts one cheese item at a time into at most CAPACITY portions, but only while the block is
 * heated and someone keeps stirring. insert puts a single item into melting, and stir refreshes a
 * short stir countdown. tick runs on both sides: the client only draws splashes, while the server
 * counts melt ticks and turns the item into portions when the duration is reached. setChanged is
 * overridden to send an update packet to tracking players on every call. This is how clients
 * receive portions, counters and stir state, which they use for visuals together with the stir and
 * shake times.
 */
package net.valvivo.meadow.core.block.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.valvivo.foundation.registry.FoundationParticles;
import net.valvivo.foundation.util.LibUtil;
import net.valvivo.meadow.core.block.FonduePotBlock;
import net.valvivo.meadow.core.registry.EntityTypeRegistry;
import net.valvivo.meadow.core.registry.SoundEventRegistry;
import net.valvivo.meadow.core.registry.TagRegistry;
import net.valvivo.meadow.platform.PlatformHelper;

import org.jetbrains.annotations.NotNull;

public class FonduePotBlockEntity extends BlockEntity {
    public static final int CAPACITY = 4;
    private static final int STIR_TICKS = 6;
    private static final int SYNC_INTERVAL = 5;
    private static final int STIR_SOUND_INTERVAL = 8;
    public static final int SHAKE_EVENT = 1;

    /**
     * Static, so one colour function serves every pot. splash forces full alpha whatever this
     * returns.
     */
    public static ToIntFunction<FonduePotBlockEntity> colorProvider = pot -> 0xFFF2C14E;

    private final List<ItemStack> portions = new ArrayList<>();
    private ItemStack melting = ItemStack.EMPTY;
    /**
     * Counts only ticks where an item is melting, the pot is heated and a stir is active. The
     * server resets it after completion.
     */
    private int meltTicks;
    /**
     * stir sets this to STIR_TICKS. Melting pauses once it reaches zero, so the player has to keep
     * stirring.
     */
    private int stirTicks;
    // Half of Long.MIN_VALUE, so differences with the game time cannot overflow
    private long lastStirTime = Long.MIN_VALUE / 2;
    private long lastStirSound = Long.MIN_VALUE / 2;
    private long lastShakeTime = Long.MIN_VALUE / 2;

    public FonduePotBlockEntity(BlockPos pos, BlockState state) {
        super(EntityTypeRegistry.FONDUE_POT_BLOCK_ENTITY.get(), pos, state);
    }

    /**
     * Example: one stir sets the countdown to 6. With heat and an item, each of the next 6 ticks
     * adds one melt tick. Without heat or an item the countdown still drains, but melting does not
     * advance.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, FonduePotBlockEntity pot) {
        if (pot.melting.isEmpty() || pot.stirTicks <= 0 || !FonduePotBlock.isHeated(level, pos)) {
            if (pot.stirTicks > 0) {
                pot.stirTicks--;
            }
            return;
        }

        pot.stirTicks--;
        pot.meltTicks++;

        // The client only spawns splashes on every 4th melt tick and never completes a melt. Its
        // counters are overwritten by the server's update packets.
        if (level.isClientSide()) {
            if (pot.meltTicks % 4 == 0) {
                pot.splash(level, 2);
            }
            return;
        }

        // A wheel yields CAPACITY single-count portions and a piece yields one. canAccept allows a
        // wheel only into an empty pot and a piece only below CAPACITY, so the total stays at most
        // 4 when callers check it first.
        if (pot.meltTicks >= pot.meltDuration()) {
            int amount = pot.meltingPortions();
            for (int i = 0; i < amount; i++) {
                pot.portions.add(pot.melting.copyWithCount(1));
            }
            pot.melting = ItemStack.EMPTY;
            pot.meltTicks = 0;
            pot.stirTicks = 0;
            level.playSound(null, pos, SoundEvents.EXPERIENCE_ORB_PICKUP, SoundSource.BLOCKS, 0.5F, 1.2F);
            if (level instanceof ServerLevel serverLevel) {
                serverLevel.sendParticles(FoundationParticles.SOUP_STEAM.get(),
                        pos.getX() + 0.5D, pos.getY() + 0.6D, pos.getZ() + 0.5D,
                        4, 0.12D, 0.02D, 0.12D, 0.02D);
            }
            pot.setChanged();
        } else if (pot.meltTicks % SYNC_INTERVAL == 0) {
            pot.setChanged();
        }
    }

    public static boolean isWheel(ItemStack stack) {
        return stack.is(TagRegistry.CHEESE_WHEELS);
    }

    public static boolean isPiece(ItemStack stack) {
        return stack.is(TagRegistry.CHEESE);
    }

    /**
     * Nothing is accepted while an item is melting. A wheel needs an empty pot, and any other item
     * must be in the CHEESE tag.
     */
    public boolean canAccept(ItemStack stack) {
        if (!this.melting.isEmpty()) {
            return false;
        }
        if (isWheel(stack)) {
            return this.portions.isEmpty();
        }
        return isPiece(stack) && this.portions.size() < CAPACITY;
    }

    /**
     * Does not call canAccept itself. Any item already melting is replaced and both counters
     * restart from zero.
     */
    public void insert(ItemStack stack) {
        this.melting = stack.copyWithCount(1);
        this.meltTicks = 0;
        this.stirTicks = 0;
        if (this.level instanceof ServerLevel serverLevel) {
            this.level.playSound(null, this.worldPosition, SoundEvents.SLIME_SQUISH_SMALL, SoundSource.BLOCKS,
                    0.5F, 1.3F + this.level.random.nextFloat() * 0.2F);
            serverLevel.sendParticles(new ItemParticleOption(ParticleTypes.ITEM, this.melting),
                    this.worldPosition.getX() + 0.5D, this.worldPosition.getY() + surfaceY(), this.worldPosition.getZ() + 0.5D,
                    4, 0.08D, 0.02D, 0.08D, 0.04D);
        }
        setChanged();
    }

    public void stir() {
        // started is true only when no stir was active. This keeps repeated stirring from sending
        // a packet on every click.
        boolean started = this.stirTicks <= 0;
        this.stirTicks = STIR_TICKS;
        if (this.level != null) {
            this.lastStirTime = this.level.getGameTime();
            if (this.level.isClientSide()) {
                if (hasContents()) {
                    splash(this.level, 1);
                }
            } else if (this.lastStirTime - this.lastStirSound >= STIR_SOUND_INTERVAL) {
                this.lastStirSound = this.lastStirTime;
                this.level.playSound(null, this.worldPosition, SoundEventRegistry.FONDUE_STIRRING.get(),
                        SoundSource.BLOCKS, 0.6F, 0.9F + this.level.random.nextFloat() * 0.2F);
            }
        }
        if (started) {
            setChanged();
        }
    }

    public boolean hasContents() {
        return !this.portions.isEmpty() || !this.melting.isEmpty();
    }

    public boolean isBeingStirred() {
        return this.stirTicks > 0;
    }

    public long getLastShakeTime() {
        return this.lastShakeTime;
    }

    /**
     * The shake event only records the current game time for visuals. It returns true to mark the
     * event as handled, and other ids go to the base class.
     */
    @Override
    public boolean triggerEvent(int id, int param) {
        if (id == SHAKE_EVENT) {
            if (this.level != null) {
                this.lastShakeTime = this.level.getGameTime();
            }
            return true;
        }
        return super.triggerEvent(id, param);
    }

    /**
     * Portions are removed last in, first out. An empty pot returns EMPTY and sends no update.
     */
    public ItemStack takePortion() {
        if (this.portions.isEmpty()) {
            return ItemStack.EMPTY;
        }
        ItemStack portion = this.portions.remove(this.portions.size() - 1);
        setChanged();
        return portion;
    }

    public void splash(Level level, int amount) {
        // Setting the top byte forces an opaque colour.
        int color = 0xFF000000 | colorProvider.applyAsInt(this);
        double y = this.worldPosition.getY() + surfaceY();
        for (int i = 0; i < amount; i++) {
            // Jitters x and z by up to ±0.15 around the block centre.
            double x = this.worldPosition.getX() + 0.5D + (level.random.nextDouble() - 0.5D) * 0.3D;
            double z = this.worldPosition.getZ() + 0.5D + (level.random.nextDouble() - 0.5D) * 0.3D;
            level.addParticle(ColorParticleOption.create(FoundationParticles.DYE_SPLASH.get(), color), x, y, z,
                    (level.random.nextDouble() - 0.5D) * 0.06D, 0.06D, (level.random.nextDouble() - 0.5D) * 0.06D);
            level.addParticle(ColorParticleOption.create(FoundationParticles.COLORED_SOUP_BUBBLE.get(), color), x, y, z,
                    0.0D, 0.0D, 0.0D);
        }
    }

    public double surfaceY() {
        // Counts a partly melted item as a fraction of its portions. Example: 2 stored portions
        // plus a wheel at half progress gives 2 + 0.5 * 4 = 4. The result from surfaceHeight is
        // then divided by 16.
        return FonduePotBlock.surfaceHeight(this.portions.size() + meltProgress(0.0F) * meltingPortions()) / 16.0D;
    }

    /**
     * Returns the live list. Edits made through it bypass setChanged.
     */
    public List<ItemStack> getPortions() {
        return this.portions;
    }

    public ItemStack getMelting() {
        return this.melting;
    }

    public int meltingPortions() {
        if (this.melting.isEmpty()) {
            return 0;
        }
        return isWheel(this.melting) ? CAPACITY : 1;
    }

    public int meltDuration() {
        return isWheel(this.melting) ? PlatformHelper.getFondueWheelMeltDuration() : PlatformHelper.getFonduePieceMeltDuration();
    }

    /**
     * partialTick is added only while stirring, so rendered progress does not creep between ticks
     * when melting is paused. The result is capped at 1.
     */
    public float meltProgress(float partialTick) {
        if (this.melting.isEmpty()) {
            return 0.0F;
        }
        float ticks = this.meltTicks + (isStirring() ? partialTick : 0.0F);
        return Math.min(1.0F, ticks / meltDuration());
    }

    public boolean isStirring() {
        return this.stirTicks > 0 && !this.melting.isEmpty();
    }

    public long getLastStirTime() {
        return this.lastStirTime;
    }

    /**
     * Only the unmelted item goes into this list; stored portions are not part of it.
     */
    public NonNullList<ItemStack> drops() {
        NonNullList<ItemStack> drops = NonNullList.create();
        if (!this.melting.isEmpty()) {
            drops.add(this.melting.copy());
        }
        return drops;
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.loadAdditional(tag, provider);
        this.portions.clear();
        // Entries that fail to parse are skipped, and loading stops once CAPACITY portions are
        // read.
        ListTag list = tag.getList("Portions", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size() && this.portions.size() < CAPACITY; i++) {
            ItemStack.parse(provider, list.getCompound(i)).ifPresent(this.portions::add);
        }
        this.melting = tag.contains("Melting")
                ? ItemStack.parse(provider, tag.getCompound("Melting")).orElse(ItemStack.EMPTY)
                : ItemStack.EMPTY;
        this.meltTicks = tag.getInt("MeltTicks");
        int syncedStir = tag.getInt("StirTicks");
        // When a client update reports an active stir, lastStirTime moves to at least the current
        // game time. Stirring by another player then still drives this client's stir visuals.
        if (syncedStir > 0 && this.level != null && this.level.isClientSide()) {
            this.lastStirTime = Math.max(this.lastStirTime, this.level.getGameTime());
        }
        this.stirTicks = syncedStir;
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider provider) {
        super.saveAdditional(tag, provider);
        ListTag list = new ListTag();
        for (ItemStack portion : this.portions) {
            list.add(portion.save(provider));
        }
        tag.put("Portions", list);
        // The Melting key is left out when nothing is melting, and loadAdditional reads a missing
        // key as EMPTY.
        if (!this.melting.isEmpty()) {
            tag.put("Melting", this.melting.save(provider));
        }
        tag.putInt("MeltTicks", this.meltTicks);
        tag.putInt("StirTicks", this.stirTicks);
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.Provider provider) {
        // The update tag is the full save, so clients receive portions, the melting item and both
        // counters.
        return saveWithoutMetadata(provider);
    }

    @Override
    public void setChanged() {
        if (this.level instanceof ServerLevel serverLevel) {
            Packet<ClientGamePacketListener> packet = getUpdatePacket();
            for (ServerPlayer player : LibUtil.tracking(serverLevel, getBlockPos())) {
                player.connection.send(packet);
            }
        }
        super.setChanged();
    }
}
