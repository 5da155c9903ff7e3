package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's LivingEntity: an entity with hands and armour slots. */
public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();

    protected LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public boolean addEffect(MobEffectInstance effect) {
        // Any instance of the same effect is replaced and true is always returned; Minecraft
        // merges it with the active one, refuses effects the entity cannot take and returns false
        // when nothing changed.
        effects.put(effect.getEffect(), effect);
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return effects.containsKey(effect);
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private ItemStack useItem = ItemStack.EMPTY;
    private int useItemRemaining;

    /** Holds the item in use for its use duration; items without one are not used. */
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || isUsingItem() || stack.getUseDuration(this) <= 0) return;
        usedHand = hand;
        useItem = stack;
        useItemRemaining = stack.getUseDuration(this);
    }

    public boolean isUsingItem() {
        return !useItem.isEmpty();
    }

    public ItemStack getUseItem() {
        return useItem;
    }

    public int getUseItemRemainingTicks() {
        return useItemRemaining;
    }

    public void stopUsingItem() {
        useItem = ItemStack.EMPTY;
        useItemRemaining = 0;
    }

    /** On a block of the climbable tag. */
    public boolean onClimbable() {
        // Minecraft also returns false for spectators and counts an open trapdoor above a ladder.
        return level.getBlockState(blockPosition()).is(net.minecraft.tags.BlockTags.CLIMBABLE);
    }

    /** Effects run down; an item in use counts down while still in hand, then finishes. */
    @Override
    public void tick() {
        super.tick();
        effects.values().removeIf(effect -> !effect.tick());
        if (!isUsingItem()) return;
        if (!ItemStack.isSameItem(getItemInHand(usedHand), useItem)) {
            stopUsingItem();
        } else if (--useItemRemaining == 0) {
            setItemInHand(usedHand, useItem.finishUsingItem(level, this));
            stopUsingItem();
        }
    }

    @Override
    public String toString() {
        return super.toString() + (effects.isEmpty() ? "" : " effects " + effects.values());
    }

    public ItemStack getOffhandItem() {
        return getItemInHand(InteractionHand.OFF_HAND);
    }

    public ItemStack getMainHandItem() {
        return getItemInHand(InteractionHand.MAIN_HAND);
    }
}
