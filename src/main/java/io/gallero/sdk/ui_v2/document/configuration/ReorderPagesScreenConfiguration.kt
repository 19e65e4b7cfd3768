/*
 * Holds the styling for one screen: a top bar with back and confirm buttons and a title, a
 * background color, a guidance block and a text style for pages. Instances come from three
 * sources: the primary constructor's defaults, a map or JSON object, or a parcel. For a map or
 * JSON object, each missing key falls back through the private extension functions at the end,
 * which repeat the same defaults. toJson writes the six parts under the keys the map constructor
 * reads. writeToParcel and Creator must keep the same field order.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import io.gallero.sdk.ui_v2.common.UserGuidanceConfiguration
import io.gallero.sdk.ui_v2.document.R
import org.json.JSONObject

/**
 * All six properties are var, so a shared instance can be changed in place, and clone gives an
 * independent one. The defaults here are repeated in the fallback branches of the extension
 * functions below, so a changed default must be changed in both places for map or JSON input to
 * match.
 */
data class ReorderPagesScreenConfiguration(
    var topBarBackButton: ButtonConfiguration = ButtonConfiguration(
        true,
        "?reorderTopBarCancelButtonTitle",
        "?accessibilityDescriptionReorderTopBarCancelButton",
        BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
        ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false)
    ),
    var topBarTitle: StyledText = StyledText(
        text = "?reorderPageTitle",
        color = GalleroColor("?sbColorOnPrimary", false),
    ),
    var topBarConfirmButton: ButtonConfiguration = ButtonConfiguration(
        true,
        "?reorderTopBarConfirmButtonTitle",
        "?accessibilityDescriptionReorderTopBarConfirmButton",
        BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
        ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false)
    ),
    var backgroundColor: GalleroColor = GalleroColor("?sbColorOutline", false),
    var guidance: UserGuidanceConfiguration = UserGuidanceConfiguration(
        title = StyledText(
            text = "?reorderPageGuidanceTitle",
            color = GalleroColor("?sbColorOnPrimary", false),
        ),
        background = BackgroundStyle(
            GalleroColor("#00000000", false),
            GalleroColor("?sbColorSurfaceLow", false),
            0.0
        ),
    ),
    var pageTextStyle: StyledText = StyledText(
        text = "?reorderPageText",
        color = GalleroColor("?sbColorOnSurface", false),
    )
) : Parcelable {

    /** The icon of the confirm button, drawn while its foreground shows an icon. */
    val topBarConfirmButtonIcon: Int
        get() = R.drawable.ic_done_24

    /** The size of the confirm button's icon. */
    val topBarConfirmButtonIconSize: Dp
        get() = 24.dp

    // Android finds a Parcelable's creator through a static field named CREATOR, and @JvmField
    // exposes this property as that field instead of behind a getter.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReorderPagesScreenConfiguration> = Creator()
        /**
         * Builds a new instance on every call, so callers may mutate the result without affecting
         * any other default instance.
         */
        @JvmStatic
        fun default(): ReorderPagesScreenConfiguration = ReorderPagesScreenConfiguration()
    }

    // Keys missing from the map fall back to the default values.
    constructor(source: Map<String, Any?>) : this(
        topBarBackButton = source.topBarBackButtonFrom(),
        topBarTitle = source.topBarTitleFrom(),
        topBarConfirmButton = source.topBarConfirmButtonFrom(),
        backgroundColor = source.backgroundColorFrom(),
        guidance = source.guidanceFrom(),
        pageTextStyle = source.pageTextStyleFrom(),
    )

    // After conversion only the map constructor's rules apply, so a JSON object lacking a key gets
    // that part's default.
    constructor(json: JSONObject) : this(source = json.toMap())

    // The keys written here are the ones the map constructor looks for, so the result can be read
    // back through the JSONObject constructor. backgroundColor is serialized without the config
    // argument.
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject =
        JSONObject().also { json ->
            json.put("topBarBackButton", topBarBackButton.toJson(config))
            json.put("topBarTitle", topBarTitle.toJson(config))
            json.put("topBarConfirmButton", topBarConfirmButton.toJson(config))
            json.put("backgroundColor", backgroundColor.toJson())
            json.put("guidance", guidance.toJson(config))
            json.put("pageTextStyle", pageTextStyle.toJson(config))
        }

    // copy() alone would give the new object the same nested instances. Each part is therefore
    // replaced by its own clone, and the color is rebuilt from its value and isResource flag.
    fun clone(): ReorderPagesScreenConfiguration = copy(
        topBarBackButton = topBarBackButton.clone(),
        topBarTitle = topBarTitle.clone(),
        topBarConfirmButton = topBarConfirmButton.clone(),
        backgroundColor = GalleroColor(value = backgroundColor.value, isResource = backgroundColor.isResource),
        guidance = guidance.clone(),
        pageTextStyle = pageTextStyle.clone()
    )

    // Zero means the parcel carries no file descriptors.
    override fun describeContents() = 0

    // Six parcelables are written in a fixed order, and createFromParcel reads them back by
    // position. Reordering, adding or removing a field here needs the same change there.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeParcelable(topBarBackButton, flags)
            writeParcelable(topBarTitle, flags)
            writeParcelable(topBarConfirmButton, flags)
            writeParcelable(backgroundColor, flags)
            writeParcelable(guidance, flags)
            writeParcelable(pageTextStyle, flags)
        }
    }

    class Creator : Parcelable.Creator<ReorderPagesScreenConfiguration> {
        /**
         * Each read uses this class's class loader to resolve the nested Parcelable types. The !!
         * makes a null entry fail with a NullPointerException instead of building a partial
         * object.
         */
        override fun createFromParcel(parcel: Parcel): ReorderPagesScreenConfiguration =
            ReorderPagesScreenConfiguration(
                topBarBackButton = parcel.readParcelable(ReorderPagesScreenConfiguration::class.java.classLoader)!!,
                topBarTitle = parcel.readParcelable(ReorderPagesScreenConfiguration::class.java.classLoader)!!,
                topBarConfirmButton = parcel.readParcelable(ReorderPagesScreenConfiguration::class.java.classLoader)!!,
                backgroundColor = parcel.readParcelable(ReorderPagesScreenConfiguration::class.java.classLoader)!!,
                guidance = parcel.readParcelable(ReorderPagesScreenConfiguration::class.java.classLoader)!!,
                pageTextStyle = parcel.readParcelable(ReorderPagesScreenConfiguration::class.java.classLoader)!!,
            )

        /**
         * Entries stay null until the framework fills them.
         */
        override fun newArray(size: Int): Array<ReorderPagesScreenConfiguration?> =
            kotlin.arrayOfNulls(size)
    }
}

/**
 * A present key must hold a map. A null value or any other type fails the cast with an exception
 * and is not replaced by the default. Only the Map type is checked at runtime, not its key and
 * value types, which is why the warning is suppressed.
 */
@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.topBarBackButtonFrom() =
    if (containsKey("topBarBackButton")) {
        ButtonConfiguration(get("topBarBackButton") as Map<String, Any?>)
    } else {
        ButtonConfiguration(
            true,
            "?reorderTopBarCancelButtonTitle",
            "?accessibilityDescriptionReorderTopBarCancelButton",
            BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
            ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false)
        )
    }

/**
 * Same rule as the back button: the default applies only when the key is absent, not when it maps
 * to null.
 */
@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.topBarTitleFrom() =
    if (containsKey("topBarTitle")) {
        StyledText(get("topBarTitle") as Map<String, Any?>)
    } else {
        StyledText(
            text = "?reorderPageTitle",
            color = GalleroColor("?sbColorOnPrimary", false),
        )
    }

/**
 * The fallback matches the primary constructor's confirm button default, with the confirm title
 * and accessibility keys.
 */
@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.topBarConfirmButtonFrom() =
    if (containsKey("topBarConfirmButton")) {
        ButtonConfiguration(get("topBarConfirmButton") as Map<String, Any?>)
    } else {
        ButtonConfiguration(
            true,
            "?reorderTopBarConfirmButtonTitle",
            "?accessibilityDescriptionReorderTopBarConfirmButton",
            BackgroundStyle(GalleroColor("#00000000", false), GalleroColor("#00000000", false), 0.0),
            ForegroundStyle(true, GalleroColor("?sbColorOnPrimary", false), false)
        )
    }

/**
 * The value must be a String, and the color is always created with isResource false, whatever the
 * string holds.
 */
private fun Map<String, Any?>.backgroundColorFrom() =
    if (containsKey("backgroundColor")) {
        GalleroColor(get("backgroundColor") as String, false)
    } else {
        GalleroColor("?sbColorOutline", false)
    }

/**
 * A present guidance entry is parsed as a whole by UserGuidanceConfiguration. The title and
 * background given here apply only when the key is missing.
 */
@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.guidanceFrom() =
    if (containsKey("guidance")) {
        UserGuidanceConfiguration(get("guidance") as Map<String, Any?>)
    } else {
        UserGuidanceConfiguration(
            title = StyledText(
                text = "?reorderPageGuidanceTitle",
                color = GalleroColor("?sbColorOnPrimary", false),
            ),
            background = BackgroundStyle(
                GalleroColor("#00000000", false),
                GalleroColor("?sbColorSurfaceLow", false),
                0.0
            ),
        )
    }

/**
 * As with the title, a present entry replaces the whole default style, so a map that sets only
 * some fields does not keep the remaining defaults from this branch.
 */
@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.pageTextStyleFrom() =
    if (containsKey("pageTextStyle")) {
        StyledText(get("pageTextStyle") as Map<String, Any?>)
    } else {
        StyledText(
            text = "?reorderPageText",
            color = GalleroColor("?sbColorOnSurface", false),
        )
    }
