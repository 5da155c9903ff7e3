package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;

/** Stand-in for Minecraft's LevelAccessor: a world that can be read, written and heard. */
public interface LevelAccessor extends LevelReader, LevelWriter {
    RandomSource getRandom();

    void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch);

    void levelEvent(Player player, int type, BlockPos pos, int data);
}
