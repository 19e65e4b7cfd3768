package io.gallero.sdk.ui_v2.mrz.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import org.json.JSONObject

/**
 * Defines the visible elements of the MRZ intro screen user interface.
 */

data class MrzScannerIntroScreenConfiguration(
    /**
     * Configures the picture displayed on this screen.
     *
     * By default, this is [MrzIntroDefaultImage].
     *
     * Format: A [MrzScannerIntroImage] object.
     */
    var image: MrzScannerIntroImage = MrzIntroDefaultImage(),
    /**
     * Defines the background color of the intro screen UI for the MRZ scanning feature.
     *
     * Format: A [GalleroColor] object. Default is "?sbColorSurface".
     */
    var backgroundColor: GalleroColor = GalleroColor("?sbColorSurface", false),
    /**
     * Defines the color of the divider line of the intro screen UI for the MRZ scanning feature.
     *
     * Format: A [GalleroColor] object. Default is "?sbColorOutline".
     */
    var dividerColor: GalleroColor = GalleroColor("?sbColorOutline", false),
    /**
     * Defines the color of the handle element of the intro screen UI for the MRZ scanning feature.
     *
     * Format: A [GalleroColor] object. Default is "?sbColorOutline".
     */
    var handlerColor: GalleroColor = GalleroColor("?sbColorOutline", false),
    /**
     * Whether the intro screen UI for the MRZ scanning feature is shown automatically.
     */
    var showAutomatically: Boolean = false,
    /**
     * Styles the title of the intro section of this screen.
     * By default, this text is fetched from the *introScreenTitle* localization entry.
     *
     */
    var title: StyledText = StyledText(
        text = "?introScreenTitle",
        color = GalleroColor("?sbColorOnSurface", false),
    ),
    /**
     * Styles the explanation text on this screen.
     *
     * By default, this text is fetched from the *introScreenText* localization entry.
     */
    var explanation: StyledText = StyledText(
        text = "?introScreenText",
        color = GalleroColor("?sbColorOnSurface", false),
    ),
    /**
     * Styles the appearance and behavior of the Done button.
     *
     * By default, its text is fetched from the *introScreenDoneButton* localization entry.
     */
    var doneButton: ButtonConfiguration = ButtonConfiguration(
        text = "?introScreenDoneButton",
        accessibilityDescription = "?accessibilityDescriptionIntroScreenDoneButton",
        background = BackgroundStyle(
            GalleroColor("#00000000", false),
            GalleroColor("?sbColorPrimary", false),
            0.0
        ),
        foreground = ForegroundStyle(
            color = GalleroColor("?sbColorOnPrimary", false),
        )
    )
) : Parcelable {

    /**
     * A key that is absent falls back to the same default as the primary constructor, but a key
     * that is present is cast without checks. A wrong type or a null value throws at construction
     * instead of falling back. Keep these fallbacks in step with the primary constructor's
     * defaults.
     */
    constructor(source: Map<String, Any?>) : this(
        image = if (source.containsKey("image")) MrzScannerIntroImage(source["image"] as Map<String, Any>) else MrzIntroDefaultImage(),
        backgroundColor = if (source.containsKey("backgroundColor")) GalleroColor(source["backgroundColor"] as String, false) else GalleroColor(
            "?sbColorSurface",
            false
        ),
        dividerColor = if (source.containsKey("dividerColor")) GalleroColor(source["dividerColor"] as String, false) else GalleroColor(
            "?sbColorOutline",
            false
        ),
        handlerColor = if (source.containsKey("handlerColor")) GalleroColor(source["handlerColor"] as String, false) else GalleroColor(
            "?sbColorOutline",
            false
        ),
        showAutomatically = if (source.containsKey("showAutomatically")) (source["showAutomatically"] as Boolean) else false,
        title = if (source.containsKey("title")) StyledText(source["title"] as Map<String, Any?>) else StyledText(
            text = "?introScreenTitle",
            color = GalleroColor("?sbColorOnSurface", false),
        ),
        explanation = if (source.containsKey("explanation")) StyledText(source["explanation"] as Map<String, Any?>) else StyledText(
            text = "?introScreenText",
            color = GalleroColor("?sbColorOnSurface", false),
        ),
        doneButton = if (source.containsKey("doneButton")) ButtonConfiguration((source["doneButton"] as Map<String, Any?>)) else ButtonConfiguration(
            text = "?introScreenDoneButton",
            accessibilityDescription = "?accessibilityDescriptionIntroScreenDoneButton",
            background = BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("?sbColorPrimary", false), 0.0),
            foreground = ForegroundStyle(color = GalleroColor("?sbColorOnPrimary", false))
        )
    )

    /**
     * Converts the JSON to a map first, so the same key and fallback rules apply as for the map
     * constructor.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Writes every field, defaults included, under the same keys the map constructor reads, so
     * toJson output can be passed back through the JSON constructor. The config is passed only to
     * the nested objects that accept it; the colors are written without it.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("image", this.image.toJson(config))
        json.put("backgroundColor", this.backgroundColor.toJson())
        json.put("dividerColor", this.dividerColor.toJson())
        json.put("handlerColor", this.handlerColor.toJson())
        json.put("showAutomatically", this.showAutomatically)
        json.put("title", this.title.toJson(config))
        json.put("explanation", this.explanation.toJson(config))
        json.put("doneButton", this.doneButton.toJson(config))
        return json
    }

    /**
     * Builds a copy from fresh nested objects instead of sharing references. This matters because
     * every property is a var holding a mutable object, so the copy can be edited without changing
     * the source. The colors are rebuilt from their values with the one-argument constructor
     * rather than the two-argument form used for the defaults.
     */
    fun clone(): MrzScannerIntroScreenConfiguration {
        return MrzScannerIntroScreenConfiguration(
            image = this.image.clone(),
            backgroundColor = GalleroColor(this.backgroundColor.value),
            dividerColor = GalleroColor(this.dividerColor.value),
            handlerColor = GalleroColor(this.handlerColor.value),
            showAutomatically = this.showAutomatically,
            title = this.title.clone(),
            explanation = this.explanation.clone(),
            doneButton = this.doneButton.clone()
        )
    }

    companion object {
        @JvmStatic
        fun default(): MrzScannerIntroScreenConfiguration {
            // Returns a new instance on each call, so callers may mutate the result without
            // affecting other users.
            return MrzScannerIntroScreenConfiguration()
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MrzScannerIntroScreenConfiguration> {
            override fun createFromParcel(parcel: Parcel): MrzScannerIntroScreenConfiguration {
                // Uses this class's loader so the nested parcelable types can be resolved when the
                // parcel is read in another component or process.
                val loader = MrzScannerIntroScreenConfiguration::class.java.classLoader
                // Reads fields in the same order writeToParcel writes them. The non-null
                // assertions throw if a nested parcelable was written as null, so every field must
                // always be written non-null.
                return MrzScannerIntroScreenConfiguration(
                    image = parcel.readParcelable<MrzScannerIntroImage>(loader)!!,
                    backgroundColor = parcel.readParcelable<GalleroColor>(loader)!!,
                    dividerColor = parcel.readParcelable<GalleroColor>(loader)!!,
                    handlerColor = parcel.readParcelable<GalleroColor>(loader)!!,
                    showAutomatically = parcel.readInt() != 0,
                    title = parcel.readParcelable<StyledText>(loader)!!,
                    explanation = parcel.readParcelable<StyledText>(loader)!!,
                    doneButton = parcel.readParcelable<ButtonConfiguration>(loader)!!
                )
            }

            override fun newArray(size: Int): Array<MrzScannerIntroScreenConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here must match the read order in createFromParcel exactly; Parcel data is
     * positional, so reordering or inserting a field on one side only corrupts every value after
     * it.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(this.image, flags)
        out.writeParcelable(this.backgroundColor, flags)
        out.writeParcelable(this.dividerColor, flags)
        out.writeParcelable(this.handlerColor, flags)
        // The boolean is stored as an int, 1 for true and 0 for false; the reader treats any
        // non-zero value as true.
        out.writeInt(if (this.showAutomatically) 1 else 0)
        out.writeParcelable(this.title, flags)
        out.writeParcelable(this.explanation, flags)
        out.writeParcelable(this.doneButton, flags)
    }
}
