/*
 * Holds PDF output settings as a mutable data class and moves them between three forms: a
 * string-keyed map or JSONObject, JSON output and an Android Parcel. The map constructor reads
 * each key it finds and falls back to the primary constructor's defaults for absent keys. The
 * JSONObject constructor converts to a map first and reuses that path. writeToParcel and
 * Creator.createFromParcel must handle fields in the same order, with enums carried as their
 * names.
 */
package io.gallero.pdf.model

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

data class PdfConfiguration(

    var attributes: PdfAttributes = PdfAttributes(),

    var pageSize: PageSize = PageSize.A4,

    var pageDirection: PageDirection = PageDirection.PORTRAIT,

    var pageFit: PageFit = PageFit.FIT_IN,

    var dpi: Int = 72,

    var jpegQuality: Int = 80,

    var resamplingMethod: ResamplingMethod = ResamplingMethod.NONE

) : Parcelable {

    companion object {
        @JvmStatic
        fun default(): PdfConfiguration {
            return PdfConfiguration()
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PdfConfiguration> = Creator()
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: attributes first, then three
     * enum names resolved with valueOf, then dpi and jpegQuality, then the resampling name; a null
     * or unknown name throws.
     */
    class Creator : Parcelable.Creator<PdfConfiguration> {
        override fun newArray(size: Int): Array<PdfConfiguration?> = arrayOfNulls(size)
        override fun createFromParcel(parcel: Parcel): PdfConfiguration = PdfConfiguration(
            PdfAttributes.CREATOR.createFromParcel(parcel),
            PageSize.valueOf(parcel.readString()!!),
            PageDirection.valueOf(parcel.readString()!!),
            PageFit.valueOf(parcel.readString()!!),
            parcel.readInt(),
            parcel.readInt(),
            ResamplingMethod.valueOf(parcel.readString()!!)
        )
    }

    // Missing keys fall back to the same defaults as the primary constructor
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("attributes")) PdfAttributes(source["attributes"] as Map<String, Any?>) else PdfAttributes(),
        if (source.containsKey("pageSize")) PageSize.fromJson(source["pageSize"] as String) else PageSize.A4,
        if (source.containsKey("pageDirection")) PageDirection.fromJson(source["pageDirection"] as String) else PageDirection.PORTRAIT,
        if (source.containsKey("pageFit")) PageFit.fromJson(source["pageFit"] as String) else PageFit.FIT_IN,
        if (source.containsKey("dpi")) (source["dpi"] as Number).toInt() else 72,
        if (source.containsKey("jpegQuality")) (source["jpegQuality"] as Number).toInt() else 80,
        if (source.containsKey("resamplingMethod")) ResamplingMethod.fromJson(
            source["resamplingMethod"] as String) else ResamplingMethod.NONE
    )

    constructor(json: JSONObject) : this(toMap(json))

    /**
     * Unlike the data class copy(), which would share one PdfAttributes instance, this calls
     * attributes.clone(); the remaining fields are enums and ints, so sharing them cannot leak
     * edits.
     */
    public fun clone(): PdfConfiguration {
        return PdfConfiguration(
            attributes.clone(),
            pageSize,
            pageDirection,
            pageFit,
            dpi,
            jpegQuality,
            resamplingMethod
        )
    }

    /**
     * Each enum goes out as its name, which is what the matching fromJson reads, so the map
     * constructor can take these keys back.
     */
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("attributes", attributes.toJson(config))
        json.put("pageSize", pageSize.toJson())
        json.put("pageDirection", pageDirection.toJson())
        json.put("pageFit", pageFit.toJson())
        json.put("dpi", dpi)
        json.put("jpegQuality", jpegQuality)
        json.put("resamplingMethod", resamplingMethod.toJson())

        return json
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        attributes.writeToParcel(out, flags)
        out.writeString(pageSize.name)
        out.writeString(pageDirection.name)
        out.writeString(pageFit.name)
        out.writeInt(dpi)
        out.writeInt(jpegQuality)
        out.writeString(resamplingMethod.name)
    }
}
