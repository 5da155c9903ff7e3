/*
 * main boots Game, prints the loader and mod ids, then passes each non-blank line not starting
 * with # to run, until quit or end of input. run splits off the first word, looks it up in
 * COMMANDS, turns any RuntimeException into a "failed" line and appends the events Events.drain
 * returns. The key action fills HELD only while the key press runs, so held answers true only
 * inside it. Actions such as select, give, tp and face change the server player through Game and
 * then call Game.syncPlayer; use and useitem act on the client copy first, then the server.
 */
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.architectury.event.events.client.ClientGuiEvent;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.SurfaceSystem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Host glue, no real counterpart: the start command. Boots the game on the loader in use with
 * every mod, then reads one player action a line from standard input and prints what came of it.
 */
public final class Console {
    private static final Map<String, Function<String[], List<String>>> COMMANDS = new LinkedHashMap<>();
    /** Modifier keys (shift, ctrl) held during the current key action. */
    private static final java.util.Set<String> HELD = new java.util.HashSet<>();

    static {
        COMMANDS.put("help", args -> List.of("actions: " + String.join(", ", COMMANDS.keySet())));
        COMMANDS.put("modconfig", Console::modConfig);
        COMMANDS.put("screen", args -> screen());
        COMMANDS.put("click", Console::click);
        COMMANDS.put("key", args -> {
            String[] parts = args[1].split(" ");
            HELD.addAll(List.of(parts).subList(1, parts.length));
            try {
                Minecraft.getInstance().screen.keyPressed(Integer.parseInt(parts[0]), 0, 0);
            } finally {
                HELD.clear();
            }
            return screen();
        });
        COMMANDS.put("type", args -> {
            for (char c : args[1].toCharArray()) Minecraft.getInstance().screen.charTyped(c, 0);
            return screen();
        });
        COMMANDS.put("reload", args -> {
            Loader.reload();
            return List.of("configs and data reloaded");
        });
        COMMANDS.put("platform", args -> platform());
        COMMANDS.put("give", Console::give);
        COMMANDS.put("select", args -> {
            Game.player().getInventory().selected = Integer.parseInt(args[1]);
            Game.syncPlayer();
            return List.of("holding " + Game.player().getMainHandItem());
        });
        COMMANDS.put("inv", args -> inventory());
        COMMANDS.put("tooltip", Console::tooltip);
        COMMANDS.put("setblock", args -> {
            String[] parts = args[1].split(" ");
            BlockPos pos = pos(parts, 0);
            Game.level().setBlock(pos, state(parts[3]), Block.UPDATE_ALL);
            return List.of("set " + pos + " to " + Game.level().getBlockState(pos));
        });
        COMMANDS.put("use", Console::use);
        COMMANDS.put("break", args -> {
            BlockPos pos = pos(args[1].split(" "), 0);
            return List.of("broke " + pos + ": " + Game.destroyBlock(pos));
        });
        COMMANDS.put("sneak", args -> {
            Game.player().setShiftKeyDown(args.length < 2 || !args[1].equals("off"));
            Game.syncPlayer();
            return List.of(Game.player().isShiftKeyDown() ? "sneaking" : "standing");
        });
        COMMANDS.put("face", args -> {
            Direction direction = Direction.valueOf(args[1].toUpperCase());
            if (direction.getAxis().isHorizontal()) Game.player().setYRot(direction.toYRot());
            Game.player().setXRot(direction == Direction.DOWN ? 90.0F : direction == Direction.UP ? -90.0F : 0.0F);
            Game.syncPlayer();
            return List.of("facing " + Game.player().getDirection().getName() + ", pitch " + Game.player().getXRot());
        });
        COMMANDS.put("useitem", Console::useItem);
        COMMANDS.put("dim", args -> {
            Game.changeDimension(ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(args[1])));
            return List.of("player in " + Game.level().dimension().location());
        });
        COMMANDS.put("chunk", Console::chunk);
        COMMANDS.put("precipitation", args -> {
            String[] parts = args[1].split(" ");
            BlockPos pos = pos(parts, 0);
            BlockState state = Game.level().getBlockState(pos);
            state.getBlock().handlePrecipitation(state, Game.level(), pos, Biome.Precipitation.valueOf(parts[3].toUpperCase()));
            return List.of(parts[3] + " on " + pos + ": " + Game.level().getBlockState(pos));
        });
        COMMANDS.put("show", args -> show(pos(args[1].split(" "), 0)));
        COMMANDS.put("tick", args -> {
            int ticks = args.length > 1 ? Integer.parseInt(args[1]) : 1;
            for (int i = 0; i < ticks; i++) Game.tick();
            return List.of("ticked " + ticks);
        });
        COMMANDS.put("look", args -> {
            String[] parts = args[1].split(" ");
            Minecraft.getInstance().hitResult = hit(pos(parts, 0), parts.length > 3 ? Direction.valueOf(parts[3].toUpperCase()) : Direction.UP);
            return hud();
        });
        COMMANDS.put("hud", args -> hud());
        COMMANDS.put("render", args -> render(pos(args[1].split(" "), 0)));
        COMMANDS.put("randomtick", args -> {
            BlockPos pos = pos(args[1].split(" "), 0);
            BlockState state = Game.level().getBlockState(pos);
            if (state.isRandomlyTicking()) state.randomTick(Game.level(), pos, Game.level().random);
            return List.of("random tick " + pos + ": " + Game.level().getBlockState(pos));
        });
        COMMANDS.put("summon", args -> {
            String[] parts = args[1].split(" ");
            Entity entity = BuiltInRegistries.ENTITY_TYPE.get(ResourceLocation.parse(parts[0])).create(Game.level());
            entity.setPos(Double.parseDouble(parts[1]), Double.parseDouble(parts[2]), Double.parseDouble(parts[3]));
            Game.level().addFreshEntity(entity);
            return List.of("summoned " + entity);
        });
        COMMANDS.put("tp", args -> {
            String[] parts = args[1].split(" ");
            Game.player().setPos(Double.parseDouble(parts[0]), Double.parseDouble(parts[1]), Double.parseDouble(parts[2]));
            Game.syncPlayer();
            return List.of("player at " + Game.player().position() + (Game.player().onClimbable() ? ", climbing" : ""));
        });
        COMMANDS.put("entities", args -> Game.level().entities().stream().map(Object::toString).toList());
    }

    private Console() {
    }

    public static boolean held(String modifier) {
        return HELD.contains(modifier);
    }

    public static void main(String[] args) throws Exception {
        Game.boot();
        System.out.println("Started on " + Loader.NAME + " with " + Loader.mods().stream().map(Loader.ModInfo::id).toList()
                + ". Type help for the actions.");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.strip().equals("quit"); line = in.readLine()) {
            if (line.isBlank() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            run(line).forEach(out -> System.out.println("  " + out));
        }
    }

    /** Runs one action as typed and returns what it printed, followed by the events it caused. */
    public static List<String> run(String line) {
        String[] args = line.strip().split("\\s+", 2);
        Function<String[], List<String>> command = COMMANDS.get(args[0]);
        List<String> out = new ArrayList<>();
        try {
            if (command == null) {
                out.add("unknown action " + args[0] + "; type help");
            } else {
                out.addAll(command.apply(args));
            }
        } catch (RuntimeException failure) {
            out.add("failed: " + failure);
        }
        out.addAll(Events.drain());
        return out;
    }

    /** The mod list's Config button: the screen the mod registered for NeoForge's mod list. */
    private static List<String> modConfig(String[] args) {
        if (!Loader.isNeoForge()) return List.of("the Fabric loader has no config screen for " + args[1]);
        Minecraft minecraft = Minecraft.getInstance();
        return Loader.container(args[1]).getCustomExtension(IConfigScreenFactory.class)
                .map(factory -> {
                    minecraft.setScreen(factory.createScreen(Loader.container(args[1]), minecraft.screen));
                    return screen();
                })
                .orElse(List.of(args[1] + " has no config screen"));
    }

    /** Draws the open screen once and lists what it drew. */
    public static List<String> screen() {
        Screen screen = Minecraft.getInstance().screen;
        if (screen == null) return List.of("no screen open");
        // GuiGraphics here takes a BufferSource and records what it draws as text lines read back
        // through lines(); Minecraft's GuiGraphics keeps no such record.
        GuiGraphics graphics = new GuiGraphics(Minecraft.getInstance(), new MultiBufferSource.BufferSource());
        screen.render(graphics, -1, -1, 0);
        List<String> out = new ArrayList<>();
        out.add("screen " + screen.getClass().getSimpleName() + " \"" + screen.getTitle().getString() + "\"");
        out.addAll(graphics.lines());
        return out;
    }

    /** Clicks the widget whose label is the text given, or the point x y. */
    private static List<String> click(String[] args) {
        Screen screen = Minecraft.getInstance().screen;
        if (screen == null) return List.of("no screen open");
        String[] point = args[1].split(" ");
        if (point.length == 2 && point[0].matches("\\d+") && point[1].matches("\\d+")) {
            screen.mouseClicked(Integer.parseInt(point[0]), Integer.parseInt(point[1]), 0);
        } else {
            AbstractWidget widget = screen.children().stream().filter(w -> w.getMessage().getString().equals(args[1])).findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("no widget labelled " + args[1]));
            screen.mouseClicked(widget.getX() + 1, widget.getY() + 1, 0);
        }
        return screen();
    }

    private static BlockPos pos(String[] parts, int from) {
        return new BlockPos(Integer.parseInt(parts[from]), Integer.parseInt(parts[from + 1]), Integer.parseInt(parts[from + 2]));
    }

    /** A block state as written ns:id[property=value,...]. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static BlockState state(String text) {
        int bracket = text.indexOf('[');
        Block block = BuiltInRegistries.BLOCK.get(ResourceLocation.parse(bracket < 0 ? text : text.substring(0, bracket)));
        if (block == null) throw new IllegalArgumentException("no block " + text);
        BlockState state = block.defaultBlockState();
        if (bracket < 0) return state;
        for (String pair : text.substring(bracket + 1, text.length() - 1).split(",")) {
            String[] kv = pair.split("=");
            Property property = block.getStateDefinition().getProperties().stream().filter(p -> p.getName().equals(kv[0])).findFirst().orElseThrow();
            Object value = property.getPossibleValues().stream().filter(v -> property.getName((Comparable) v).equals(kv[1])).findFirst().orElseThrow();
            state = state.setValue(property, (Comparable) value);
        }
        return state;
    }

    private static BlockHitResult hit(BlockPos pos, Direction face) {
        return new BlockHitResult(Vec3.atCenterOf(pos).add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5), face, pos, false);
    }

    /**
     * use x y z [face [ticks]]: right-clicks the block face with the held item, on the client and
     * then on the server; with ticks, the button is held that long and the click repeats every 4.
     */
    private static List<String> use(String[] args) {
        String[] parts = args[1].split(" ");
        BlockPos pos = pos(parts, 0);
        Direction face = parts.length > 3 ? Direction.valueOf(parts[3].toUpperCase()) : Direction.UP;
        int held = parts.length > 4 ? Integer.parseInt(parts[4]) : 0;
        Minecraft minecraft = Minecraft.getInstance();
        List<String> out = new ArrayList<>();
        for (int tick = 0; tick <= held; tick++) {
            if (tick % 4 == 0) {
                InteractionResult client = Game.useItemOn(minecraft.player, minecraft.level, hit(pos, face));
                InteractionResult server = Game.useItemOn(Game.player(), Game.level(), hit(pos, face));
                Game.syncPlayer();
                out.add("used " + pos + " " + face.getName() + ": client " + client + ", server " + server);
            }
            if (tick < held) Game.tick();
        }
        return out;
    }

    /**
     * useitem [ticks]: right-clicks with the held item, not at a block, on the client and then on
     * the server; then holds the button for that many ticks and prints the last frame's hands.
     */
    private static List<String> useItem(String[] args) {
        int held = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        Minecraft minecraft = Minecraft.getInstance();
        List<String> out = new ArrayList<>();
        for (Player player : List.<Player>of(minecraft.player, Game.player())) {
            InteractionResultHolder<ItemStack> result = player.getMainHandItem().use(player.level(), player, InteractionHand.MAIN_HAND);
            player.setItemInHand(InteractionHand.MAIN_HAND, result.getObject());
            out.add((player.level().isClientSide ? "client " : "server ") + result.getResult());
        }
        Game.syncPlayer();
        for (int tick = 0; tick < held; tick++) Game.tick();
        if (held > 0) out.addAll(Game.hands());
        return out;
    }

    /**
     * chunk cx cz [biome]: generates that chunk of the player's level as the stand-in's world
     * generation does: stone from y 50 up to a slope that climbs 2 a block from x 4 to x 12 of the
     * chunk (64 to 80), the biome (default minecraft:meadow) in every column, then the surface
     * step. Prints how many columns have each block on top.
     */
    private static List<String> chunk(String[] args) {
        String[] parts = args[1].split(" ");
        ChunkPos chunkPos = new ChunkPos(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
        Holder.Reference<Biome> biome = BuiltInRegistries.BIOME.getHolder(ResourceLocation.parse(parts.length > 2 ? parts[2] : "minecraft:meadow")).orElseThrow();
        ServerLevel level = Game.level();
        ChunkAccess chunk = new ChunkAccess(chunkPos, level);
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int worldX = chunkPos.getMinBlockX() + x;
                int worldZ = chunkPos.getMinBlockZ() + z;
                level.setBiome(worldX, worldZ, biome);
                for (int y = 50; y < 64 + 2 * Math.clamp(x - 4, 0, 8); y++) {
                    chunk.setBlockState(new BlockPos(worldX, y, worldZ), Blocks.STONE.defaultBlockState(), false);
                }
            }
        }
        new SurfaceSystem().buildSurface(null, new BiomeManager(level), BuiltInRegistries.BIOME, false, null, chunk, null, null);
        Map<String, Integer> tops = new java.util.TreeMap<>();
        for (int x = 0; x < 16; x++) {
            for (int z = 0; z < 16; z++) {
                int y = chunk.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z) - 1;
                tops.merge(level.getBlockState(new BlockPos(chunkPos.getMinBlockX() + x, y, chunkPos.getMinBlockZ() + z)).getBlock().toString(), 1, Integer::sum);
            }
        }
        // ChunkPos here has x() and z() accessors, where Minecraft's ChunkPos has public fields x
        // and z.
        return List.of("generated chunk " + chunkPos.x() + " " + chunkPos.z() + " in " + biome.id() + ", tops: " + tops);
    }

    /** The in-game HUD, drawn once. */
    private static List<String> hud() {
        GuiGraphics graphics = new GuiGraphics(Minecraft.getInstance(), new MultiBufferSource.BufferSource());
        ClientGuiEvent.RENDER_HUD.invoker().renderHud(graphics, DeltaTracker.ONE);
        return graphics.lines().isEmpty() ? List.of("nothing on the HUD") : graphics.lines();
    }

    /** What the block entity renderer at this position draws in one frame, on the client. */
    private static List<String> render(BlockPos pos) {
        BlockEntity blockEntity = Minecraft.getInstance().level.getBlockEntity(pos);
        BlockEntityRenderer<BlockEntity> renderer = blockEntity == null ? null : BlockEntityRenderers.get(blockEntity);
        if (renderer == null) return List.of("no block entity renderer at " + pos);
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        renderer.render(blockEntity, 0.0F, new PoseStack(), buffers, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY);
        return buffers.lines().isEmpty() ? List.of("nothing drawn") : buffers.lines();
    }

    /** The block, its server block entity's saved data, and the client's copies of both. */
    private static List<String> show(BlockPos pos) {
        List<String> out = new ArrayList<>();
        for (Level level : List.of(Game.level(), Minecraft.getInstance().level)) {
            BlockEntity blockEntity = level.getBlockEntity(pos);
            out.add((level.isClientSide ? "client " : "server ") + level.getBlockState(pos)
                    + (blockEntity == null ? "" : " " + blockEntity.saveWithoutMetadata(level.registryAccess())));
        }
        BlockState state = Game.level().getBlockState(pos);
        if (state.hasAnalogOutputSignal()) out.add("comparator " + state.getAnalogOutputSignal(Game.level(), pos));
        return out;
    }

    /** give &lt;item&gt; [count] [head|chest|legs|feet|offhand]: into the inventory, or worn in that slot. */
    private static List<String> give(String[] args) {
        String[] parts = args[1].split(" ");
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(parts[0]));
        if (item == null || item == Items.AIR) return List.of("no item " + parts[0]);
        ItemStack stack = new ItemStack(item, parts.length > 1 ? Integer.parseInt(parts[1]) : 1);
        ServerPlayer player = Game.player();
        String gave = "gave " + stack + (parts.length > 2 ? " into " + parts[2] : "");
        if (parts.length > 2) {
            player.setItemSlot(EquipmentSlot.valueOf(parts[2].toUpperCase()), stack);
        } else {
            player.addItem(stack);
        }
        Game.syncPlayer();
        return List.of(gave);
    }

    private static List<String> inventory() {
        List<String> out = new ArrayList<>();
        Inventory inventory = Game.player().getInventory();
        for (int i = 0; i < inventory.items.size(); i++) {
            if (!inventory.items.get(i).isEmpty()) out.add((i == inventory.selected ? "*" : "") + "slot " + i + ": " + inventory.items.get(i));
        }
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            if (slot.isArmor() && !Game.player().getItemBySlot(slot).isEmpty()) out.add(slot.name().toLowerCase() + ": " + Game.player().getItemBySlot(slot));
        }
        if (!inventory.offhand.getFirst().isEmpty()) out.add("offhand: " + inventory.offhand.getFirst());
        return out.isEmpty() ? List.of("inventory empty") : out;
    }

    /** The held item's tooltip, drawn at the mouse (default 100 100), as the client shows it. */
    private static List<String> tooltip(String[] args) {
        String[] point = args.length > 1 ? args[1].split(" ") : new String[] {"100", "100"};
        Minecraft minecraft = Minecraft.getInstance();
        GuiGraphics graphics = new GuiGraphics(minecraft, new MultiBufferSource.BufferSource());
        graphics.renderTooltip(minecraft.font, minecraft.player.getMainHandItem(), Integer.parseInt(point[0]), Integer.parseInt(point[1]));
        return graphics.lines();
    }

    /** What each mod's PlatformHelper answers now, through the loader in use. */
    private static List<String> platform() {
        List<String> out = new ArrayList<>();
        for (Loader.ModInfo mod : Loader.mods()) {
            try {
                for (Method method : Class.forName("net.valvivo." + mod.id() + ".platform.PlatformHelper").getDeclaredMethods()) {
                    if (Modifier.isStatic(method.getModifiers()) && method.getParameterCount() == 0) {
                        out.add(mod.id() + " " + method.getName() + " = " + method.invoke(null));
                    }
                }
            } catch (ReflectiveOperationException failure) {
                out.add(mod.id() + ": " + failure);
            }
        }
        out.sort(null);
        return out;
    }
}
