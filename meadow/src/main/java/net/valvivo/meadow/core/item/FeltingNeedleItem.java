package net.valvivo.meadow.core.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.valvivo.meadow.platform.PlatformHelper;

/**
 * A needle for felting the wool held in the other hand. It is held in use for the configured
 * time (feltingNeedleUseDuration); meanwhile the first-person hands work the wool
 * (ItemInHandRendererMixin).
 */
public class FeltingNeedleItem extends Item {
    public FeltingNeedleItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return PlatformHelper.getFeltingNeedleUseDuration();
    }
}
