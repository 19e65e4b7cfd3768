/*
 * Stand-in for the document data engine of the SDK's closed native library (the natives of
 * JniDocumentDataExtractor, served by ShadowJniDocumentDataExtractor under Robolectric). The
 * document's outline comes from the document engine stand-in (DocumentOutlineEngine); its data from
 * the image's text lines (TextLines): "DOCUMENT=<type name>" names the type, "<field type>=<value>"
 * gives a field, and a machine-readable zone (read by MrzEngine) becomes the "MRZ" child. The
 * configuration decides: accepted types, excluded fields, date validation, German address parsing
 * (an "Address" field "<street> <number>, <postal code> <city>" gives a "ParsedDeAddress" child) and,
 * in live mode, how many equal frames confirm a result. Verification is the SDK's DocumentVerifier.
 */
package io.gallero.documentdata

import io.gallero.document.DocumentOutlineEngine
import io.gallero.document.LumaImage
import io.gallero.mrz.MrzEngine
import io.gallero.sdk.document.DocumentScannerParameters
import io.gallero.sdk.documentdata.DateValidationConfiguration
import io.gallero.sdk.documentdata.DeAddressParserConfiguration
import io.gallero.sdk.documentdata.DocumentDataExtractionMode
import io.gallero.sdk.documentdata.DocumentDataExtractionResult
import io.gallero.sdk.documentdata.DocumentDataExtractionStatus
import io.gallero.sdk.documentdata.DocumentDataExtractorCommonConfiguration
import io.gallero.sdk.documentdata.DocumentDataExtractorConfiguration
import io.gallero.sdk.documentdata.DocumentVerifier
import io.gallero.sdk.documentdata.entity.RootDocumentType
import io.gallero.sdk.genericdocument.entity.CommonFieldType
import io.gallero.sdk.genericdocument.entity.Field
import io.gallero.sdk.genericdocument.entity.GenericDocument
import io.gallero.sdk.genericdocument.entity.GenericDocumentType
import io.gallero.sdk.genericdocument.entity.OcrValue
import io.gallero.sdk.mrz.MrzParser
import java.time.LocalDate

class DocumentDataEngine(private val configuration: DocumentDataExtractorConfiguration) {

    private val outline = DocumentOutlineEngine(DocumentScannerParameters())
    private var last: GenericDocument? = null
    private var equalFrames = 0

    fun clear() {
        last = null
        equalFrames = 0
    }

    fun extract(image: LumaImage, mode: DocumentDataExtractionMode): DocumentDataExtractionResult {
        val detection = outline.detect(image)
        val lines = io.gallero.textline.TextLines.read(image)
        val typeName = lines.firstOrNull { it.startsWith("DOCUMENT=") }?.substringAfter('=')?.trim()
            ?: return DocumentDataExtractionResult(DocumentDataExtractionStatus.ERROR_NOTHING_FOUND, null, detection).also { clear() }
        if (RootDocumentType.fromName(typeName) == null) {
            return DocumentDataExtractionResult(DocumentDataExtractionStatus.ERROR_UNKNOWN_DOCUMENT, null, detection)
        }
        val accepted = configuration.configurations.filterIsInstance<DocumentDataExtractorCommonConfiguration>().firstOrNull()?.acceptedDocumentTypes
        if (accepted != null && typeName !in accepted) {
            return DocumentDataExtractionResult(DocumentDataExtractionStatus.ERROR_UNACCEPTABLE_DOCUMENT, null, detection)
        }
        val fields = lines.filter { '=' in it && !it.startsWith("DOCUMENT=") }
            .map { field(typeName, it.substringBefore('=').trim(), it.substringAfter('=').trim()) }
            .filter { it.type.name !in configuration.fieldExcludeList && it.type.fullName !in configuration.fieldExcludeList }
        val children = mutableListOf<GenericDocument>()
        val zone = MrzEngine.zone(lines)
        val mrz = if (zone.isEmpty()) null else MrzParser.parse(zone.joinToString("\n"))
        mrz?.document?.let { children += it }
        val address = fields.firstOrNull { it.type.name == "Address" }?.value?.text
        if (address != null && configuration.configurations.any { it is DeAddressParserConfiguration && typeName in it.documentTypes }) {
            Regex("(.+?) ([0-9]+[a-zA-Z]?), ([0-9]{5}) (.+)").matchEntire(address)?.destructured?.let { (street, number, postal, city) ->
                children += GenericDocument(GenericDocumentType("ParsedDeAddress"), listOf(
                    field("ParsedDeAddress", "Street", street), field("ParsedDeAddress", "HouseNumber", number),
                    field("ParsedDeAddress", "PostalCode", postal), field("ParsedDeAddress", "City", city)))
            }
        }
        val document = GenericDocument(GenericDocumentType(typeName), fields, children)
        val datesValid = configuration.configurations.filterIsInstance<DateValidationConfiguration>().all { rule ->
            fields.filter { it.type.name == rule.fieldTypeName }.all {
                val date = DocumentVerifier.date(it.commonType ?: CommonFieldType.BIRTH_DATE, it.value!!.text, LocalDate.now())
                date != null && date.year in rule.minYear..rule.maxYear
            }
        }
        var valid = datesValid && (mrz == null || mrz.success)
        if (mode == DocumentDataExtractionMode.LIVE) {
            equalFrames = if (document == last) equalFrames + 1 else 1
            last = document
            valid = valid && equalFrames >= configuration.resultAccumulationConfig.minimumNumberOfRequiredFramesWithEqualScanningResult
        }
        val status = if (valid) DocumentDataExtractionStatus.SUCCESS else DocumentDataExtractionStatus.INCOMPLETE_VALIDATION
        return DocumentDataExtractionResult(status, document, detection)
    }

    private fun field(documentType: String, name: String, value: String) = Field(
        GenericDocumentType(name, "$documentType.$name"), OcrValue(value),
        CommonFieldType.values().firstOrNull { it.name.replace("_", "").equals(name, ignoreCase = true) }
    )
}
