/*
 * Holds the settings for the review screen's "more" popup menu: a background color plus the
 * reorder-pages and delete-all entries, whose defaults are "?"-prefixed theme and string
 * references. A map or JSON object can populate it, toJson writes it back out, and clone builds a
 * new instance from the current values. In the map constructor, a missing key falls back to the
 * same value as the primary constructor's default. A key that is present but holds the wrong type
 * or null fails its cast and throws.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.IconStyle
import io.gallero.sdk.ui_v2.common.PopupMenuItem
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * ReviewMore popup menu.
 */
@Suppress("unused", "MemberVisibilityCanBePrivate")
@Parcelize
data class ReviewMorePopupMenu(
    /** Background color. */
    var backgroundColor: GalleroColor = GalleroColor("?sbColorSurface", false),

    /** Reorder pages button. */
    var reorderPages: PopupMenuItem = PopupMenuItem(
        title = StyledText(
            text = "?reviewScreenReorderPagesButtonTitle",
            color = GalleroColor("?sbColorOnSurface", false)
        ),
        accessibilityDescription = "?accessibilityDescriptionReviewReorderPagesButton",
        icon = IconStyle(
            color = GalleroColor("?sbColorOnSurface", false)
        )
    ),

    /** Delete all button. */
    var deleteAll: PopupMenuItem = PopupMenuItem(
        title = StyledText(
            text = "?reviewScreenDeleteAllButtonTitle",
            color = GalleroColor("?sbColorNegative", false)
        ),
        accessibilityDescription = "?accessibilityDescriptionReviewDeleteAllButton",
        icon = IconStyle(
            color = GalleroColor("?sbColorNegative", false)
        )
    )
) : Parcelable {
    /**
     * default() simply calls the no-argument constructor. The default values are written twice,
     * once in the primary constructor and once in each else branch of the map constructor, so
     * editing one copy without the other makes an empty map produce different values than
     * default().
     */
    companion object {
        /**
         * Creates default configuration.
         */
        @JvmStatic
        fun default() = ReviewMorePopupMenu()
    }

    /** Constructor with map (deserialization constructor). */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        backgroundColor = if (source.containsKey("backgroundColor"))
            GalleroColor(source["backgroundColor"] as String, false)
        else GalleroColor("?sbColorSurface", false),
        reorderPages = if (source.containsKey("reorderPages"))
            PopupMenuItem(source["reorderPages"] as Map<String, Any?>)
        else PopupMenuItem(
            title = StyledText(
                text = "?reviewScreenReorderPagesButtonTitle",
                color = GalleroColor("?sbColorOnSurface", false)
            ),
            accessibilityDescription = "?accessibilityDescriptionReviewReorderPagesButton",
            icon = IconStyle(
                color = GalleroColor("?sbColorOnSurface", false)
            )
        ),
        deleteAll = if (source.containsKey("deleteAll"))
            PopupMenuItem(source["deleteAll"] as Map<String, Any?>)
        else PopupMenuItem(
            title = StyledText(
                text = "?reviewScreenDeleteAllButtonTitle",
                color = GalleroColor("?sbColorNegative", false)
            ),
            accessibilityDescription = "?accessibilityDescriptionReviewDeleteAllButton",
            icon = IconStyle(
                color = GalleroColor("?sbColorNegative", false)
            )
        )
    )

    /** Constructor with JSON object (deserialization constructor). */
    constructor(json: JSONObject) : this(source = json.toMap())

    /**
     * Converts this object to JSON representation.
     *
     * @param [config] configuration flags.
     * @return This object in JSON representation.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        // Every key is always written, even when it still holds its default. The key names match
        // exactly those the map constructor checks, so passing this output to the JSONObject
        // constructor brings each field back from its key rather than from a fallback.
        put("backgroundColor", backgroundColor.toJson())
        // Unlike the color, each menu item receives the caller's config, so the flags in that
        // config affect how the nested item is serialized.
        put("reorderPages", reorderPages.toJson(config))
        put("deleteAll", deleteAll.toJson(config))
    }

    /**
     * Creates an identical copy of this object.
     *
     * @return Cloned object.
     */
    fun clone() = ReviewMorePopupMenu(
        backgroundColor = GalleroColor(backgroundColor.value),
        reorderPages = reorderPages.clone(),
        deleteAll = deleteAll.clone()
    )
}
