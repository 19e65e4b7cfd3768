/*
 * Models the receipts intro image, a variant with no settings beyond its type tag. The no-argument
 * constructor, the default factory, a map and a JSON object all give the same empty instance.
 * toJson emits only the _type entry, and the parcel form is one marker int that CREATOR reads and
 * ignores.
 */
package io.gallero.sdk.ui_v2.document.configuration

import android.os.Parcel
import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import org.json.JSONObject

class ReceiptsIntroImage() : IntroImage(), Parcelable {

    companion object {

        @JvmStatic
        fun default(): ReceiptsIntroImage = ReceiptsIntroImage()

        @JvmField
        val CREATOR = object : Parcelable.Creator<ReceiptsIntroImage> {

            // Reading the marker keeps the parcel position in step with writeToParcel, which wrote
            // exactly one int.
            override fun createFromParcel(`in`: Parcel): ReceiptsIntroImage {
                `in`.readInt()
                return ReceiptsIntroImage()
            }

            override fun newArray(size: Int) = arrayOfNulls<ReceiptsIntroImage>(size)
        }
    }

    override val _type: String = "ReceiptsIntroImage"

    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()
        json.put("_type", "ReceiptsIntroImage")
        return json
    }

    override fun clone(): ReceiptsIntroImage {
        return ReceiptsIntroImage()
    }

    constructor(source: Map<String, Any?>) : this() {
    }

    constructor(json: JSONObject) : this(json.toMap())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No fields to write; a single marker int is read back by CREATOR.
        dest.writeInt(1)
    }
}
