/*
 * Holds the cheque screen's guidance texts and cheque standards in their JSON form, with
 * name-based conversion between the JSON and SDK standards.
 */
package io.gallero.sdk.ui.view.check.configuration.json

import android.os.Parcelable
import io.gallero.sdk.check.entity.RootDocumentType
import kotlinx.parcelize.Parcelize

/**
 * The user guidance texts of the cheque screen as the JSON configuration holds them; a null text
 * keeps the screen's own string.
 */
@Parcelize
data class JsonCheckUserGuidanceStrings(
    val startScanning: String? = null,
    val scanning: String? = null,
    val detected: String? = null,
    val capturing: String? = null,
    val processing: String? = null
) : Parcelable

/**
 * The cheque standards as the JSON configuration names them.
 */
enum class JsonRootDocumentType {
    /**
     * The names must match RootDocumentType's exactly, because both conversions go through
     * valueOf(name).
     */
    USACheck, UAECheck, FRACheck, ISRCheck, KWTCheck, AUSCheck, INDCheck, CANCheck, UnknownCheck
}

/**
 * valueOf throws IllegalArgumentException for a name that has no constant in the target enum, so a
 * standard present on one side only fails at conversion time.
 */
fun RootDocumentType.toJson(): JsonRootDocumentType = JsonRootDocumentType.valueOf(name)

fun JsonRootDocumentType.toSdk(): RootDocumentType = RootDocumentType.valueOf(name)
