package io.gallero.sdk.scanbotsdkcamera;

/**
 * What a zoom request of the legacy camera view did.
 */
public enum ZoomResult {
    /** The camera zoomed to the level. */
    ZOOMED,
    /** The camera has no zoom (or is not open). */
    NOT_SUPPORTED,
    /** The level is beyond the camera's zoom levels. */
    OUT_OF_RANGE
}
