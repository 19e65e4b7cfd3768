/*
 * Holds the preview-button settings (an accessibility text, a placeholder colour and a
 * page-counter badge) and moves them between defaults, JSON, a string-keyed map, a deep copy and
 * an Android Parcel. The JSON constructor, the map constructor and the parcel creator all end in
 * the primary constructor. A new field must therefore be added to each of them, and also to
 * toJson, clone and writeToParcel.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.BackgroundStyle
import io.gallero.sdk.ui_v2.common.BadgeStyle
import io.gallero.sdk.ui_v2.common.GalleroColor
import org.json.JSONObject

data class PagePreviewMode constructor(
    var accessibilityDescription: String = "?accessibilityDescriptionCameraPreviewButton",

    var imagePlaceholderColor: GalleroColor = GalleroColor("?sbColorOnSurfaceVariant", false),

    var pageCounter: BadgeStyle = BadgeStyle(
        true,
        BackgroundStyle(
            GalleroColor("?sbColorSurface", false),
            GalleroColor("?sbColorSurface", false)
        ),
        GalleroColor("?sbColorPrimary", false)
    )

) : PreviewButton(), Parcelable {

    override fun toJson(
        config: ToJsonConfiguration,
    ): JSONObject {

        return JSONObject().apply {
            // _type is written with the fields, so the JSON records which PreviewButton subtype it
            // came from.
            put("_type", _type)

            put("accessibilityDescription", accessibilityDescription)
            put("imagePlaceholderColor", imagePlaceholderColor.toJson())
            put("pageCounter", pageCounter.toJson(config = config))
        }
    }

    /**
     * Converts the JSON with toMap and reuses the map constructor, so both paths share one set of
     * defaults.
     */
    constructor(json: JSONObject): this(json.toMap())
    /**
     * A missing key takes the primary constructor's default. A present key holding null or a value
     * of another type fails its cast and throws. For example, a map with only
     * accessibilityDescription keeps that text and defaults the other two fields.
     */
    constructor(source: Map<String, Any?>): this(
        accessibilityDescription = if (source.containsKey("accessibilityDescription")) source["accessibilityDescription"] as String else "?accessibilityDescriptionCameraPreviewButton",
        imagePlaceholderColor = if (source.containsKey("imagePlaceholderColor")) GalleroColor(source["imagePlaceholderColor"] as String, false) else GalleroColor("?sbColorOnSurfaceVariant", false),
        pageCounter = if (source.containsKey("pageCounter")) BadgeStyle(source["pageCounter"] as Map<String, Any?>) else BadgeStyle(
            true,
            BackgroundStyle(
                GalleroColor("?sbColorSurface", false),
                GalleroColor("?sbColorSurface", false)
            ),
            GalleroColor("?sbColorPrimary", false)
        )
    )

/**
 * The colour is rebuilt from its value and the badge is cloned, so changes to the copy's nested
 * objects leave this instance untouched.
 */
override fun clone(): PagePreviewMode =
    PagePreviewMode(
        
    accessibilityDescription = accessibilityDescription, 
    imagePlaceholderColor = GalleroColor(imagePlaceholderColor.value), 
    pageCounter = pageCounter.clone(), 
    )

    override val _type: String = "PagePreviewMode"

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes must match the order of the reads in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, p1: Int) {
        parcel.writeString(accessibilityDescription)
        parcel.writeParcelable(imagePlaceholderColor, p1)
        parcel.writeParcelable(pageCounter, p1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PagePreviewMode> = object : Parcelable.Creator<PagePreviewMode> {
            // Each !! throws if the parcel held null for that field.
            override fun createFromParcel(parcel: Parcel): PagePreviewMode =
                PagePreviewMode(
                    
                    accessibilityDescription = parcel.readString()!!,
                    imagePlaceholderColor = parcel.readParcelable(PagePreviewMode::class.java.classLoader)!!,
                    pageCounter = parcel.readParcelable(PagePreviewMode::class.java.classLoader)!!,
                )

            override fun newArray(size: Int): Array<PagePreviewMode?> = arrayOfNulls(size)
        }

        @JvmStatic
        fun default(): PagePreviewMode =
            PagePreviewMode(
                
        )

        
    }

}
