package dev.architectury.event.events.client;

import java.util.List;

import dev.architectury.event.Event;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

/** Stand-in for Architectury's ClientTooltipEvent: fired while an item's tooltip lines are built. */
public interface ClientTooltipEvent {
    Event<Item> ITEM = Event.of(Item.class);

    @FunctionalInterface
    interface Item {
        void append(ItemStack stack, List<Component> lines, net.minecraft.world.item.Item.TooltipContext context, TooltipFlag flag);
    }
}
