/*
 * Stand-in for the cheque engine of the SDK's closed native library (the natives of JniCheckScanner,
 * served by ShadowJniCheckScanner under Robolectric). It finds the MICR line among the image's text
 * lines (TextLines), with the E-13B symbols written as letters: A transit, B amount, C on-us, D dash.
 * The transit field tells the standard: nine digits (USA, routing number with its ABA check digit),
 * five digits, dash, three digits (CAN), three digits, dash, three digits (AUS). Other lines of
 * digits and symbols give a plain "Check" with its raw string, not validated. With document
 * detection on, the outline comes from the document engine stand-in (DocumentOutlineEngine) and,
 * when asked, the cheque is cut out by the SDK's image processor.
 */
package io.gallero.check

import android.graphics.Bitmap
import io.gallero.document.DocumentOutlineEngine
import io.gallero.document.LumaImage
import io.gallero.sdk.check.CheckDocumentDetectionMode
import io.gallero.sdk.check.CheckMagneticInkStripScanningStatus
import io.gallero.sdk.check.CheckScannerConfiguration
import io.gallero.sdk.check.CheckScanningResult
import io.gallero.sdk.check.CheckStandard
import io.gallero.sdk.core.ImageRef
import io.gallero.sdk.core.processor.ImageProcessor
import io.gallero.sdk.document.DocumentScannerParameters
import io.gallero.sdk.genericdocument.entity.Field
import io.gallero.sdk.genericdocument.entity.GenericDocument
import io.gallero.sdk.genericdocument.entity.GenericDocumentType
import io.gallero.sdk.genericdocument.entity.OcrValue
import io.gallero.textline.TextLines

object CheckEngine {

    private val micr = Regex("[0-9ABCD ]+")

    /** Reads the image's lines and, as configured, finds and cuts out the cheque. */
    @JvmStatic
    fun scan(image: LumaImage?, configuration: CheckScannerConfiguration): CheckScanningResult {
        if (image == null) return CheckScanningResult()
        val result = scan(TextLines.read(image), configuration)
        if (configuration.documentDetectionMode == CheckDocumentDetectionMode.DISABLED) return result
        val detection = DocumentOutlineEngine(DocumentScannerParameters()).detect(image)
        val crop = if (configuration.documentDetectionMode != CheckDocumentDetectionMode.DETECT_AND_CROP_DOCUMENT || detection.pointsNormalized.size != 4) null
        else ImageRef.fromBitmap(Bitmap.createBitmap(IntArray(image.width * image.height) { 0xff shl 24 or image.luma[it] * 0x010101 },
            image.width, image.height, Bitmap.Config.ARGB_8888)).also { ImageProcessor().crop(it, detection.pointsNormalized) }
        return result.copy(documentDetectionResult = detection, croppedImage = crop)
    }

    @JvmStatic
    fun scan(lines: List<String>, configuration: CheckScannerConfiguration): CheckScanningResult {
        val line = lines.map { it.trim() }.lastOrNull { micr.matches(it) && it.any(Char::isDigit) && it.contains('A') }
            ?: return CheckScanningResult()
        val transit = Regex("A([0-9D]+)A").find(line)
        val t = transit?.groupValues?.get(1) ?: ""
        val before = transit?.let { line.substring(0, it.range.first) } ?: ""
        val after = transit?.let { line.substring(it.range.last + 1) } ?: line
        val onUs = after.substringBefore('C').trim()
        val rest = after.substringAfter('C', "").trim()
        val standard = when {
            Regex("[0-9]{9}").matches(t) -> CheckStandard.USA
            Regex("[0-9]{5}D[0-9]{3}").matches(t) -> CheckStandard.CAN
            Regex("[0-9]{3}D[0-9]{3}").matches(t) -> CheckStandard.AUS
            else -> null
        }
        if (standard != null && configuration.acceptedCheckStandards.isNotEmpty() && standard !in configuration.acceptedCheckStandards) {
            return CheckScanningResult()
        }
        val digits = { s: String -> s.filter(Char::isDigit) }
        val fields = mutableListOf("RawString" to line, "FontType" to "E13B")
        val type = when (standard) {
            CheckStandard.USA -> "USACheck".also {
                fields += listOf("RoutingNumber" to t, "AccountNumber" to digits(onUs), "CheckNumber" to digits(rest.ifEmpty { before }))
            }
            CheckStandard.CAN -> "CANCheck".also {
                fields += listOf("ChequeNumber" to digits(before), "TransitNumber" to t.substring(0, 5), "BankNumber" to t.substring(6),
                    "AccountNumber" to digits(onUs), "TransactionCode" to digits(rest))
            }
            CheckStandard.AUS -> "AUSCheck".also {
                fields += listOf("AuxDomestic" to digits(before), "BSB" to t.replace("D", ""), "AccountNumber" to digits(onUs),
                    "TransactionCode" to digits(rest))
            }
            else -> "Check"
        }
        val valid = when (standard) {
            CheckStandard.USA -> t.mapIndexed { i, c -> (c - '0') * intArrayOf(3, 7, 1)[i % 3] }.sum() % 10 == 0
            null -> false
            else -> digits(onUs).isNotEmpty()
        }
        val document = GenericDocument(GenericDocumentType(type), fields.filter { it.second.isNotEmpty() }
            .map { Field(GenericDocumentType(it.first, "$type.${it.first}"), OcrValue(it.second)) })
        return CheckScanningResult(
            if (valid) CheckMagneticInkStripScanningStatus.SUCCESS else CheckMagneticInkStripScanningStatus.INCOMPLETE_VALIDATION, document)
    }
}
