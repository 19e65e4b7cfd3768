/*
 * Holds one expected barcode value with an optional title and image and an expected count, and
 * converts it to and from JSON, a key-value map and an Android Parcel. JSON input is first turned
 * into a map and then read by the map constructor, while toJson writes the same four keys back.
 * The write order in writeToParcel must match the read order in createFromParcel.
 */
package io.gallero.sdk.ui_v2.barcode.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONException
import org.json.JSONObject

/**
 * A barcode that is expected to be found.
 */
data class ExpectedBarcode(
    /**
     * Expected barcode value.
     */
    var barcodeValue: String,
    /**
     * Optional title of the code.
     */
    var title: String? = null,
    /**
     * Optional image.
     */
    var image: String? = null,
    /**
     * Amount of expected objects for this code.
     */
    var count: Int = 1,
) : Parcelable {
    /**
     * Creates a ExpectedBarcode instance from the given JSON object.
     */
    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(toMap(json))

    /**
     * barcodeValue is required, so getValue throws if the key is missing. A missing or
     * JSONObject.NULL title or image becomes null. A missing count becomes 1, and any Number is
     * truncated by toInt, so 2.7 gives 2.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Map<String, Any?>) : this(
        source.getValue("barcodeValue") as String,
        if (source.containsKey("title") && source["title"] != JSONObject.NULL) source["title"] as String else null,
        if (source.containsKey("image") && source["image"] != JSONObject.NULL) source["image"] as String else null,
        if (source.containsKey("count")) (source["count"] as Number).toInt() else 1
    )

    /**
     * Writes value, title, image, count in that order, which createFromParcel reads back in the
     * same order; reordering only one side would mix up the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(barcodeValue)
        parcel.writeString(title)
        parcel.writeString(image)
        parcel.writeInt(count)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("barcodeValue", this.barcodeValue)
        // A null title or image is written as JSONObject.NULL so the key is still present, and the
        // map constructor reads it back as null.
        json.put("title", this.title ?: JSONObject.NULL)
        json.put("image", this.image ?: JSONObject.NULL)
        json.put("count", this.count)
        return json
    }

    fun clone(): ExpectedBarcode {
        return ExpectedBarcode(barcodeValue, title, image, count)
    }

    companion object CREATOR : Parcelable.Creator<ExpectedBarcode> {
        override fun createFromParcel(parcel: Parcel): ExpectedBarcode {
            // barcodeValue is never null when written, so the !! holds for parcels made by
            // writeToParcel, while title and image may come back as null.
            return ExpectedBarcode(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ExpectedBarcode?> {
            return arrayOfNulls(size)
        }
    }
}
