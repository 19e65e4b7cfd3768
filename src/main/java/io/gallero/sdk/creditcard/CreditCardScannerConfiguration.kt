package io.gallero.sdk.creditcard

import android.os.Parcelable
import io.gallero.common.toMap
import io.gallero.sdk.common.ToJsonConfiguration
import kotlinx.parcelize.Parcelize
import org.json.JSONObject

/**
 * Configuration of the credit card scanner.
 *
 * @param scanningMode live (accumulating) or single shot
 * @param requireExpiryDate a card counts as found only with its expiry date
 * @param requireCardholderName a card counts as found only with the holder's name
 * @param minimumNumberOfRequiredFramesWithEqualScanningResult in live mode, how many frames must read the same card
 */
@Parcelize
data class CreditCardScannerConfiguration(
    val scanningMode: CreditCardScanningMode = CreditCardScanningMode.LIVE,
    val requireExpiryDate: Boolean = false,
    val requireCardholderName: Boolean = false,
    val minimumNumberOfRequiredFramesWithEqualScanningResult: Int = 2
) : Parcelable {

    constructor(json: JSONObject) : this(json.toMap())

    constructor(source: Map<String, Any?>) : this(
        if (source.containsKey("scanningMode")) CreditCardScanningMode.valueOf(source["scanningMode"] as String) else CreditCardScanningMode.LIVE,
        if (source.containsKey("requireExpiryDate")) source["requireExpiryDate"] as Boolean else false,
        if (source.containsKey("requireCardholderName")) source["requireCardholderName"] as Boolean else false,
        if (source.containsKey("minimumNumberOfRequiredFramesWithEqualScanningResult"))
            (source["minimumNumberOfRequiredFramesWithEqualScanningResult"] as Number).toInt() else 2
    )

    fun clone(): CreditCardScannerConfiguration = copy()

    fun toJson(config: ToJsonConfiguration = ToJsonConfiguration.default()): JSONObject = JSONObject().apply {
        put("scanningMode", scanningMode.name)
        put("requireExpiryDate", requireExpiryDate)
        put("requireCardholderName", requireCardholderName)
        put("minimumNumberOfRequiredFramesWithEqualScanningResult", minimumNumberOfRequiredFramesWithEqualScanningResult)
    }

    companion object {
        @JvmStatic
        fun default() = CreditCardScannerConfiguration()
    }
}
