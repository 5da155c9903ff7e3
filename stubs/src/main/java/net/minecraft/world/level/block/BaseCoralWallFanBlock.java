package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.DirectionProperty;

/** Stand-in for Minecraft's BaseCoralWallFanBlock: only the facing of a wall coral; no corals are stood in. */
public class BaseCoralWallFanBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.FACING;
}
