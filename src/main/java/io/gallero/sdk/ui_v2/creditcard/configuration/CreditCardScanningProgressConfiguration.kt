package io.gallero.sdk.ui_v2.creditcard.configuration

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import io.gallero.sdk.ui_v2.common.GalleroColor
import kotlinx.parcelize.Parcelize
import org.json.JSONException
import org.json.JSONObject

/**
 * Configuration for progress indicator of credit card scan screen.
 */
@Parcelize
data class CreditCardScanningProgressConfiguration(
        /**
         * Defines if the progress indicator is enabled/visible. The default value is `true`.
         */
        var enabled: Boolean = true,

        /**
         * Defines the color of the progress indicator. The default value is "#40A9FF"
         */
        var progressColor: GalleroColor = GalleroColor("#40A9FF", false),

        /**
         * Defines the progress indicator animation duration.
         * The default value is 1000.
         */
        var animationDuration: Int = 1000
) : Parcelable {

    /**
     * Each missing key falls back to the same default as the primary constructor, so an empty map
     * yields default(). A present key holding a wrong type, including JSON null, throws
     * ClassCastException.
     */
    constructor(source: Map<String, Any?>) : this(
            enabled = if (source.containsKey("enabled")) source["enabled"] as Boolean else true,
            progressColor = if (source.containsKey("progressColor")) GalleroColor(source["progressColor"] as String, false) else GalleroColor("#40A9FF", false),
            animationDuration = if (source.containsKey("animationDuration")) (source["animationDuration"] as Number).toInt() else 1000
    )

    @Throws(JSONException::class)
    constructor(json: JSONObject) : this(json.toMap())

    @Throws(JSONException::class)
    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject {
        val json = JSONObject()
        json.put("enabled", this.enabled)
        // Written as the colour's own JSON form, which the map constructor reads back with a cast
        // to String.
        json.put("progressColor", this.progressColor.toJson())
        json.put("animationDuration", this.animationDuration)
        return json
    }

    /**
     * The colour is rebuilt from its value so the copy shares no GalleroColor instance with this
     * one. It uses the one-argument GalleroColor constructor, not the explicit false flag passed
     * by the map constructor.
     */
    fun clone() = CreditCardScanningProgressConfiguration(
            enabled = this.enabled,
            progressColor = GalleroColor(this.progressColor.value),
            animationDuration = this.animationDuration
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreditCardScanningProgressConfiguration) return false

        if (this.enabled != other.enabled) return false
        if (this.progressColor != other.progressColor) return false
        if (this.animationDuration != other.animationDuration) return false

        return true
    }

    override fun hashCode(): Int {
        var result = this.enabled.hashCode()
        result = 31 * result + this.progressColor.hashCode()
        result = 31 * result + this.animationDuration.hashCode()
        return result
    }

    override fun toString(): String = "CreditCardScanningProgressConfiguration(enabled=${this.enabled}, progressColor=${this.progressColor}, animationDuration=${this.animationDuration})"

    companion object {

        /**
         * Static for Java callers; returns a new instance on each call, so changing it does not
         * affect later defaults.
         */
        @JvmStatic
        fun default() = CreditCardScanningProgressConfiguration()
    }
}
