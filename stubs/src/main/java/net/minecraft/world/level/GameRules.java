package net.minecraft.world.level;

/** Stand-in for Minecraft's GameRules: the rules the mods read, each at its default (on). */
public class GameRules {
    public static final Key<BooleanValue> RULE_DOMOBSPAWNING = new Key<>();

    public boolean getBoolean(Key<BooleanValue> key) {
        return true;
    }

    /** Stand-in for GameRules.Key: names a rule. */
    public static final class Key<T> {
    }

    /** Stand-in for GameRules.BooleanValue: a rule that is on or off. */
    public static final class BooleanValue {
    }
}
