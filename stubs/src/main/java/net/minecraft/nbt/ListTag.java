/*
 * Elements of mixed types are accepted here, unlike vanilla, which rejects them.
 */
package net.minecraft.nbt;

import java.util.ArrayList;

/** Stand-in for Minecraft's ListTag: an ordered list of tags of one type. */
public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public byte getId() {
        return TAG_LIST;
    }

    public byte getElementType() {
        return isEmpty() ? 0 : get(0).getId();
    }

    public CompoundTag getCompound(int index) {
        return index < size() && get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    @Override
    public String toString() {
        return "[" + String.join(",", stream().map(Object::toString).toList()) + "]";
    }

    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        forEach(tag -> copy.add(tag.copy()));
        return copy;
    }
}
