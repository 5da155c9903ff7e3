package net.valvivo.meadow.core.entity;

/**
 * The coats a wooly cow comes in. WARPED is the one that walks out of nether portals.
 */
public enum WoolyCowVariant {
    DEFAULT,
    WARPED
}
