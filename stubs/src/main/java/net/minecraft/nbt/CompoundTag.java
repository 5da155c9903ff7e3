package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Stand-in for Minecraft's CompoundTag: named tags, missing keys read as zero or empty. */
public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public boolean contains(String key, int type) {
        Tag tag = tags.get(key);
        return tag != null && tag.getId() == type;
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public Tag put(String key, Tag tag) {
        return tags.put(key, tag);
    }

    public void putInt(String key, int value) {
        tags.put(key, new ValueTag(TAG_INT, value));
    }

    public void putLong(String key, long value) {
        tags.put(key, new ValueTag(TAG_LONG, value));
    }

    public void putByte(String key, byte value) {
        tags.put(key, new ValueTag(TAG_BYTE, value));
    }

    public void putBoolean(String key, boolean value) {
        putByte(key, (byte) (value ? 1 : 0));
    }

    public void putString(String key, String value) {
        tags.put(key, new ValueTag(TAG_STRING, value));
    }

    public void putByteArray(String key, byte[] value) {
        // Stores a copy of the array, unlike vanilla, which keeps the caller's array, so later
        // writes to it show in the tag.
        tags.put(key, new ValueTag((byte) 7, value.clone()));
    }

    public void putUUID(String key, UUID value) {
        tags.put(key, new ValueTag((byte) 11, new int[] {(int) (value.getMostSignificantBits() >> 32),
                (int) value.getMostSignificantBits(), (int) (value.getLeastSignificantBits() >> 32), (int) value.getLeastSignificantBits()}));
    }

    private Object value(String key) {
        return tags.get(key) instanceof ValueTag tag ? tag.value() : null;
    }

    public int getInt(String key) {
        return value(key) instanceof Number n ? n.intValue() : 0;
    }

    public long getLong(String key) {
        return value(key) instanceof Number n ? n.longValue() : 0L;
    }

    public byte getByte(String key) {
        return value(key) instanceof Number n ? n.byteValue() : 0;
    }

    public boolean getBoolean(String key) {
        return getByte(key) != 0;
    }

    public String getString(String key) {
        return value(key) instanceof String text ? text : "";
    }

    public byte[] getByteArray(String key) {
        // Returns a copy, so changing it leaves the tag unchanged, unlike vanilla, which hands
        // back the stored array.
        return value(key) instanceof byte[] bytes ? bytes.clone() : new byte[0];
    }

    public boolean hasUUID(String key) {
        return value(key) instanceof int[] ints && ints.length == 4;
    }

    public UUID getUUID(String key) {
        int[] ints = (int[]) value(key);
        return new UUID((long) ints[0] << 32 | ints[1] & 0xFFFFFFFFL, (long) ints[2] << 32 | ints[3] & 0xFFFFFFFFL);
    }

    public CompoundTag getCompound(String key) {
        return tags.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public ListTag getList(String key, int type) {
        return tags.get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == type) ? list : new ListTag();
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, tag) -> copy.put(key, tag.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && tag.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder("{");
        // Keys are written bare, so printed text differs from vanilla's SNBT for keys that vanilla
        // would quote.
        tags.forEach((key, tag) -> out.append(out.length() > 1 ? "," : "").append(key).append(':').append(tag));
        return out.append('}').toString();
    }
}
