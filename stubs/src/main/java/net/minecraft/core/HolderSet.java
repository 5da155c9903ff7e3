package net.minecraft.core;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;

/** Stand-in for Minecraft's HolderSet: a set of registry entries, such as a tag's members. */
public interface HolderSet<T> {
    Stream<Holder<T>> stream();

    int size();

    Optional<Holder<T>> getRandomElement(RandomSource random);

    /** Stand-in for HolderSet.Named: the members of one tag. */
    record Named<T>(TagKey<T> key, List<Holder<T>> members) implements HolderSet<T> {
        @Override
        public Stream<Holder<T>> stream() {
            return members.stream();
        }

        @Override
        public int size() {
            return members.size();
        }

        @Override
        public Optional<Holder<T>> getRandomElement(RandomSource random) {
            return members.isEmpty() ? Optional.empty() : Optional.of(members.get(random.nextInt(members.size())));
        }
    }
}
