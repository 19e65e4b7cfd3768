/*
 * Holds the settings for three bottom-bar buttons (retake, accept when ok, accept when not ok) and
 * converts them to and from a key/value map or JSONObject, JSON output and Android Parcels. The
 * map constructor takes each button from its key when present. When a key is absent, it builds the
 * same default the primary constructor uses. Both JSON and Parcel output write the buttons in a
 * fixed order, and createFromParcel must read them back in the order writeToParcel writes them.
 * clone assembles a copy from each button's own clone.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.BarButtonConfiguration
import io.gallero.sdk.ui_v2.common.IconStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import org.json.JSONObject

/**
 * The two accept buttons share the same default title and accessibility text and differ only in
 * which field holds them. The fields are var so that clone can replace them after building a
 * default instance.
 */
data class AcknowledgementBottomBar(
    var retakeButton: BarButtonConfiguration = BarButtonConfiguration(
        title = StyledText(
            text = "?acknowledgementRetakeButtonTitle",
            color = GalleroColor("?sbColorOnPrimary", false)
        ),
        background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
        accessibilityDescription = "?accessibilityDescriptionAcknowledgementRetakeButton",
        icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false))
    ),
    var acceptWhenOkButton: BarButtonConfiguration = BarButtonConfiguration(
        title = StyledText(
            text = "?acknowledgementAcceptButtonTitle",
            color = GalleroColor("?sbColorOnPrimary", false)
        ),
        background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
        accessibilityDescription = "?accessibilityDescriptionAcknowledgementAcceptButton",
        icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false))
    ),
    var acceptWhenNotOkButton: BarButtonConfiguration = BarButtonConfiguration(
        title = StyledText(
            text = "?acknowledgementAcceptButtonTitle",
            color = GalleroColor("?sbColorOnPrimary", false)
        ),
        background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
        accessibilityDescription = "?accessibilityDescriptionAcknowledgementAcceptButton",
        icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false))
    ),
) : Parcelable {

    // A present key's value is cast to a map and passed to BarButtonConfiguration. If that value
    // is null or not a map, the cast throws instead of falling back to the default.
    constructor(source: Map<String, Any?>) : this(
        retakeButton = if (source.containsKey("retakeButton")) {
            BarButtonConfiguration(source["retakeButton"] as Map<String, Any?>)
        } else {
            // This repeats the primary constructor's default, so a map without this key yields the
            // same button as AcknowledgementBottomBar().
            BarButtonConfiguration(
                title = StyledText(
                    text = "?acknowledgementRetakeButtonTitle",
                    color = GalleroColor("?sbColorOnPrimary", false)
                ),
                background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
                accessibilityDescription = "?accessibilityDescriptionAcknowledgementRetakeButton",
                icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false))
            )
        },
        acceptWhenOkButton = if (source.containsKey("acceptWhenOkButton")) {
            BarButtonConfiguration(source["acceptWhenOkButton"] as Map<String, Any?>)
        } else {
            BarButtonConfiguration(
                title = StyledText(
                    text = "?acknowledgementAcceptButtonTitle",
                    color = GalleroColor("?sbColorOnPrimary", false)
                ),
                background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
                accessibilityDescription = "?accessibilityDescriptionAcknowledgementAcceptButton",
                icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false))
            )
        },
        acceptWhenNotOkButton = if (source.containsKey("acceptWhenNotOkButton")) {
            BarButtonConfiguration(source["acceptWhenNotOkButton"] as Map<String, Any?>)
        } else {
            BarButtonConfiguration(
                title = StyledText(
                    text = "?acknowledgementAcceptButtonTitle",
                    color = GalleroColor("?sbColorOnPrimary", false)
                ),
                background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
                accessibilityDescription = "?accessibilityDescriptionAcknowledgementAcceptButton",
                icon = IconStyle(color = GalleroColor("?sbColorOnPrimary", false))
            )
        }
    )

    // Converting through toMap makes JSON input follow the same key-present-or-default rules as
    // the map constructor.
    constructor(json: JSONObject) : this(json.toMap())

    // All three keys are always written, even when a button still equals its default, and config
    // is passed unchanged to each button's toJson.
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val map = JSONObject()
        map.put("retakeButton", retakeButton.toJson(config))
        map.put("acceptWhenOkButton", acceptWhenOkButton.toJson(config))
        map.put("acceptWhenNotOkButton", acceptWhenNotOkButton.toJson(config))
        return map
    }

    // Starts from a default instance and then overwrites every field. The defaults built here are
    // discarded in favour of each button's clone.
    fun clone(): AcknowledgementBottomBar {
        val copy = AcknowledgementBottomBar()
        copy.retakeButton = retakeButton.clone()
        copy.acceptWhenOkButton = acceptWhenOkButton.clone()
        copy.acceptWhenNotOkButton = acceptWhenNotOkButton.clone()
        return copy
    }

    override fun describeContents(): Int {
        return 0
    }

    // The write order (retake, accept when ok, accept when not ok) is the contract CREATOR relies
    // on. Reordering one side without the other swaps buttons after unparcelling.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(retakeButton,flags)
        out.writeParcelable(acceptWhenOkButton,flags)
        out.writeParcelable(acceptWhenNotOkButton,flags)
    }

    companion object {
        /**
         * Equivalent to calling the no-argument constructor, so every button gets its declared
         * default.
         */
        @JvmStatic
        fun default(): AcknowledgementBottomBar {
            return AcknowledgementBottomBar()
        }

        @JvmField
        final val CREATOR = object : Parcelable.Creator<AcknowledgementBottomBar> {
            // Values are read by position in the order writeToParcel wrote them, using this
            // class's class loader. Each !! throws if the parcel yields null.
            override fun createFromParcel(parcel: Parcel): AcknowledgementBottomBar {
                return AcknowledgementBottomBar(
                    parcel.readParcelable<BarButtonConfiguration>(AcknowledgementBottomBar::class.java.classLoader)!!,
                    parcel.readParcelable<BarButtonConfiguration>(AcknowledgementBottomBar::class.java.classLoader)!!,
                    parcel.readParcelable<BarButtonConfiguration>(AcknowledgementBottomBar::class.java.classLoader)!!
                )
            }

            override fun newArray(size: Int): Array<AcknowledgementBottomBar?> {
                return arrayOfNulls(size)
            }
        }
    }
}
