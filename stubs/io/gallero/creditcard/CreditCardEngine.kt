/*
 * Stand-in for the credit card engine of the SDK's closed native library (the natives of
 * JniCreditCardScanner, served by ShadowJniCreditCardScanner under Robolectric). It reads the card
 * from the image's text lines (TextLines): the number is a line of 12 to 19 digits (spaces allowed),
 * the expiry date a line "MM/YY", the holder a line of capital letters in two or more words. In live
 * mode it accumulates: the card counts as found once enough frames in a row read the same fields.
 * The card's outline in a camera frame comes from the document engine stand-in (DocumentOutlineEngine).
 */
package io.gallero.creditcard

import io.gallero.document.DocumentOutlineEngine
import io.gallero.document.LumaImage
import io.gallero.sdk.creditcard.CreditCardScannerConfiguration
import io.gallero.sdk.creditcard.CreditCardScanningMode
import io.gallero.sdk.creditcard.CreditCardScanningResult
import io.gallero.sdk.creditcard.CreditCardScanningStatus
import io.gallero.sdk.document.DocumentScannerParameters
import io.gallero.sdk.genericdocument.entity.Field
import io.gallero.sdk.genericdocument.entity.GenericDocument
import io.gallero.sdk.genericdocument.entity.GenericDocumentType
import io.gallero.sdk.genericdocument.entity.OcrValue
import io.gallero.textline.TextLines

class CreditCardEngine(var configuration: CreditCardScannerConfiguration) {

    private val outline = DocumentOutlineEngine(DocumentScannerParameters())
    private var last: GenericDocument? = null
    private var equalFrames = 0

    fun clear() {
        last = null
        equalFrames = 0
    }

    fun scan(image: LumaImage?): CreditCardScanningResult {
        if (image == null) return CreditCardScanningResult()
        val detection = outline.detect(image)
        return scan(TextLines.read(image)).copy(detectionStatus = detection.status, quadNormalized = detection.pointsNormalized)
    }

    fun scan(lines: List<String>): CreditCardScanningResult {
        val number = lines.map { it.replace(" ", "") }.firstOrNull { it.length in 12..19 && it.all(Char::isDigit) }
            ?: return CreditCardScanningResult().also { clear() }
        val expiry = lines.firstOrNull { Regex("(0[1-9]|1[0-2])/[0-9]{2}").matches(it.trim()) }?.trim()
        val holder = lines.firstOrNull { Regex("[A-Z]+( [A-Z]+)+").matches(it.trim()) }?.trim()
        val fields = listOfNotNull(field("CardNumber", number), expiry?.let { field("ExpiryDate", it) }, holder?.let { field("CardholderName", it) })
        val card = GenericDocument(GenericDocumentType("CreditCard"), fields)
        val complete = (expiry != null || !configuration.requireExpiryDate) && (holder != null || !configuration.requireCardholderName)
        if (configuration.scanningMode == CreditCardScanningMode.SINGLE_SHOT) {
            return CreditCardScanningResult(if (complete) CreditCardScanningStatus.SUCCESS else CreditCardScanningStatus.INCOMPLETE, card)
        }
        equalFrames = if (card == last) equalFrames + 1 else 1
        last = card
        val agreed = equalFrames >= configuration.minimumNumberOfRequiredFramesWithEqualScanningResult
        return CreditCardScanningResult(if (complete && agreed) CreditCardScanningStatus.SUCCESS else CreditCardScanningStatus.INCOMPLETE, card)
    }

    private fun field(name: String, value: String) = Field(GenericDocumentType(name, "CreditCard.$name"), OcrValue(value))
}
