package io.gallero.sdk.ui_v2.common

import android.os.Parcelable

import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.common.ToJsonConfiguration

import org.json.JSONObject

/**
 * Configuration for the view finder area that is used to restrict the scanned area, and to define
 * the area which is captured for image processing.
 *
 * @constructor Only sub-classes can be instantiated.
 */
public sealed class BaseViewFinderConfiguration : Parcelable{
    /**
     * Minimum padding for the generated view finder area.
     *
     * The view finder will be padded to the specified value from the top bar at the top of the
     * screen, the bottom bar at the bottom of the screen and the edges of the screen on the left
     * and right.
     */
    public abstract var minimumInsets: EdgeInsets

    /**
     * Height of the view finder in density-independent pixels (dp).
     *
     * When set, this overrides the height calculated from "full screen width" and aspect ratio.
     */
    public abstract var preferredHeight: Double

    /**
     * Styling for the view finder.
     */
    public abstract var style: FinderStyle

    /**
     * Aspect ratio of the view finder when determining the height from the width.
     */
    public abstract var aspectRatio: AspectRatio

    /**
     * Color of the overlay covering the area outside the view finder.
     */
    public abstract var overlayColor: GalleroColor

    /** Generate a new deep copy of this object instance. */
    public abstract fun clone(): BaseViewFinderConfiguration

    /** Child class name. */
    public abstract val _type: String

    /** Serializes the configuration to a JSON object. */
    public abstract fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject

    /**
     * Factory methods for each sealed subclass, so callers can build either variant without naming
     * its constructor.
     */
    public companion object {
        /**
         * Returns a ViewFinderConfiguration with all defaults, not a shared instance.
         */
        @JvmStatic
        public fun viewFinderConfiguration(): ViewFinderConfiguration = ViewFinderConfiguration()
        /**
         * Returns a PermanentViewFinderConfiguration with all defaults, not a shared instance.
         */
        @JvmStatic
        public fun permanentViewFinderConfiguration(): PermanentViewFinderConfiguration = PermanentViewFinderConfiguration()

        /** Creates the subclass named by the `_type` key of the map. */
        @JvmStatic
        public operator fun invoke(source: Map<String, Any?>): BaseViewFinderConfiguration {
            // The `_type` value picks the subclass; a missing key or any other name throws
            // IllegalArgumentException instead of falling back to a default.
            return when (source["_type"]) {
                "ViewFinderConfiguration" -> ViewFinderConfiguration(source)
                "PermanentViewFinderConfiguration" -> PermanentViewFinderConfiguration(source)
                else -> throw IllegalArgumentException("Unknown child class name: ${source["_type"]}")
            }
        }
    }
}
