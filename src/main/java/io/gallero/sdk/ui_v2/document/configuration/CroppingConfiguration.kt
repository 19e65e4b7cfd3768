/*
 * Holds the settings for a cropping screen tied to one document page and converts them between
 * three forms: a map or JSONObject read by the secondary constructors, JSON written by toJson, and
 * an Android Parcel written by writeToParcel and read back by CREATOR. Each nested section has its
 * own map constructor, clone, toJson and parcel code, and this class hands off to them. Parcel
 * writing and reading must follow the same field order.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.Palette
import io.gallero.sdk.ui_v2.common.GalleroColor
import org.json.JSONObject

/**
 * documentUuid and pageUuid have no defaults, so every construction must supply them, while every
 * other field has a default. All fields are var, so a shared instance can be changed in place; use
 * clone to get separate nested sections.
 */
data class CroppingConfiguration(
        var version: String = "1.0",
        var screen: String = "CroppingConfiguration",
        var palette: Palette = Palette(
                GalleroColor("#C8193C", false), GalleroColor("#F5F5F5", false),
                GalleroColor("#FF3737", false), GalleroColor("#4EFFB4", false),
                GalleroColor("#FFCE5C", false), GalleroColor("#FFEDEE", false),
                GalleroColor("#F5F5F5", false), GalleroColor("#FFFFFF", false),
                GalleroColor("#C8193C", false), GalleroColor("#FFFFFF", false),
                GalleroColor("#EFEFEF", false), GalleroColor("#707070", false),
                GalleroColor("#000000", false), GalleroColor("#00000026", false),
                GalleroColor("#0000007A", false), GalleroColor("#000000A3", false)
        ),
        var documentUuid: String,
        var pageUuid: String,
        var localization: CroppingTextLocalization = CroppingTextLocalization(),
        var appearance: CroppingAppearanceConfiguration = CroppingAppearanceConfiguration(),
        var cropping: CroppingScreenConfiguration = CroppingScreenConfiguration(),
        var documentAnalysisMode: DocumentAnalysisMode = DocumentAnalysisMode.UNFILTERED_DOCUMENT
) : Parcelable {

    /**
     * Optional keys are checked with containsKey, so a key that is present but maps to null is
     * still cast and throws instead of falling back to the default. A missing documentUuid or
     * pageUuid makes getValue throw NoSuchElementException. The fallback palette repeats the
     * primary constructor's default, so the two lists must be edited together.
     */
    constructor(source: Map<String, Any?>) : this(
            version = if (source.containsKey("version")) source["version"] as String else "1.0",
            screen = if (source.containsKey("screen")) source["screen"] as String else "CroppingConfiguration",

            palette = if (source.containsKey("palette")) Palette(source["palette"] as Map<String, Any?>) else
                Palette(
                        GalleroColor("#C8193C", false), GalleroColor("#F5F5F5", false),
                        GalleroColor("#FF3737", false), GalleroColor("#4EFFB4", false),
                        GalleroColor("#FFCE5C", false), GalleroColor("#FFEDEE", false),
                        GalleroColor("#F5F5F5", false), GalleroColor("#FFFFFF", false),
                        GalleroColor("#C8193C", false), GalleroColor("#FFFFFF", false),
                        GalleroColor("#EFEFEF", false), GalleroColor("#707070", false),
                        GalleroColor("#000000", false), GalleroColor("#00000026", false),
                        GalleroColor("#0000007A", false), GalleroColor("#000000A3", false)
                ),
            documentUuid = source.getValue("documentUuid") as String,
            pageUuid = source.getValue("pageUuid") as String,
            localization = if (source.containsKey("localization")) CroppingTextLocalization(source["localization"] as Map<String, Any?>) else CroppingTextLocalization(),
            appearance = if (source.containsKey("appearance")) CroppingAppearanceConfiguration(source["appearance"] as Map<String, Any?>) else CroppingAppearanceConfiguration(),
            cropping = if (source.containsKey("cropping")) CroppingScreenConfiguration(source["cropping"] as Map<String, Any?>) else CroppingScreenConfiguration(),
            documentAnalysisMode = if (source.containsKey("documentAnalysisMode")) DocumentAnalysisMode.fromJson(source["documentAnalysisMode"] as String) else DocumentAnalysisMode.UNFILTERED_DOCUMENT
    )

    /**
     * Turns the JSON into a map first, so the rules of the map constructor apply unchanged.
     */
    constructor(json: JSONObject) : this(json.toMap())

    /**
     * Deep-copies palette, localization, appearance and cropping. The strings and the enum are
     * immutable, so they are shared rather than copied.
     */
    fun clone(): CroppingConfiguration = CroppingConfiguration(this.version, this.screen, this.palette.clone(), this.documentUuid, this.pageUuid, this.localization.clone(), this.appearance.clone(), this.cropping.clone(), this.documentAnalysisMode)

    /**
     * Writes the same keys the map constructor reads and passes config down to every nested
     * section. The mode is written with its toJson form so that the map constructor can read it
     * back with fromJson.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val obj = JSONObject()
        obj.put("version", this.version)
        obj.put("screen", this.screen)
        obj.put("palette", this.palette.toJson(config))
        obj.put("documentUuid", this.documentUuid)
        obj.put("pageUuid", this.pageUuid)
        obj.put("localization", this.localization.toJson(config))
        obj.put("appearance", this.appearance.toJson(config))
        obj.put("cropping", this.cropping.toJson(config))
        obj.put("documentAnalysisMode", this.documentAnalysisMode.toJson())
        return obj
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Palette goes through writeParcelable, which also records its class, but the three sections
     * are written inline. createFromParcel must therefore use readParcelable for the palette and
     * each section's CREATOR for the others. The mode is stored by enum name, not in its JSON
     * form.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(version)
        out.writeString(screen)
        out.writeParcelable(palette, flags)
        out.writeString(documentUuid)
        out.writeString(pageUuid)
        localization.writeToParcel(out, flags)
        appearance.writeToParcel(out, flags)
        cropping.writeToParcel(out, flags)
        out.writeString(documentAnalysisMode.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CroppingConfiguration> {
            // Reads fields in exactly the order writeToParcel wrote them, and any change to one
            // side must be made on the other. A null string makes the !! throw, and an unknown
            // mode name makes valueOf throw IllegalArgumentException.
            override fun createFromParcel(parcel: Parcel): CroppingConfiguration {
                return CroppingConfiguration(
                        version = parcel.readString()!!,
                        screen = parcel.readString()!!,
                        palette = parcel.readParcelable<Palette>(CroppingConfiguration::class.java.classLoader)!!,
                        documentUuid = parcel.readString()!!,
                        pageUuid = parcel.readString()!!,
                        localization = CroppingTextLocalization.CREATOR.createFromParcel(parcel),
                        appearance = CroppingAppearanceConfiguration.CREATOR.createFromParcel(parcel),
                        cropping = CroppingScreenConfiguration.CREATOR.createFromParcel(parcel),
                        documentAnalysisMode = DocumentAnalysisMode.valueOf(parcel.readString()!!)
                )
            }

            // Returns an array of the requested size with every slot null, as Parcel needs when it
            // unpacks arrays of this type.
            override fun newArray(size: Int): Array<CroppingConfiguration?> {
                return arrayOfNulls(size)
            }
        }
    }
}
