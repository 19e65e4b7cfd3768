/*
 * Holds the settings for the overlay shown when a scan completes, and converts them between a
 * key-value map or JSONObject, an output JSONObject, and an Android Parcel. The map constructor
 * fills each field through a companion helper that falls back to the same defaults as the primary
 * constructor when a key is absent. writeToParcel and CREATOR must handle the fields in one fixed
 * order: message, icon color, background color, then timeout.
 */
package io.gallero.sdk.ui_v2.common

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

/**
 * Configuration of the screen overlay shown on scan completion.
 *
 * `message` - the text displayed on the overlay.
 * `iconColor` - the color of the overlay icon.
 * `overlayBackgroundColor` - the background color of the overlay container.
 * `timeout` - how long the overlay is shown.
 */
data class ScanCompletionOverlay(
    var message: StyledText = StyledText(
        text = "?completionOverlaySuccessMessage",
        color = GalleroColor("?sbColorOnPrimary", false)
    ),
    var iconColor: GalleroColor = GalleroColor("?sbColorOnPrimary", false),
    var overlayBackgroundColor: GalleroColor = GalleroColor("?sbColorSurfaceHigh", false),
    var timeout: Int = 1000,
) : Parcelable {

    /**
     * Each absent key yields its default; a key that is present but null or of the wrong type
     * makes that helper's cast throw instead.
     */
    constructor(source: Map<String, Any?>) : this(
        messageFrom(source),
        iconColorFrom(source),
        overlayBackgroundColorFrom(source),
        timeoutFrom(source)
    )

    /**
     * The JSON is first flattened by toMap, so it follows the same key and default rules as the
     * map constructor.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Only the message receives config; the two colors are serialized without it.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val result = JSONObject()
        result.put("message", message.toJson(config))
        result.put("iconColor", iconColor.toJson())
        result.put("overlayBackgroundColor", overlayBackgroundColor.toJson())
        result.put("timeout", timeout)
        return result
    }

    /**
     * The colors are rebuilt from their value alone, so any other state a GalleroColor carries is
     * not copied by this constructor call.
     */
    fun clone() = ScanCompletionOverlay(
        message = message.clone(),
        iconColor = GalleroColor(iconColor.value),
        overlayBackgroundColor = GalleroColor(overlayBackgroundColor.value),
        timeout = timeout,
    )

    companion object {
        @JvmStatic
        fun default() = ScanCompletionOverlay()

        // The nested value is cast to a map without checking its key and value types.
        private fun messageFrom(source: Map<String, Any?>): StyledText =
            if (source.containsKey("message")) StyledText((source["message"] as Map<String, Any?>))
            else StyledText(
                text = "?completionOverlaySuccessMessage",
                color = GalleroColor("?sbColorOnPrimary", false)
            )

        private fun iconColorFrom(source: Map<String, Any?>): GalleroColor =
            if (source.containsKey("iconColor")) GalleroColor(source["iconColor"] as String, false)
            else GalleroColor("?sbColorOnPrimary", false)

        private fun overlayBackgroundColorFrom(source: Map<String, Any?>): GalleroColor =
            if (source.containsKey("overlayBackgroundColor")) GalleroColor(source["overlayBackgroundColor"] as String, false)
            else GalleroColor("?sbColorSurfaceHigh", false)

        // Any Number is accepted and truncated toward zero, so 1500.9 becomes 1500.
        private fun timeoutFrom(source: Map<String, Any?>): Int =
            if (source.containsKey("timeout")) (source["timeout"] as Number).toInt()
            else 1000

        // Android looks up a static field named CREATOR to rebuild Parcelables, which @JvmField
        // exposes.
        @JvmField
        val CREATOR: Parcelable.Creator<ScanCompletionOverlay> =
            object : Parcelable.Creator<ScanCompletionOverlay> {
                // Fields are read in the order writeToParcel writes them; changing either order
                // alone would read bytes into the wrong field.
                override fun createFromParcel(parcel: Parcel) = ScanCompletionOverlay(
                    message = StyledText.CREATOR.createFromParcel(parcel),
                    iconColor = GalleroColor.CREATOR.createFromParcel(parcel),
                    overlayBackgroundColor = GalleroColor.CREATOR.createFromParcel(parcel),
                    timeout = parcel.readInt(),
                )

                override fun newArray(size: Int): Array<ScanCompletionOverlay?> = arrayOfNulls(size)
            }
    }


    /**
     * Zero declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        message.writeToParcel(out, flags)
        iconColor.writeToParcel(out, flags)
        overlayBackgroundColor.writeToParcel(out, flags)
        out.writeInt(timeout)
    }
}
