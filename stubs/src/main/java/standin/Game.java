package standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import dev.architectury.event.events.client.ClientLifecycleEvent;

import net.fabricmc.fabric.api.client.rendering.v1.WorldRenderEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * Host glue, no real counterpart: the game in one JVM, booted once, the way the start command
 * does. A server level per dimension with its client copy, one player on each side; what the
 * server changes reaches the client at once.
 */
public final class Game {
    private static final Map<ResourceKey<Level>, ServerLevel> SERVER_LEVELS = new LinkedHashMap<>();
    private static final Map<ResourceKey<Level>, ClientLevel> CLIENT_LEVELS = new LinkedHashMap<>();
    /** The client's handler of what the server sends. */
    private static final ClientGamePacketListener CLIENT_LISTENER = packet -> {
        BlockEntity blockEntity = Minecraft.getInstance().level.getBlockEntity(packet.getPos());
        if (blockEntity != null && blockEntity.getType() == packet.getType()) {
            blockEntity.loadWithComponents(packet.getTag(), blockEntity.getLevel().registryAccess());
        }
    };
    private static final RecipeManager RECIPES = new RecipeManager();
    private static ServerPlayer player;
    private static boolean booted;

    private Game() {
    }

    public static synchronized void boot() {
        if (booted) return;
        booted = true;
        // Vanilla's registries are filled before any mod starts.
        for (Class<?> bootstrap : List.of(Blocks.class, Items.class, BlockEntityType.class, EntityType.class, SoundEvents.class, Potions.class,
                MobEffects.class, ParticleTypes.class, GameEvent.class,
                net.minecraft.world.level.material.Fluids.class, net.minecraft.world.level.biome.Biome.class)) {
            try {
                Class.forName(bootstrap.getName(), true, bootstrap.getClassLoader());
            } catch (ClassNotFoundException failure) {
                throw new IllegalStateException(failure);
            }
        }
        Loader.start();
        ClientLifecycleEvent.CLIENT_SETUP.invoker().stateChanged(Minecraft.getInstance());
        Data.load();
        SERVER_LEVELS.put(Level.OVERWORLD, new ServerLevel(Level.OVERWORLD, -64, 320));
        SERVER_LEVELS.put(Level.NETHER, new ServerLevel(Level.NETHER, 0, 256));
        CLIENT_LEVELS.put(Level.OVERWORLD, new ClientLevel(Level.OVERWORLD, -64, 320));
        CLIENT_LEVELS.put(Level.NETHER, new ClientLevel(Level.NETHER, 0, 256));
        player = new ServerPlayer(level());
        player.setPos(0.5, 64, 0.5);
        level().addFreshEntity(player);
        Events.drain();
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.level = CLIENT_LEVELS.get(Level.OVERWORLD);
        minecraft.player = new LocalPlayer(minecraft.level);
        syncPlayer();
    }

    public static RecipeManager recipes() {
        return RECIPES;
    }

    public static ServerPlayer player() {
        return player;
    }

    /** The server level the player is in. */
    public static ServerLevel level() {
        return player == null ? SERVER_LEVELS.get(Level.OVERWORLD) : player.serverLevel();
    }

    public static ServerLevel level(ResourceKey<Level> dimension) {
        return SERVER_LEVELS.get(dimension);
    }

    public static ClientLevel clientLevel(ResourceKey<Level> dimension) {
        return CLIENT_LEVELS.get(dimension);
    }

    public static ClientGamePacketListener clientListener() {
        return CLIENT_LISTENER;
    }

    /** Moves the player, on both sides, into the level of that dimension. */
    public static void changeDimension(ResourceKey<Level> dimension) {
        level().entities().remove(player);
        player.setLevel(SERVER_LEVELS.get(dimension));
        level().entities().add(player);
        Minecraft.getInstance().level = CLIENT_LEVELS.get(dimension);
        Minecraft.getInstance().player.setLevel(Minecraft.getInstance().level);
    }

    /** The local player mirrors the server player: position, look, sneaking and every slot. */
    public static void syncPlayer() {
        LocalPlayer local = Minecraft.getInstance().player;
        local.setPos(player.getX(), player.getY(), player.getZ());
        local.setYRot(player.getYRot());
        local.setXRot(player.getXRot());
        local.setShiftKeyDown(player.isShiftKeyDown());
        Inventory from = player.getInventory();
        Inventory to = local.getInventory();
        to.selected = from.selected;
        for (int i = 0; i < from.items.size(); i++) to.items.set(i, from.items.get(i).copy());
        for (int i = 0; i < from.armor.size(); i++) to.armor.set(i, from.armor.get(i).copy());
        to.offhand.set(0, from.offhand.getFirst().copy());
    }

    /**
     * A right click on a block, as vanilla orders it: the block's useItemOn, then useWithoutItem,
     * then the held item's useOn. Sneaking with something in hand skips the block.
     */
    public static InteractionResult useItemOn(Player player, Level level, BlockHitResult hit) {
        ItemStack stack = player.getItemInHand(InteractionHand.MAIN_HAND);
        BlockState state = level.getBlockState(hit.getBlockPos());
        if (!(player.isShiftKeyDown() && !stack.isEmpty())) {
            ItemInteractionResult result = state.useItemOn(level, player, InteractionHand.MAIN_HAND, hit);
            if (result.consumesAction()) return result.result();
            if (result == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
                InteractionResult plain = state.useWithoutItem(level, player, hit);
                if (plain.consumesAction()) return plain;
            }
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit));
    }

    /** A survival player breaking a block, as the server does it: playerWillDestroy, removal, then the drops. */
    public static boolean destroyBlock(BlockPos pos) {
        ServerLevel level = level();
        BlockState state = level.getBlockState(pos);
        if (state.isAir()) return false;
        BlockEntity blockEntity = level.getBlockEntity(pos);
        BlockState destroyed = state.getBlock().playerWillDestroy(level, pos, state, player);
        boolean removed = level.removeBlock(pos, false);
        if (removed) destroyed.getBlock().playerDestroy(level, player, pos, destroyed, blockEntity, player.getMainHandItem().copy());
        syncPlayer();
        return removed;
    }

    /** One game tick: every server level, then the client's, then one client frame. */
    public static void tick() {
        SERVER_LEVELS.values().forEach(Level::tick);
        CLIENT_LEVELS.values().forEach(Level::tick);
        Minecraft.getInstance().player.tick();
        syncPlayer();
        frame();
    }

    private static List<String> hands = List.of();

    /** What the last frame drew of the first-person hands. */
    public static List<String> hands() {
        return hands;
    }

    /** A client frame: the camera is set up, the level and the hands drawn, and the loader's after-level hook runs. */
    public static void frame() {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.gameRenderer.getMainCamera().setup(minecraft.level, minecraft.player, false, false, 0.0F);
        net.minecraft.client.renderer.MultiBufferSource.BufferSource buffers = new net.minecraft.client.renderer.MultiBufferSource.BufferSource();
        minecraft.gameRenderer.itemInHandRenderer.renderHandsWithItems(0.0F, new com.mojang.blaze3d.vertex.PoseStack(), buffers, minecraft.player, LightTexture.FULL_BRIGHT);
        hands = buffers.lines();
        if (Loader.isNeoForge()) {
            NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_LEVEL));
        } else {
            WorldRenderEvents.END.invoker().onEnd(new WorldRenderEvents.WorldRenderContext() {
            });
        }
    }
}
