package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 *
 * The Gallero SDK shows an overlay window if the user taps the zoom button at the document scanner.
 * Use the ZoomOverlay configuration to configure the overlay background color and the text of the "Cancel"
 * button.
 *
 * **Data class** to configure the DocumentScan.
 *
 *  * see [io.gallero.sdk.ui_v2.document.configuration.UserGuidanceConfiguration]
 *  * [io.gallero.sdk.ui_v2.document.configuration.FinderOverlayConfiguration]
 *  * [io.gallero.sdk.ui_v2.document.configuration.BottomBarConfiguration]
 *  * [ZoomOverlay]
 */
data class ZoomOverlay(
    /**
     * Default value is set to "?sbColorModalOverlay"
     */
    var overlayColor: GalleroColor = GalleroColor("?sbColorModalOverlay"),

    /**
     * Close button configuration of overlay.
     */
    var closeButton: ButtonConfiguration = ButtonConfiguration(
        text = "?zoomOverlayCancelButtonText",
        accessibilityDescription = "?accessibilityDescriptionZoomOverlayCancelButton",
        background = BackgroundStyle(
            fillColor = GalleroColor("#00000000"),
            strokeWidth = 0.0,
        ),
        foreground = ForegroundStyle(
            color = GalleroColor("?sbColorOnPrimary")
        )
    )

) : Parcelable {
    companion object {
        @JvmStatic
        fun default() = ZoomOverlay()

        @JvmField
        val CREATOR: Parcelable.Creator<ZoomOverlay> =
            object : Parcelable.Creator<ZoomOverlay> {
                // Fields are read in the same order writeToParcel writes them, colour first and
                // then button; reordering either side breaks unparcelling. A null entry throws
                // here.
                override fun createFromParcel(parcel: Parcel) = ZoomOverlay(
                    parcel.readParcelable<GalleroColor>(ZoomOverlay::class.java.classLoader)!!,
                    parcel.readParcelable<ButtonConfiguration>(ZoomOverlay::class.java.classLoader)!!,
                )

                override fun newArray(size: Int): Array<ZoomOverlay?> = arrayOfNulls(size)
            }
    }

    /**
     * Creates [ZoomOverlay] object from json
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        source.getOrDefault("overlayColor", { GalleroColor("?sbColorModalOverlay") }) {
            // A present "overlayColor" entry must be a String, otherwise the cast throws; only a
            // missing key falls back to the default.
            GalleroColor(it as String)
        },
        source.getOrDefault("closeButton", {
            // This default repeats the primary constructor's closeButton default, so a map without
            // "closeButton" yields the same object as ZoomOverlay().
            ButtonConfiguration(
                text = "?zoomOverlayCancelButtonText",
                accessibilityDescription = "?accessibilityDescriptionZoomOverlayCancelButton",
                background = BackgroundStyle(
                    fillColor = GalleroColor("#00000000"),
                    strokeWidth = 0.0,
                ),
                foreground = ForegroundStyle(
                    color = GalleroColor("?sbColorOnPrimary")
                ),
            )
        }) { ButtonConfiguration(it as Map<String, Any?>) }
    )

    /**
     * Creates [ZoomOverlay] object from json
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * return json representation of [ZoomOverlay]
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()) = JSONObject().also {
        // Keys match those read by the map constructor, so toJson output can be fed back through
        // ZoomOverlay(JSONObject).
        it.put("overlayColor", overlayColor.toJson())
        it.put("closeButton", closeButton.toJson(config))
    }

    /**
     * Builds a new GalleroColor from the value and clones the button, so changing the copy's
     * button fields leaves this instance unchanged.
     */
    fun clone() = ZoomOverlay(
        overlayColor = GalleroColor(overlayColor.value),
        closeButton = closeButton.clone()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order must match createFromParcel: overlayColor, then closeButton.
        parcel.writeParcelable(overlayColor, flags)
        parcel.writeParcelable(closeButton, flags)
    }
}

/**
 * The value under [key] through [transform], or [default] when the key is missing.
 */
private inline fun <T> Map<String, Any?>.getOrDefault(key: String, default: () -> T, transform: (Any?) -> T): T =
    if (containsKey(key)) transform(this[key]) else default()
