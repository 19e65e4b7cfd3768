package io.gallero.sdk.ui_v2.check.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Each hint defaults to a "?"-prefixed key rather than literal text; the same defaults are
 * repeated in the map constructor, so a change must be made in both places.
 */
data class CheckScannerGuidanceStates constructor(
    /**
     * Hint to be shown to the user when no check was found in the camera view. Default value is
     * `?checkUserGuidanceNoCheckFound`.
     */
    var noCheckFound: String = "?checkUserGuidanceNoCheckFound",

    /**
     * Hint to be shown to the user when a check was found and being processed in the camera view.
     *
     * Default value is `?checkUserGuidanceScanningProgress`.
     */
    var scanningProgress: String = "?checkUserGuidanceScanningProgress",

    /**
     * Hint to be shown to the user when a check was found but was too dark to be processed. Default
     * value is `?checkUserGuidanceTooDark`.
     */
    var tooDark: String = "?checkUserGuidanceTooDark",

    /**
     * Hint to be shown to the user when a check was found but too small. Default value is
     * `?checkUserGuidanceTooSmall`.
     */
    var tooSmall: String = "?checkUserGuidanceTooSmall",

    /**
     * Hint to be shown to the user when a check was found but at bad perspective. Default value is
     * `?checkUserGuidanceBadPerspective`.
     */
    var badPerspective: String = "?checkUserGuidanceBadPerspective",
) : Parcelable {
    /**
     * Creates [CheckScannerGuidanceStates] from Map<String, Any?> representation.
     *
     * @param source Map<String, Any?> source
     */
    constructor(source: Map<String, Any?>) : this(
        (if (source.containsKey("noCheckFound")) source["noCheckFound"] else "?checkUserGuidanceNoCheckFound") as String,
        (if (source.containsKey("scanningProgress")) source["scanningProgress"] else "?checkUserGuidanceScanningProgress") as String,
        (if (source.containsKey("tooDark")) source["tooDark"] else "?checkUserGuidanceTooDark") as String,
        (if (source.containsKey("tooSmall")) source["tooSmall"] else "?checkUserGuidanceTooSmall") as String,
        (if (source.containsKey("badPerspective")) source["badPerspective"] else "?checkUserGuidanceBadPerspective") as String,
    )

    /**
     * Missing keys fall back to the "?"-prefixed defaults, but a present key holding null or a
     * non-string value throws ClassCastException from the String cast.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * The config argument is ignored; all five hints are always written, so the output round-trips
     * through the JSONObject constructor.
     */
    fun toJson(@Suppress("UNUSED_PARAMETER") config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("noCheckFound", noCheckFound)
        put("scanningProgress", scanningProgress)
        put("tooDark", tooDark)
        put("tooSmall", tooSmall)
        put("badPerspective", badPerspective)
    }

    /**
     * Creates a copy of this [CheckScannerGuidanceStates].
     */
    fun clone(): CheckScannerGuidanceStates =
        CheckScannerGuidanceStates(
            noCheckFound = noCheckFound,
            scanningProgress = scanningProgress,
            tooDark = tooDark,
            tooSmall = tooSmall,
            badPerspective = badPerspective,
        )

    override fun describeContents(): Int = 0
    /**
     * Write order must match the read order in Creator.createFromParcel, one string per field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(noCheckFound)
        dest.writeString(scanningProgress)
        dest.writeString(tooDark)
        dest.writeString(tooSmall)
        dest.writeString(badPerspective)
    }

    companion object {
        /**
         * Creates [CheckScannerGuidanceStates] with
         * default values for each parameter.
         */
        @JvmStatic
        fun default(): CheckScannerGuidanceStates = CheckScannerGuidanceStates()

        @JvmField
        val CREATOR: Parcelable.Creator<CheckScannerGuidanceStates> = Creator()
    }

    class Creator : Parcelable.Creator<CheckScannerGuidanceStates> {
        /**
         * Fields are read back in the exact order writeToParcel writes them; reordering either
         * side silently swaps hints. A null string here throws, so every field must be non-null
         * when written.
         */
        override fun createFromParcel(parcel: Parcel) = CheckScannerGuidanceStates(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
        )

        /**
         * Slots start as null and are filled by the caller.
         */
        override fun newArray(size: Int): Array<CheckScannerGuidanceStates?> = arrayOfNulls(size)
    }
}
