/*
 * Holds every text shown on the cropping screen, with a default for each, as mutable properties
 * that can be changed after construction. Instances come from the primary constructor, from a
 * string-keyed map, or from a JSONObject that is turned into such a map. In the map path a missing
 * key falls back to the same default the primary constructor uses. toJson writes the values back
 * out under the same keys the map constructor reads. clone makes a separate copy, and the
 * Parcelable methods let an instance pass through an Android Parcel, for which the write and read
 * orders must stay in step.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Stable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Configuration for all available texts on the Cropping Screen
 */
@Stable
data class CroppingTextLocalization(

    // Camera progress overlay
    var cameraProgressOverlayTitle: String = "Please wait...",

    // Top bar
    var croppingTopBarCancelButtonTitle: String = "Cancel",
    var croppingTopBarConfirmButtonTitle: String = "Done",

    var croppingDetectButtonTitle: String = "Detect",
    var croppingRotateButtonTitle: String = "Rotate",
    var croppingResetButtonTitle: String = "Reset",

    var croppingScreenTitle: String = "Crop",

    // Accessibility
    var accessibilityDescriptionCroppingTopBarConfirmButton: String = "Tap to apply changes",
    var accessibilityDescriptionCroppingTopBarCancelButton: String = "Tap to close screen without applying changes",
    var accessibilityDescriptionCroppingDetectButton: String = "Tap to detect document on the image",
    var accessibilityDescriptionCroppingRotateButton: String = "Tap to rotate document",
    var accessibilityDescriptionCroppingResetButton: String = "Tap to reset document contour to whole image"

) : Parcelable {
    /**
     * The companion holds a factory for default texts and the Parcelable creator that Android
     * looks up by name.
     */
    companion object {
        @JvmStatic
        fun default(): CroppingTextLocalization = CroppingTextLocalization()

        @JvmField
        val CREATOR: Parcelable.Creator<CroppingTextLocalization> = Creator()
    }

    // Keys missing from the map fall back to the default texts
    constructor(source: Map<String, Any?>) : this(
        cameraProgressOverlayTitle = if (source.containsKey("cameraProgressOverlayTitle")) source["cameraProgressOverlayTitle"] as String else "Please wait...",
        croppingTopBarCancelButtonTitle = if (source.containsKey("croppingTopBarCancelButtonTitle")) source["croppingTopBarCancelButtonTitle"] as String else "Cancel",
        croppingTopBarConfirmButtonTitle = if (source.containsKey("croppingTopBarConfirmButtonTitle")) source["croppingTopBarConfirmButtonTitle"] as String else "Done",
        croppingDetectButtonTitle = if (source.containsKey("croppingDetectButtonTitle")) source["croppingDetectButtonTitle"] as String else "Detect",
        croppingRotateButtonTitle = if (source.containsKey("croppingRotateButtonTitle")) source["croppingRotateButtonTitle"] as String else "Rotate",
        croppingResetButtonTitle = if (source.containsKey("croppingResetButtonTitle")) source["croppingResetButtonTitle"] as String else "Reset",
        croppingScreenTitle = if (source.containsKey("croppingScreenTitle")) source["croppingScreenTitle"] as String else "Crop",
        accessibilityDescriptionCroppingTopBarConfirmButton = if (source.containsKey("accessibilityDescriptionCroppingTopBarConfirmButton")) source["accessibilityDescriptionCroppingTopBarConfirmButton"] as String else "Tap to apply changes",
        accessibilityDescriptionCroppingTopBarCancelButton = if (source.containsKey("accessibilityDescriptionCroppingTopBarCancelButton")) source["accessibilityDescriptionCroppingTopBarCancelButton"] as String else "Tap to close screen without applying changes",
        accessibilityDescriptionCroppingDetectButton = if (source.containsKey("accessibilityDescriptionCroppingDetectButton")) source["accessibilityDescriptionCroppingDetectButton"] as String else "Tap to detect document on the image",
        accessibilityDescriptionCroppingRotateButton = if (source.containsKey("accessibilityDescriptionCroppingRotateButton")) source["accessibilityDescriptionCroppingRotateButton"] as String else "Tap to rotate document",
        accessibilityDescriptionCroppingResetButton = if (source.containsKey("accessibilityDescriptionCroppingResetButton")) source["accessibilityDescriptionCroppingResetButton"] as String else "Tap to reset document contour to whole image"
    )

    /**
     * The JSON object is converted with toMap and passed to the map constructor, so the same
     * defaults and cast rules apply. If a present value is null or is not a String, the cast
     * throws.
     */
    constructor(json: JSONObject) : this(
        source = json.toMap()
    )

    /**
     * Each key written here matches a name the map constructor checks. Output from this method can
     * therefore be read back through the JSONObject constructor, and any edited field keeps its
     * value. Every field is written on every call, so a reader never needs the defaults for a
     * value that came from here.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().apply {
        put("cameraProgressOverlayTitle", cameraProgressOverlayTitle)
        put("croppingTopBarCancelButtonTitle", croppingTopBarCancelButtonTitle)
        put("croppingTopBarConfirmButtonTitle", croppingTopBarConfirmButtonTitle)
        put("croppingDetectButtonTitle", croppingDetectButtonTitle)
        put("croppingRotateButtonTitle", croppingRotateButtonTitle)
        put("croppingResetButtonTitle", croppingResetButtonTitle)
        put("croppingScreenTitle", croppingScreenTitle)
        // The accessibility keys use the same spelling as in the map constructor, and a renamed
        // key would silently fall back to its default on reading.
        put(
            "accessibilityDescriptionCroppingTopBarConfirmButton",
            accessibilityDescriptionCroppingTopBarConfirmButton
        )
        put(
            "accessibilityDescriptionCroppingTopBarCancelButton",
            accessibilityDescriptionCroppingTopBarCancelButton
        )
        put(
            "accessibilityDescriptionCroppingDetectButton",
            accessibilityDescriptionCroppingDetectButton
        )
        put(
            "accessibilityDescriptionCroppingRotateButton",
            accessibilityDescriptionCroppingRotateButton
        )
        put(
            "accessibilityDescriptionCroppingResetButton",
            accessibilityDescriptionCroppingResetButton
        )
    }

    /**
     * Arguments are passed by position, so their order must follow the primary constructor's
     * parameter order. Swapping two fields there without updating this list would exchange their
     * texts in the copy. The copy is a separate object, so later assignments to its var properties
     * leave the original unchanged.
     */
    fun clone(): CroppingTextLocalization = CroppingTextLocalization(
        cameraProgressOverlayTitle,
        croppingTopBarCancelButtonTitle,
        croppingTopBarConfirmButtonTitle,
        croppingDetectButtonTitle,
        croppingRotateButtonTitle,
        croppingResetButtonTitle,
        croppingScreenTitle,
        accessibilityDescriptionCroppingTopBarConfirmButton,
        accessibilityDescriptionCroppingTopBarCancelButton,
        accessibilityDescriptionCroppingDetectButton,
        accessibilityDescriptionCroppingRotateButton,
        accessibilityDescriptionCroppingResetButton
    )

    /**
     * Zero means the parcel holds no file descriptors, which fits since only strings are written.
     */
    override fun describeContents(): Int = 0

    /**
     * Fields are written in a fixed order of twelve strings, and createFromParcel reads them back
     * by position in the same order. Adding, removing or reordering a field here needs the
     * matching change there, or each text would land in the wrong property.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cameraProgressOverlayTitle)
        out.writeString(croppingTopBarCancelButtonTitle)
        out.writeString(croppingTopBarConfirmButtonTitle)
        out.writeString(croppingDetectButtonTitle)
        out.writeString(croppingRotateButtonTitle)
        out.writeString(croppingResetButtonTitle)
        out.writeString(croppingScreenTitle)
        out.writeString(accessibilityDescriptionCroppingTopBarConfirmButton)
        out.writeString(accessibilityDescriptionCroppingTopBarCancelButton)
        out.writeString(accessibilityDescriptionCroppingDetectButton)
        out.writeString(accessibilityDescriptionCroppingRotateButton)
        out.writeString(accessibilityDescriptionCroppingResetButton)
    }

    /**
     * Creator rebuilds an instance from a parcel written by writeToParcel and is exposed through
     * the CREATOR field.
     */
    class Creator : Parcelable.Creator<CroppingTextLocalization> {
        /**
         * Each readString call takes the next string in write order. The !! throws if a null comes
         * back, which cannot happen for a parcel from writeToParcel, because every property
         * written there is a non-null String.
         */
        override fun createFromParcel(parcel: Parcel): CroppingTextLocalization =
            CroppingTextLocalization(
                cameraProgressOverlayTitle = parcel.readString()!!,
                croppingTopBarCancelButtonTitle = parcel.readString()!!,
                croppingTopBarConfirmButtonTitle = parcel.readString()!!,
                croppingDetectButtonTitle = parcel.readString()!!,
                croppingRotateButtonTitle = parcel.readString()!!,
                croppingResetButtonTitle = parcel.readString()!!,
                croppingScreenTitle = parcel.readString()!!,
                accessibilityDescriptionCroppingTopBarConfirmButton = parcel.readString()!!,
                accessibilityDescriptionCroppingTopBarCancelButton = parcel.readString()!!,
                accessibilityDescriptionCroppingDetectButton = parcel.readString()!!,
                accessibilityDescriptionCroppingRotateButton = parcel.readString()!!,
                accessibilityDescriptionCroppingResetButton = parcel.readString()!!
            )

        /**
         * Returns an array of the requested size filled with nulls, which the Parcelable.Creator
         * contract expects the caller to fill.
         */
        override fun newArray(size: Int): Array<out CroppingTextLocalization?> = arrayOfNulls(size)
    }
}
