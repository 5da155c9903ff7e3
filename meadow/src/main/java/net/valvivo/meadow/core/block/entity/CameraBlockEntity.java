package net.valvivo.meadow.core.block.entity;

import dev.architectury.networking.NetworkManager;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.saveddata.maps.MapId;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.valvivo.foundation.util.LibUtil;
import net.valvivo.meadow.core.block.CameraBlock;
import net.valvivo.meadow.core.network.packet.PhotoRequestPacket;
import net.valvivo.meadow.core.registry.EntityTypeRegistry;
import net.valvivo.meadow.core.registry.ObjectRegistry;
import net.valvivo.meadow.core.registry.SoundEventRegistry;
import net.valvivo.meadow.platform.PlatformHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

/**
 * Carries the camera's state: loaded <b>paper</b> (no sheet, no photo) and the
 * self-timer. The server holds no pixels, so firing the shutter asks a nearby
 * player's client to capture the scene; the returned colors become a locked map
 * printed as a photo item in front of the lens.
 */
public class CameraBlockEntity extends BlockEntity {
    /// Edge length of a printed photo, in pixels.
    public static final int PHOTO_SIZE = 128;

    /// Ticks to wait for a photo; an unanswered request gives its paper back.
    private static final int PHOTO_TIMEOUT = 200;
    /**
     * Radius in blocks around the block's center for choosing a photographer. It is compared
     * squared, so 32 gives 1024.
     */
    private static final double PHOTOGRAPHER_RANGE = 32.0;
    /// The self-timer's signal: a small red light above the lens while counting.
    private static final DustParticleOptions TIMER_LIGHT = new DustParticleOptions(new Vector3f(1.0f, 0.1f, 0.1f), 0.6f);

    /**
     * Loaded sheets, kept at or below the configured maximum. One is taken per photo request and
     * returned if the request times out.
     */
    private int paper;
    /// Ticks left on the self-timer; 0 = inactive.
    private int timer;
    /**
     * Who started the self-timer. The shot it fires prefers this player as photographer, and it is
     * saved with the timer.
     */
    @Nullable
    private UUID timerOwner;
    /// The player the last request went to — cleared when the photo arrives
    /// or the request times out.
    @Nullable
    private UUID photographer;
    /// Game time of the request, used for the timeout.
    private long requestedAt;

    public CameraBlockEntity(BlockPos pos, BlockState state) {
        super(EntityTypeRegistry.CAMERA_BLOCK_ENTITY.get(), pos, state);
    }

    /**
     * Runs on both sides. The client counts down its synced timer only to pace the light. Sounds,
     * the shot and the request timeout are server-only.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, CameraBlockEntity entity) {
        if (entity.timer > 0) {
            entity.timer--;
            if (level.isClientSide()) {
                // The timer light: one particle every half second while counting.
                if (entity.timer % 10 == 0) {
                    Vec3 lens = CameraBlock.lens(pos, state.getValue(CameraBlock.FACING));
                    level.addParticle(TIMER_LIGHT, lens.x, lens.y + 0.2, lens.z, 0.0, 0.0, 0.0);
                }
            } else if (level instanceof ServerLevel serverLevel) {
                // The last second ticks faster and higher.
                boolean lastSeconds = entity.timer < 20;
                // No beep on the tick the shutter fires. From 60: beeps at 40 and 20, then at 15,
                // 10 and 5 at the higher pitch.
                if (entity.timer % (lastSeconds ? 5 : 20) == 0 && entity.timer > 0) {
                    level.playSound(null, pos, SoundEvents.NOTE_BLOCK_HAT.value(),
                            SoundSource.BLOCKS, 0.7f, lastSeconds ? 1.6f : 1.2f);
                }
                if (entity.timer == 0) {
                    entity.setChanged();
                    entity.shoot(serverLevel, entity.timerOwner);
                    // Cleared after the shot so a later shot does not reuse it.
                    entity.timerOwner = null;
                }
            }
        }
        // Unanswered once more than PHOTO_TIMEOUT ticks of game time have passed. Clearing the
        // photographer makes acceptPhoto reject any late reply.
        if (!level.isClientSide() && entity.photographer != null && level.getGameTime() - entity.requestedAt > PHOTO_TIMEOUT) {
            entity.photographer = null;
            // The unused sheet goes back.
            entity.paper = Math.min(PlatformHelper.getCameraMaxPaper(), entity.paper + 1);
            entity.setChanged();
        }
    }

    /// Starts or cancels the self-timer. It can only start while the camera
    /// isn't powered.
    public void toggleTimer(Player player) {
        // Nothing to do before the block entity has a level.
        if (level == null) return;
        // A second toggle while counting cancels the timer, with a low note.
        if (timer > 0) {
            timer = 0;
            timerOwner = null;
            level.playSound(null, worldPosition, SoundEvents.NOTE_BLOCK_BASS.value(),
                    SoundSource.BLOCKS, 0.7f, 0.8f);
        } else if (!getBlockState().getValue(CameraBlock.POWERED)) {
            // The length is read from the config once, at start.
            timer = PlatformHelper.getCameraTimerDuration();
            timerOwner = player.getUUID();
            level.playSound(null, worldPosition, SoundEvents.NOTE_BLOCK_HAT.value(),
                    SoundSource.BLOCKS, 0.7f, 1.2f);
        }
        // Syncs the timer so tracking clients start or stop the light.
        setChanged();
    }

    /// Fires the shutter and, paper permitting, asks the shooter's client to
    /// photograph the frame in front of the lens.
    public void shoot(ServerLevel level, @Nullable UUID shooter) {
        BlockState state = getBlockState();
        // A powered camera is cooling down and does nothing. This includes a self-timer that runs
        // out during the cooldown.
        if (state.getValue(CameraBlock.POWERED)) return;

        Direction facing = state.getValue(CameraBlock.FACING);
        level.playSound(null, worldPosition, SoundEventRegistry.CLICK_CAMERA.get(), SoundSource.BLOCKS, 1.0f, 1.0f);
        // Power the block; the scheduled tick ends the cooldown.
        level.setBlock(worldPosition, state.setValue(CameraBlock.POWERED, true), Block.UPDATE_ALL);
        level.updateNeighborsAt(worldPosition, state.getBlock());
        // The block's scheduled tick ends the cooldown after the configured number of ticks.
        level.scheduleTick(worldPosition, state.getBlock(), PlatformHelper.getCameraCooldown());
        level.gameEvent(null, net.minecraft.world.level.gameevent.GameEvent.BLOCK_ACTIVATE, worldPosition);
        // Flash, if enabled in the config.
        boolean flash = PlatformHelper.enableCameraFlash();
        // The block event's parameter tells clients whether to flash.
        level.blockEvent(worldPosition, state.getBlock(), 1, flash ? 1 : 0);
        if (flash) dazzle(level, facing);

        // Only one request is in flight at a time, so shots while waiting click and flash but use
        // no paper. With nobody in range the paper is kept.
        if (paper > 0 && photographer == null) {
            ServerPlayer chosen = photographer(level, shooter);
            if (chosen != null) {
                // The sheet is taken when asking, not when the photo arrives.
                paper--;
                photographer = chosen.getUUID();
                requestedAt = level.getGameTime();
                NetworkManager.sendToPlayer(chosen, new PhotoRequestPacket(worldPosition));
            }
        }
        setChanged();
    }

    /**
     * Prefers the shooter if in range of the block's center. A null or distant shooter falls back
     * to the nearest non-spectator. Returns null when nobody is in range.
     */
    private @Nullable ServerPlayer photographer(ServerLevel level, @Nullable UUID shooter) {
        Vec3 center = worldPosition.getCenter();
        if (shooter != null && level.getPlayerByUUID(shooter) instanceof ServerPlayer player
                && player.distanceToSqr(center) <= PHOTOGRAPHER_RANGE * PHOTOGRAPHER_RANGE) {
            return player;
        }
        // Otherwise fall back to the nearest non-spectator in range.
        Player nearest = level.getNearestPlayer(center.x, center.y, center.z, PHOTOGRAPHER_RANGE, p -> !p.isSpectator());
        return nearest instanceof ServerPlayer player ? player : null;
    }

    /**
     * Affects only living hostile mobs within range, in front of the lens and in clear sight.
     */
    private void dazzle(ServerLevel level, Direction facing) {
        int range = PlatformHelper.getCameraFlashRange();
        int duration = PlatformHelper.getCameraFlashDuration();
        Vec3 lens = CameraBlock.lens(worldPosition, facing);
        Vec3 forward = new Vec3(facing.getStepX(), 0.0, facing.getStepZ());
        // This box is a cube around the lens; the distance check below trims it to a sphere.
        for (Mob mob : level.getEntitiesOfClass(Mob.class, new AABB(lens, lens).inflate(range),
                candidate -> candidate instanceof Enemy && candidate.isAlive())) {
            Vec3 eye = mob.getEyePosition();
            Vec3 toMob = eye.subtract(lens);
            if (toMob.lengthSqr() > range * range) continue;
            // forward is a horizontal unit vector, so a dot of 0.5 is a 60-degree cone. A mob
            // straight above the lens gives 0 and is skipped.
            if (toMob.normalize().dot(forward) < 0.5) continue; // out of the lens' cone
            // Any block collider between lens and eyes blocks the flash; fluids do not.
            if (level.clip(new ClipContext(lens, eye, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, mob)).getType() != HitResult.Type.MISS) {
                continue; // line of sight blocked
            }
            // Blind, slow and weaken the mob and make it drop its target.
            mob.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, duration, 0, false, false, true));
            // Amplifiers count from 0: Slowness IV and Weakness II. These effects show an icon but
            // no particles.
            mob.addEffect(new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, duration, 3, false, false, true));
            mob.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, duration, 1, false, false, true));
            // Glowing lasts at most 60 ticks and shows no icon.
            mob.addEffect(new MobEffectInstance(MobEffects.GLOWING, Math.min(duration, 60), 0, false, false, false));
            mob.setTarget(null);
            mob.getNavigation().stop();
            mob.getLookControl().setLookAt(lens);
            if (mob instanceof Creeper creeper) {
                creeper.setSwellDir(-1); // let it fizzle, not detonate
            }
        }
    }

    /// The client answered the request: the colors become a locked map and the
    /// photo is thrown out in front of the lens.
    public void acceptPhoto(ServerPlayer sender, byte[] colors) {
        // Only the player the pending request went to may answer, with exactly 128 × 128 = 16384
        // color bytes. Anything else is dropped and the paper is left alone.
        if (!(level instanceof ServerLevel serverLevel) || photographer == null
                || !photographer.equals(sender.getUUID()) || colors.length != PHOTO_SIZE * PHOTO_SIZE) {
            return;
        }
        // Cleared first so a repeated reply cannot print twice, and the timeout no longer returns
        // the sheet.
        photographer = null;

        // Every photo gets a new map id.
        MapId id = serverLevel.getFreeMapId();
        // A locked map is not redrawn from terrain, so the copied colors stay.
        MapItemSavedData data = MapItemSavedData.createFresh(worldPosition.getX(), worldPosition.getZ(),
                (byte) 0, false, false, serverLevel.dimension()).locked();
        System.arraycopy(colors, 0, data.colors, 0, colors.length);
        data.setDirty();
        serverLevel.setMapData(id, data);

        ItemStack photo = new ItemStack(ObjectRegistry.PHOTO.get());
        photo.set(DataComponents.MAP_ID, id);
        photo.set(DataComponents.LORE, new ItemLore(List.of(
                Component.translatable("tooltip.meadow.photo.taken_by", sender.getDisplayName()))));

        // The print rolls forward out of the lens.
        Direction facing = getBlockState().getValue(CameraBlock.FACING);
        Vec3 lens = CameraBlock.lens(worldPosition, facing);
        // Thrown 0.12 blocks per tick along the facing and 0.15 upward.
        ItemEntity print = new ItemEntity(serverLevel, lens.x, lens.y, lens.z, photo,
                facing.getStepX() * 0.12, 0.15, facing.getStepZ() * 0.12);
        print.setDefaultPickUpDelay();
        serverLevel.addFreshEntity(print);
        serverLevel.playSound(null, worldPosition, SoundEvents.BOOK_PAGE_TURN, SoundSource.BLOCKS, 1.0f, 0.8f);
        setChanged();
    }

    /**
     * At the cap the call only resyncs.
     */
    public void addPaper() {
        paper = Math.min(PlatformHelper.getCameraMaxPaper(),
                paper + 1);
        setChanged();
    }

    public int getPaper() {
        return paper;
    }

    public int getTimer() {
        return timer;
    }

    public boolean isCounting() {
        return timer > 0;
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registryLookup) {
        super.loadAdditional(tag, registryLookup);
        paper = tag.getInt("Paper");
        timer = tag.getInt("Timer");
        timerOwner = tag.hasUUID("TimerOwner") ? tag.getUUID("TimerOwner") : null;
        photographer = tag.hasUUID("Photographer") ? tag.getUUID("Photographer") : null;
        requestedAt = tag.getLong("RequestedAt");
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registryLookup) {
        super.saveAdditional(tag, registryLookup);
        tag.putInt("Paper", paper);
        tag.putInt("Timer", timer);
        if (timerOwner != null) {
            tag.putUUID("TimerOwner", timerOwner);
        }
        // The pending request is saved with the sheet it took, so the timeout can return it.
        if (photographer != null) {
            tag.putUUID("Photographer", photographer);
            tag.putLong("RequestedAt", requestedAt);
        }
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.Provider registryLookup) {
        // The update tag is the full saved data, so clients see paper, timer and owner.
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
