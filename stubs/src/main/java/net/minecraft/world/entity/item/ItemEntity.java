package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Stand-in for Minecraft's ItemEntity: a dropped stack lying in the world. */
public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int pickupDelay;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
        // Starts at rest; Minecraft's constructor adds a small random push.
        this(EntityType.ITEM, level);
        this.item = item;
        setPos(x, y, z);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack item, double dx, double dy, double dz) {
        this(level, x, y, z, item);
        setDeltaMovement(new net.minecraft.world.phys.Vec3(dx, dy, dz));
    }

    public void setDefaultPickUpDelay() {
        pickupDelay = 10;
    }

    /**
     * Falls with vanilla's gravity and drag until a block with a shape is under it; a player
     * within a block picks it up once the delay is over.
     */
    @Override
    public void tick() {
        if (level.isClientSide) return;
        if (pickupDelay > 0) pickupDelay--;
        net.minecraft.world.phys.Vec3 motion = getDeltaMovement();
        net.minecraft.world.phys.Vec3 next = position().add(motion);
        if (!level.getBlockState(net.minecraft.core.BlockPos.containing(next.x, next.y, next.z)).getShape(level, blockPosition()).isEmpty()) {
            setDeltaMovement(net.minecraft.world.phys.Vec3.ZERO);
        } else {
            setPos(next.x, next.y, next.z);
            setDeltaMovement(new net.minecraft.world.phys.Vec3(motion.x * 0.98, (motion.y - 0.04) * 0.98, motion.z * 0.98));
        }
        if (pickupDelay > 0) return;
        // Pickup goes to the first player within 1.5 blocks; Minecraft uses contact with the
        // player's box, merges nearby items and despawns old ones.
        for (Entity entity : level.entities()) {
            if (entity instanceof net.minecraft.world.entity.player.Player player && player.position().subtract(position()).length() < 1.5) {
                player.addItem(item);
                if (item.isEmpty()) discard();
                return;
            }
        }
    }

    public ItemStack getItem() {
        return item;
    }

    @Override
    public String toString() {
        return "item " + item + " at " + position();
    }
}
