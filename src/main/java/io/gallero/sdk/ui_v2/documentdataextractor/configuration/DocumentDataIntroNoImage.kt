/*
 * Marks that the intro screen shows no image; it holds no data, so instances carry no
 * distinguishing state. Both the map and JSONObject constructors ignore their content, and toJson
 * emits only the "_type" tag, equal to the _type property.
 */
package io.gallero.sdk.ui_v2.documentdataextractor.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

@Parcelize
public class DocumentDataIntroNoImage public constructor() : DocumentDataExtractorIntroImage(), Parcelable {
    public companion object {
        @JvmStatic
        public fun default(): DocumentDataIntroNoImage {
            return DocumentDataIntroNoImage()
        }

    }

    @IgnoredOnParcel
    public override val _type: String = "DocumentDataIntroNoImage"

    /**
     * Never reads the map, so this constructor cannot fail on missing keys; any map gives a fresh
     * instance.
     */
    public constructor(source: Map<String, Any?>) : this()
    public constructor(json: JSONObject) : this(
        source = json.toMap()
    )

    @Suppress("UNUSED_PARAMETER")
    public override fun toJson(config: ToJsonConfiguration): JSONObject = JSONObject().let {
        it.put("_type", "DocumentDataIntroNoImage")
        it
    }

    override fun clone(): DocumentDataIntroNoImage {
        return DocumentDataIntroNoImage()
    }

    override fun describeContents(): Int {
        return 0
    }
}
