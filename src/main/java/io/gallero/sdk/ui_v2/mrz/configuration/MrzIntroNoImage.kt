package io.gallero.sdk.ui_v2.mrz.configuration

import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Special case where no intro image is shown.
 */
@Parcelize
class MrzIntroNoImage() : MrzScannerIntroImage() {
    /**
     * Fixed discriminator, skipped when parcelling because it never varies.
     */
    @IgnoredOnParcel
    override val _type = "MrzIntroNoImage"

    /**
     * Parses MrzIntroNoImage from dictionary.
     * @param source Map<String, Any> object obtained from JSON containing MrzIntroNoImage
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(source: Map<String, Any>): this()
    /**
     * JSON fields are ignored; the result is always an empty marker instance.
     */
    constructor(json: JSONObject) : this(json.toMap())

    companion object {
        @JvmStatic
        fun default(): MrzIntroNoImage = MrzIntroNoImage()
    }

    override fun clone(): MrzIntroNoImage = MrzIntroNoImage()

    /**
     * Only "_type" is written, so a round trip through the companion invoke yields this class
     * again.
     */
    override fun toJson(config: ToJsonConfiguration): JSONObject {
        val json = JSONObject()

        json.put("_type", _type)

        return json
    }
}
