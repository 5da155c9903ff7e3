package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.List;
import java.util.Optional;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import dev.architectury.event.events.client.ClientTooltipEvent;

import net.minecraft.ChatFormatting;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ItemLike;

/** Stand-in for Minecraft's ItemStack: a count of one item. */
public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    /** {"id": item, "count": n}, count 1 when left out. */
    public static final Codec<ItemStack> CODEC = Codec.object(json -> {
        // Only id and count are read; vanilla's codec also decodes the stack's components.
        Item item = json.has("id") ? BuiltInRegistries.ITEM.get(ResourceLocation.parse(json.get("id").getAsString())) : null;
        return item == null || item == Items.AIR ? DataResult.error("Unknown item " + json.get("id"))
                : DataResult.success(new ItemStack(item, json.has("count") ? json.get("count").getAsInt() : 1));
    });
    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public boolean isEmpty() {
        return this == EMPTY || item == null || item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public boolean is(Holder<Item> holder) {
        return getItem() == holder.value();
    }

    public boolean is(TagKey<Item> tag) {
        return BuiltInRegistries.ITEM.wrapAsHolder(getItem()).is(tag);
    }

    /** One less, unless the entity builds for free (creative). */
    public void consume(int amount, LivingEntity entity) {
        if (!(entity instanceof Player player && player.getAbilities().instabuild)) shrink(amount);
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void shrink(int amount) {
        grow(-amount);
    }

    public int getMaxStackSize() {
        // Vanilla reads the MAX_STACK_SIZE component, which a stack can override; this stub always
        // uses the item's default.
        return getItem().getDefaultMaxStackSize();
    }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        return copy;
    }

    /** The stack's own value, else the item's default (an item's food). */
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        // Only FOOD falls back to the item here; vanilla answers every component type from the
        // item's defaults unless the stack overrides or removes it.
        return (T) (type == DataComponents.FOOD && !components.containsKey(type) ? getItem().food : components.get(type));
    }

    public <T> void set(DataComponentType<? super T> type, T value) {
        components.put(type, value);
    }

    public boolean has(DataComponentType<?> type) {
        // Unlike vanilla, the item's default components do not count here, only ones set on this
        // stack.
        return components.containsKey(type);
    }

    public ItemStack copyWithCount(int newCount) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = copy();
        copy.setCount(newCount);
        return copy;
    }

    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack out = copyWithCount(taken);
        shrink(taken);
        return out;
    }

    public static boolean isSameItem(ItemStack a, ItemStack b) {
        return a.getItem() == b.getItem();
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return isSameItem(a, b) && a.components.equals(b.components);
    }

    public static boolean matches(ItemStack a, ItemStack b) {
        return isSameItemSameComponents(a, b) && a.getCount() == b.getCount();
    }

    public int getDamageValue() {
        Integer damage = get(DataComponents.DAMAGE);
        return damage == null ? 0 : damage;
    }

    public void setDamageValue(int damage) {
        set(DataComponents.DAMAGE, Math.clamp(damage, 0, getMaxDamage()));
    }

    public int getMaxDamage() {
        return getItem().maxDamage;
    }

    public net.minecraft.world.InteractionResultHolder<ItemStack> use(net.minecraft.world.level.Level level, Player player, net.minecraft.world.InteractionHand hand) {
        return getItem().use(level, player, hand);
    }

    public int getUseDuration(LivingEntity entity) {
        return getItem().getUseDuration(this, entity);
    }

    public ItemStack finishUsingItem(net.minecraft.world.level.Level level, LivingEntity entity) {
        return getItem().finishUsingItem(this, level, entity);
    }

    public InteractionResult useOn(UseOnContext context) {
        return getItem().useOn(context);
    }

    public Component getHoverName() {
        return getItem().getName(this);
    }

    /** The tooltip: the name, then what listeners add (Architectury's ClientTooltipEvent.ITEM). */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(Component.empty().append(getHoverName()));
        ItemLore lore = get(DataComponents.LORE);
        if (lore != null) lore.lines().forEach(line -> lines.add(line.copy().withStyle(ChatFormatting.DARK_PURPLE, ChatFormatting.ITALIC)));
        // Vanilla builds further lines here, such as enchantments, attribute modifiers and, with
        // advanced tooltips, the item id.
        ClientTooltipEvent.ITEM.invoker().append(this, lines, context, flag);
        return lines;
    }

    public Tag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", getItem().toString());
        tag.putInt("count", getCount());
        if (!components.isEmpty()) {
            CompoundTag saved = new CompoundTag();
            components.forEach((type, value) -> saved.put(type.toString(), save(type, value)));
            tag.put("components", saved);
        }
        return tag;
    }

    public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
        return tag.isEmpty() ? EMPTY : parse(registries, tag).orElse(EMPTY);
    }

    public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
        CompoundTag compound = (CompoundTag) tag;
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(compound.getString("id")));
        if (item == null) return Optional.empty();
        ItemStack stack = new ItemStack(item, compound.getInt("count"));
        CompoundTag saved = compound.getCompound("components");
        // Only these four component types are read back; vanilla restores every saved component.
        for (DataComponentType<?> type : List.of(DataComponents.MAP_ID, DataComponents.LORE, DataComponents.POTION_CONTENTS, DataComponents.DAMAGE)) {
            if (saved.contains(type.toString())) stack.components.put(type, type.load().apply(saved.get(type.toString())));
        }
        return Optional.of(stack);
    }

    @SuppressWarnings("unchecked")
    private static <T> Tag save(DataComponentType<T> type, Object value) {
        return type.save().apply((T) value);
    }

    @Override
    public String toString() {
        // Vanilla prints only the count and the item.
        return getCount() + " " + getItem() + (has(DataComponents.DAMAGE) ? " damage " + getDamageValue() : "");
    }
}
