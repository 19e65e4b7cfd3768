/*
 * Holds the three bottom-bar buttons of the cropping screen (detect, rotate and reset) and
 * converts them between forms. The map and JSON constructors read them in, toJson writes them out,
 * clone makes deep copies, and writeToParcel with Creator carries them through an Android Parcel.
 * Any button whose key is missing from the source map gets its default. The parcel is written and
 * read in the same fixed order: detect, rotate, reset.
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
 * The configuration of the bottom bar of the cropping screen.
 */
data class CroppingBottomBar(

    /**
     * The detect button.
     */
    var detectButton: BarButtonConfiguration = defaultDetectButton(),

    /**
     * The rotate button.
     */
    var rotateButton: BarButtonConfiguration = defaultRotateButton(),

    /**
     * The reset button.
     */
    var resetButton: BarButtonConfiguration = defaultResetButton(),

) : Parcelable {

    /** @exclude */
    constructor(source: Map<String, Any?>) : this(
        detectButton = source.buttonOrDefault("detectButton") { defaultDetectButton() },
        rotateButton = source.buttonOrDefault("rotateButton") { defaultRotateButton() },
        resetButton = source.buttonOrDefault("resetButton") { defaultResetButton() },
    )

    /** @exclude */
    constructor(json: JSONObject) : this(json.toMap())

    /** @exclude */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        // The keys written here are the same names buttonOrDefault looks up in the map
        // constructor.
        return JSONObject().apply {
            put("detectButton", detectButton.toJson(config))
            put("rotateButton", rotateButton.toJson(config))
            put("resetButton", resetButton.toJson(config))
        }
    }

    /**
     * default() builds a new bar each call, and each default button comes from a factory function,
     * so no two instances share button objects.
     */
    companion object {
        /**
         * The default value.
         */
        @JvmStatic
        fun default() = CroppingBottomBar()

        @JvmField
        val CREATOR: Parcelable.Creator<CroppingBottomBar> = Creator()

        /**
         * The three default factories differ only in their text keys; each call returns a new
         * object.
         */
        private fun defaultDetectButton(): BarButtonConfiguration = BarButtonConfiguration(
            title = StyledText(text = "?croppingDetectButtonTitle", color = GalleroColor("?sbColorOnPrimary")),
            accessibilityDescription = "?accessibilityDescriptionCroppingDetectButton",
            background = BackgroundStyle(GalleroColor("#00000000"), GalleroColor("#00000000"), 0.0),
            icon = IconStyle(color = GalleroColor("?sbColorOnPrimary"))
        )

        private fun defaultRotateButton(): BarButtonConfiguration = BarButtonConfiguration(
            title = StyledText(text = "?croppingRotateButtonTitle", color = GalleroColor("?sbColorOnPrimary")),
            accessibilityDescription = "?accessibilityDescriptionCroppingRotateButton",
            background = BackgroundStyle(GalleroColor("#00000000"), GalleroColor("#00000000"), 0.0),
            icon = IconStyle(color = GalleroColor("?sbColorOnPrimary"))
        )

        private fun defaultResetButton(): BarButtonConfiguration = BarButtonConfiguration(
            title = StyledText(text = "?croppingResetButtonTitle", color = GalleroColor("?sbColorOnPrimary")),
            accessibilityDescription = "?accessibilityDescriptionCroppingResetButton",
            background = BackgroundStyle(GalleroColor("#00000000"), GalleroColor("#00000000"), 0.0),
            icon = IconStyle(color = GalleroColor("?sbColorOnPrimary"))
        )

        /**
         * Only the presence of the key decides which branch runs. A key mapped to null, or to a
         * value that is not a map, fails at the cast instead of falling back to the default.
         */
        @Suppress("UNCHECKED_CAST")
        private fun Map<String, Any?>.buttonOrDefault(
            key: String,
            default: () -> BarButtonConfiguration,
        ): BarButtonConfiguration =
            if (containsKey(key)) BarButtonConfiguration(source = this[key] as Map<String, Any?>) else default()
    }

    /** @exclude */
    fun clone(): CroppingBottomBar {
        // copy alone would share the button objects with this instance; cloning each button keeps
        // changes to the copy out of the original.
        return copy(
            detectButton = this.detectButton.clone(),
            rotateButton = this.rotateButton.clone(),
            resetButton = this.resetButton.clone(),
        )
    }

    /**
     * 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This write order must match the read order in createFromParcel, or the buttons come back
     * swapped.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(detectButton, flags)
        out.writeParcelable(rotateButton, flags)
        out.writeParcelable(resetButton, flags)
    }

    class Creator : Parcelable.Creator<CroppingBottomBar> {

        override fun createFromParcel(parcel: Parcel): CroppingBottomBar {
            // The !! throws if the parcel holds null, which writeToParcel never writes because all
            // three properties are non-null.
            return CroppingBottomBar(
                detectButton = parcel.readParcelable<BarButtonConfiguration>(CroppingBottomBar::class.java.classLoader)!!,
                rotateButton = parcel.readParcelable<BarButtonConfiguration>(CroppingBottomBar::class.java.classLoader)!!,
                resetButton = parcel.readParcelable<BarButtonConfiguration>(CroppingBottomBar::class.java.classLoader)!!,
            )
        }

        /**
         * Required by Parcelable.Creator; it returns an array of nulls of the requested size.
         */
        override fun newArray(size: Int): Array<CroppingBottomBar?> = arrayOfNulls(size)
    }
}
