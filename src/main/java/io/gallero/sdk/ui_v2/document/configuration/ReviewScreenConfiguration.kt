/*
 * Holds the mutable settings for the review screen and moves them between three forms: Kotlin
 * objects with defaults, a String-keyed map or JSONObject, and an Android Parcel. The JSON
 * constructor turns its input into a map and passes it to the map constructor. That constructor
 * builds each property from its own key when the key is present, and otherwise from a default
 * identical to the primary constructor's. toJson writes the same fifteen keys back out, clone
 * builds a new instance from cloned nested objects, and default() returns a fresh instance with
 * every default. @Parcelize supplies the Parcel form from the primary constructor's properties.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.ButtonConfiguration
import io.gallero.sdk.ui_v2.common.ForegroundStyle
import io.gallero.sdk.ui_v2.common.IconButton
import io.gallero.sdk.ui_v2.common.RoundButton
import io.gallero.sdk.ui_v2.common.GalleroAlertDialog
import io.gallero.sdk.ui_v2.common.GalleroColor
import io.gallero.sdk.ui_v2.common.StyledText
import io.gallero.sdk.ui_v2.common.UserGuidanceConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * Appearance configuration of the review screen, which shows the scanned pages.
 */
@Parcelize
data class ReviewScreenConfiguration(
    /**
     * Whether the review screen is enabled.
     * Default value is **true**.
     */
    var enabled: Boolean = true,

    /**
     * If enabled the Review Screen initially shows the last page of all scanned pages.
     * Otherwise it shows the first page.
     *
     * Default value is **false**.
     */
    var showLastPageWhenAdding: Boolean = false,

    /**
     * Appearance configuration of the review screen title text located at the top of the screen.
     */
    var topBarTitle: StyledText = StyledText(
        text = "?reviewScreenTitle",
        color = GalleroColor("?sbColorOnPrimary"),
    ),

    /**
     * Appearance configuration of the review screen more button located at the top of the screen.
     */
    var topBarMoreButton: IconButton = IconButton(
        color = GalleroColor("?sbColorOnPrimary"),
        accessibilityDescription = "?accessibilityDescriptionReviewMoreButton"
    ),

    /**
     * Appearance configuration of the review screen back button located at the top of the screen.
     */
    var topBarBackButton: ButtonConfiguration = ButtonConfiguration(
        true,
        "?reviewTopBarBackButtonTitle",
        "?accessibilityDescriptionReviewTopBarBackButton",
        BackgroundStyle(
            GalleroColor("#00000000"),
            GalleroColor("#00000000"),
            0.0,
        ),
        ForegroundStyle(
            true,
            GalleroColor("?sbColorOnPrimary"),
            false,
        ),
    ),

    /**
     * Appearance configuration of the review screen more menu.
     */
    var morePopup: ReviewMorePopupMenu = ReviewMorePopupMenu(),

    /**
     * Appearance configuration of the review screen **zoom button**.
     */
    var zoomButton: RoundButton = RoundButton(
        accessibilityDescription = "?accessibilityDescriptionReviewZoomButton",
        backgroundColor = GalleroColor("?sbColorSurfaceHigh"),
        foregroundColor = GalleroColor("?sbColorOnPrimary"),
    ),

    /**
     * Appearance configuration of the review screen zoom overlay.
     */
    var zoomOverlay: ZoomOverlay = ZoomOverlay(),

    /**
     * Background color of the review screen.
     */
    var backgroundColor: GalleroColor = GalleroColor(
        value = "?sbColorOnSurfaceVariant",
    ),

    /**
     * Appearance configuration of the review screen bottom toolbar.
     */
    var bottomBar: ReviewBottomBarConfiguration = ReviewBottomBarConfiguration(),

    /**
     * Appearance configuration of the review screen `switch next page` button.
     */
    var switchNextPageButton: IconButton = IconButton(
        color = GalleroColor("?sbColorOnPrimary"),
        accessibilityDescription = "?accessibilityDescriptionReviewNextPageButton",
    ),

    /**
     * Appearance configuration of the review screen `switch previous page` button.
     */
    var switchPreviousPageButton: IconButton = IconButton(
        color = GalleroColor("?sbColorOnPrimary"),
        accessibilityDescription = "?accessibilityDescriptionReviewPreviousPageButton",
    ),

    /**
     * Appearance configuration of the review screen **page counter**.
     */
    var pageCounter: UserGuidanceConfiguration = UserGuidanceConfiguration(
        title = StyledText(
            text = "?reviewScreenPageCount",
            color = GalleroColor("?sbColorOnPrimary"),
        ),
        background = BackgroundStyle(
            fillColor = GalleroColor("?sbColorSurfaceHigh"),
        )
    ),

    /**
     * Appearance configuration of the **alert dialog** that is shown when the user wants to delete all pages.
     */
    var deleteAllPagesAlertDialog: GalleroAlertDialog = GalleroAlertDialog(
        title = StyledText(
            text = "?reviewDeleteAllPagesAlertTitle",
            color = GalleroColor("?sbColorOnSurface"),
        ),
        subtitle = StyledText(
            text = "?reviewDeleteAllPagesAlertSubtitle",
            color = GalleroColor("?sbColorOnSurfaceVariant"),
        ),
        okButton = ButtonConfiguration(
            text = "?reviewDeleteAllPagesAlertDeleteButtonTitle",
            accessibilityDescription = "?accessibilityDescriptionReviewDeleteAllPagesAlertDeleteButton",
            background = BackgroundStyle(
                fillColor = GalleroColor("?sbColorPrimary"),
            ),
            foreground = ForegroundStyle(
                color = GalleroColor("?sbColorOnPrimary"),
            )
        ),
        actionButton = ButtonConfiguration(
            visible = false
        ),
        cancelButton = ButtonConfiguration(
            text = "?reviewDeleteAllPagesAlertCancelButtonTitle",
            accessibilityDescription = "?accessibilityDescriptionReviewDeleteAllPagesAlertCancelButton",
            background = BackgroundStyle(
                fillColor = GalleroColor("#00000000"),
            ),
            foreground = ForegroundStyle(
                color = GalleroColor("?sbColorPrimary"),
            ),
        ),
    ),

    /**
     * Appearance configuration of the **alert dialog** that is shown when the user wants to delete a page.
     */
    var deletePageAlertDialog: GalleroAlertDialog = GalleroAlertDialog(
        title = StyledText(
            text = "?reviewDeletePageAlertTitle",
            color = GalleroColor("?sbColorOnSurface"),
        ),
        subtitle = StyledText(
            text = "?reviewDeletePageAlertSubTitle",
            color = GalleroColor("?sbColorOnSurfaceVariant"),
        ),
        okButton = ButtonConfiguration(
            text = "?reviewDeletePageAlertConfirmButtonTitle",
            accessibilityDescription = "?accessibilityDescriptionReviewDeletePageAlertConfirmButton",
            background = BackgroundStyle(
                fillColor = GalleroColor("?sbColorPrimary"),
            ),
            foreground = ForegroundStyle(
                color = GalleroColor("?sbColorOnPrimary"),
            ),
        ),
        actionButton = ButtonConfiguration(
            text = "?reviewDeletePageAlertDeleteRetakeButtonTitle",
            accessibilityDescription = "?accessibilityDescriptionReviewDeletePageAlertDeleteRetakeButton",
            background = BackgroundStyle(
                fillColor = GalleroColor("#00000000"),
            ),
            foreground = ForegroundStyle(
                color = GalleroColor("?sbColorPrimary"),
            ),
        ),
        cancelButton = ButtonConfiguration(
            text = "?reviewDeletePageAlertCancelButtonTitle",
            accessibilityDescription = "?accessibilityDescriptionReviewDeletePageAlertCancelButton",
            background = BackgroundStyle(
                fillColor = GalleroColor("#00000000"),
            ),
            foreground = ForegroundStyle(
                color = GalleroColor("?sbColorPrimary"),
            ),
        ),
    ),
): Parcelable {
    // Converts the JSONObject with toMap and delegates to the map constructor, so JSON input
    // follows the same per-key rules. A key missing from the JSON gets its default, while a key
    // whose value has the wrong shape makes that constructor's cast throw.
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    // Each argument is chosen by containsKey, not by a null check. An absent key yields the
    // default, but a key present with a null value still takes the cast branch, and casting null
    // to Boolean, String or a Map type throws. The fallbacks repeat the primary constructor's
    // defaults literally, so a default changed in one place must be changed in the other, or
    // objects built from a map will differ from ones built in code. Keys other than the fifteen
    // named here are ignored.
    constructor(
        source: Map<String, Any?>,
    ) : this(
        enabled = if (source.containsKey("enabled")) {
            // The value must already be a Boolean; a string such as "true" is not parsed and makes
            // the cast throw. For example, a map holding enabled=false gives false, and an empty
            // map gives true.
            source["enabled"] as Boolean
        } else true,
        showLastPageWhenAdding = if (source.containsKey("showLastPageWhenAdding")) {
            // Same rule as enabled, but the absent-key fallback is false.
            source["showLastPageWhenAdding"] as Boolean
        } else false,
        topBarTitle = if (source.containsKey("topBarTitle")) {
            // A nested object arrives as a Map and is handed whole to StyledText's own map
            // constructor, which decides how missing inner keys are filled. The default text and
            // colour below are used only when the whole topBarTitle key is absent, so a partial
            // map is not merged with them.
            StyledText(
                source = source["topBarTitle"] as Map<String, Any?>,
            )
        } else StyledText(
            text = "?reviewScreenTitle",
            color = GalleroColor("?sbColorOnPrimary"),
        ),
        topBarMoreButton = if (source.containsKey("topBarMoreButton")) {
            // As with topBarTitle, a present map replaces this default entirely, including its
            // accessibility description.
            IconButton(
                source["topBarMoreButton"] as Map<String, Any?>,
            )
        } else IconButton(
            color = GalleroColor("?sbColorOnPrimary"),
            accessibilityDescription = "?accessibilityDescriptionReviewMoreButton"
        ),
        topBarBackButton = if (source.containsKey("topBarBackButton")) {
            // This fallback passes its arguments by position, so its meaning depends on the
            // parameter order of ButtonConfiguration, BackgroundStyle and ForegroundStyle. It must
            // stay in step with the positional default in the primary constructor.
            ButtonConfiguration(
                source = source["topBarBackButton"] as Map<String, Any?>,
            )
        } else ButtonConfiguration(
            true,
            "?reviewTopBarBackButtonTitle",
            "?accessibilityDescriptionReviewTopBarBackButton",
            BackgroundStyle(
                GalleroColor("#00000000"),
                GalleroColor("#00000000"),
                0.0,
            ),
            ForegroundStyle(
                true,
                GalleroColor("?sbColorOnPrimary"),
                false,
            ),
        ),
        morePopup = if (source.containsKey("morePopup")) {
            // ReviewMorePopupMenu, ZoomOverlay and ReviewBottomBarConfiguration fall back to their
            // no-argument constructors, so their defaults live in those classes rather than here.
            ReviewMorePopupMenu(
                source["morePopup"] as Map<String, Any?>,
            )
        } else ReviewMorePopupMenu(),
        zoomButton = if (source.containsKey("zoomButton")) {
            RoundButton(
                source["zoomButton"] as Map<String, Any?>,
            )
        } else RoundButton(
            accessibilityDescription = "?accessibilityDescriptionReviewZoomButton",
            backgroundColor = GalleroColor("?sbColorSurfaceHigh"),
            foregroundColor = GalleroColor("?sbColorOnPrimary"),
        ),
        zoomOverlay = if (source.containsKey("zoomOverlay")) {
            ZoomOverlay(
                source["zoomOverlay"] as Map<String, Any?>,
            )
        } else ZoomOverlay(),
        backgroundColor = if (source.containsKey("backgroundColor")) {
            // Unlike the other properties, the background colour is read as a bare string rather
            // than a map, matching how toJson writes it through GalleroColor.toJson() without the
            // config argument.
            GalleroColor(
                value = source["backgroundColor"] as String,
            )
        } else GalleroColor(
            value = "?sbColorOnSurfaceVariant",
        ),
        bottomBar = if (source.containsKey("bottomBar")) {
            ReviewBottomBarConfiguration(
                source["bottomBar"] as Map<String, Any?>,
            )
        } else ReviewBottomBarConfiguration(),
        switchNextPageButton = if (source.containsKey("switchNextPageButton")) {
            // The next-page and previous-page buttons share a colour default but use different
            // accessibility description keys, so the two branches are not interchangeable when
            // edited.
            IconButton(
                source["switchNextPageButton"] as Map<String, Any?>,
            )
        } else IconButton(
            color = GalleroColor("?sbColorOnPrimary"),
            accessibilityDescription = "?accessibilityDescriptionReviewNextPageButton",
        ),
        switchPreviousPageButton = if (source.containsKey("switchPreviousPageButton")) {
            IconButton(
                source["switchPreviousPageButton"] as Map<String, Any?>,
            )
        } else IconButton(
            color = GalleroColor("?sbColorOnPrimary"),
            accessibilityDescription = "?accessibilityDescriptionReviewPreviousPageButton",
        ),
        pageCounter = if (source.containsKey("pageCounter")) {
            // The default counter sets only title and background, leaving every other
            // UserGuidanceConfiguration property at that class's own default.
            UserGuidanceConfiguration(
                source = source["pageCounter"] as Map<String, Any?>,
            )
        } else UserGuidanceConfiguration(
            title = StyledText(
                text = "?reviewScreenPageCount",
                color = GalleroColor("?sbColorOnPrimary"),
            ),
            background = BackgroundStyle(
                fillColor = GalleroColor("?sbColorSurfaceHigh"),
            )
        ),
        deleteAllPagesAlertDialog = if (source.containsKey("deleteAllPagesAlertDialog")) {
            // The delete-all default sets visible = false on actionButton. Because a supplied map
            // replaces this whole default, that map must set visibility itself if the third button
            // is to stay hidden.
            GalleroAlertDialog(
                source["deleteAllPagesAlertDialog"] as Map<String, Any?>,
            )
        } else GalleroAlertDialog(
            title = StyledText(
                text = "?reviewDeleteAllPagesAlertTitle",
                color = GalleroColor("?sbColorOnSurface"),
            ),
            subtitle = StyledText(
                text = "?reviewDeleteAllPagesAlertSubtitle",
                color = GalleroColor("?sbColorOnSurfaceVariant"),
            ),
            okButton = ButtonConfiguration(
                text = "?reviewDeleteAllPagesAlertDeleteButtonTitle",
                accessibilityDescription = "?accessibilityDescriptionReviewDeleteAllPagesAlertDeleteButton",
                background = BackgroundStyle(
                    fillColor = GalleroColor("?sbColorPrimary"),
                ),
                foreground = ForegroundStyle(
                    color = GalleroColor("?sbColorOnPrimary"),
                )
            ),
            actionButton = ButtonConfiguration(
                visible = false
            ),
            cancelButton = ButtonConfiguration(
                text = "?reviewDeleteAllPagesAlertCancelButtonTitle",
                accessibilityDescription = "?accessibilityDescriptionReviewDeleteAllPagesAlertCancelButton",
                background = BackgroundStyle(
                    fillColor = GalleroColor("#00000000"),
                ),
                foreground = ForegroundStyle(
                    color = GalleroColor("?sbColorPrimary"),
                ),
            ),
        ),
        deletePageAlertDialog = if (source.containsKey("deletePageAlertDialog")) {
            // Unlike the delete-all dialog, this default gives actionButton its own text,
            // accessibility description and styling instead of hiding it.
            GalleroAlertDialog(
                source["deletePageAlertDialog"] as Map<String, Any?>,
            )
        } else GalleroAlertDialog(
            title = StyledText(
                text = "?reviewDeletePageAlertTitle",
                color = GalleroColor("?sbColorOnSurface"),
            ),
            subtitle = StyledText(
                text = "?reviewDeletePageAlertSubTitle",
                color = GalleroColor("?sbColorOnSurfaceVariant"),
            ),
            okButton = ButtonConfiguration(
                text = "?reviewDeletePageAlertConfirmButtonTitle",
                accessibilityDescription = "?accessibilityDescriptionReviewDeletePageAlertConfirmButton",
                background = BackgroundStyle(
                    fillColor = GalleroColor("?sbColorPrimary"),
                ),
                foreground = ForegroundStyle(
                    color = GalleroColor("?sbColorOnPrimary"),
                ),
            ),
            actionButton = ButtonConfiguration(
                text = "?reviewDeletePageAlertDeleteRetakeButtonTitle",
                accessibilityDescription = "?accessibilityDescriptionReviewDeletePageAlertDeleteRetakeButton",
                background = BackgroundStyle(
                    fillColor = GalleroColor("#00000000"),
                ),
                foreground = ForegroundStyle(
                    color = GalleroColor("?sbColorPrimary"),
                ),
            ),
            cancelButton = ButtonConfiguration(
                text = "?reviewDeletePageAlertCancelButtonTitle",
                accessibilityDescription = "?accessibilityDescriptionReviewDeletePageAlertCancelButton",
                background = BackgroundStyle(
                    fillColor = GalleroColor("#00000000"),
                ),
                foreground = ForegroundStyle(
                    color = GalleroColor("?sbColorPrimary"),
                ),
            ),
        ),
    )

    // Builds a new JSONObject on every call, and nested values are serialized by their own toJson
    // with the same config, so one config governs the whole tree. The keys written are exactly
    // those the map constructor reads. Passing the result back through the JSON constructor
    // therefore takes every property from the output rather than from defaults. A JSONException
    // can come from put or from a nested toJson.
    @Throws(JSONException::class)
    fun toJson(
        config: ToJsonConfiguration = ToJsonConfiguration.default(),
    ): JSONObject {
        // apply returns its receiver, so the filled JSONObject itself is the return value.
        return JSONObject().apply {
            // Booleans are written as JSON booleans, the form the map constructor's Boolean casts
            // expect.
            put("enabled", enabled)
            put("showLastPageWhenAdding", showLastPageWhenAdding)
            put("topBarTitle", topBarTitle.toJson(config))
            put("topBarMoreButton", topBarMoreButton.toJson(config))
            put("topBarBackButton", topBarBackButton.toJson(config))
            put("morePopup", morePopup.toJson(config))
            put("zoomButton", zoomButton.toJson(config))
            put("zoomOverlay", zoomOverlay.toJson(config))
            // GalleroColor is serialized without config, as the map constructor expects a plain
            // string for this key.
            put("backgroundColor", backgroundColor.toJson())
            put("bottomBar", bottomBar.toJson(config))
            put("switchNextPageButton", switchNextPageButton.toJson(config))
            put("switchPreviousPageButton", switchPreviousPageButton.toJson(config))
            put("pageCounter", pageCounter.toJson(config))
            put("deleteAllPagesAlertDialog", deleteAllPagesAlertDialog.toJson(config))
            put("deletePageAlertDialog", deletePageAlertDialog.toJson(config))
        }
    }

    /**
     * Creates a deep copy of this configuration.
     */
    fun clone(): ReviewScreenConfiguration {
        // Each nested object is copied through its own clone(), so the copy shares no nested
        // instance with this one, as far as those clone() methods copy deeply; the two booleans
        // are plain values. Use this rather than the generated data-class copy(), which keeps the
        // same nested references. backgroundColor is rebuilt by passing only its value string to a
        // new GalleroColor instead of calling clone().
        return ReviewScreenConfiguration(
            enabled = enabled,
            showLastPageWhenAdding = showLastPageWhenAdding,
            topBarTitle = topBarTitle.clone(),
            topBarMoreButton = topBarMoreButton.clone(),
            topBarBackButton = topBarBackButton.clone(),
            morePopup = morePopup.clone(),
            zoomButton = zoomButton.clone(),
            zoomOverlay = zoomOverlay.clone(),
            backgroundColor = GalleroColor(backgroundColor.value),
            bottomBar = bottomBar.clone(),
            switchNextPageButton = switchNextPageButton.clone(),
            switchPreviousPageButton = switchPreviousPageButton.clone(),
            pageCounter = pageCounter.clone(),
            deleteAllPagesAlertDialog = deleteAllPagesAlertDialog.clone(),
            deletePageAlertDialog = deletePageAlertDialog.clone(),
        )
    }

    companion object {
        @JvmStatic
        fun default(): ReviewScreenConfiguration = ReviewScreenConfiguration()
    }
}
