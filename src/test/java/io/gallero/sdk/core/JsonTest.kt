/*
 * Checks the JSON round trip of configuration and result objects. JSONObject.toMap turns nested
 * objects and arrays into maps and lists and keeps explicit nulls as JSONObject.NULL. The JSON
 * constructors rebuild DocumentScannerParameters, DocumentData and GenericDocument. Rebuilt
 * generic documents are then read through fieldByTypeName, childByDocumentType and wrappers, and a
 * wrapper checks the document type when it is constructed.
 */
package io.gallero.sdk.core

import android.graphics.PointF
import io.gallero.common.toMap
import io.gallero.genericdocument.entity.GenericDocumentWrapper
import io.gallero.genericdocument.entity.TextFieldWrapper
import io.gallero.genericdocument.entity.childByDocumentType
import io.gallero.genericdocument.entity.fieldByTypeName
import io.gallero.page.DocumentData
import io.gallero.page.PageData
import io.gallero.page.PageImageSource
import io.gallero.sdk.common.AspectRatio
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.DocumentScannerParameters
import io.gallero.sdk.genericdocument.entity.Field
import io.gallero.sdk.genericdocument.entity.GenericDocument
import io.gallero.sdk.genericdocument.entity.GenericDocumentType
import io.gallero.sdk.genericdocument.entity.OcrValue
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Configuration and result objects written with toJson and read back through toMap and their
 * map constructors.
 */
@RunWith(RobolectricTestRunner::class)
class JsonTest {

    @Test
    fun toMapKeepsNestingAndExplicitNulls() {
        val map = JSONObject("""{"a":{"b":[1,{"c":null}]},"d":null}""").toMap()
        // An explicit JSON null stays as the JSONObject.NULL marker rather than a Kotlin null,
        // both at the top level and inside nested lists and maps.
        assertEquals(JSONObject.NULL, map["d"])
        val nested = (map["a"] as Map<*, *>)["b"] as List<*>
        assertEquals(1, nested[0])
        assertEquals(JSONObject.NULL, (nested[1] as Map<*, *>)["c"])
    }

    @Test
    fun configurationsWithNestedAndNullableFieldsRoundTrip() {
        val parameters = DocumentScannerParameters(acceptedAngleScore = 60, aspectRatios = listOf(AspectRatio(4.0, 3.0), AspectRatio(1.0, 1.0)))
        // Reparsing the toJson output from its string makes the round trip pass through text
        // rather than reuse the same JSONObject.
        assertEquals(parameters, DocumentScannerParameters(JSONObject(parameters.toJson().toString())))

        val page = PageData(
            uuid = "p1", polygon = listOf(PointF(0.1f, 0.2f)), documentDetectionStatus = DocumentDetectionStatus.OK,
            source = PageImageSource.AUTO_SNAP, originalImageURI = "file:///o.jpg", documentImageURI = null
        )
        val document = DocumentData("d1", 7L, listOf(page), 2000, "file:///d.pdf", "file:///d.tiff")
        val back = DocumentData(JSONObject(document.toJson().toString()))
        // DocumentData is compared through its JSON text, so any field lost on the way back shows
        // up as a difference.
        assertEquals(document.toJson().toString(), back.toJson().toString())
        assertNull(back.pages[0].documentImageURI)
        // filters was never set, and reading the page back leaves it null.
        assertNull(back.pages[0].filters)
        assertEquals(PageImageSource.AUTO_SNAP, back.pages[0].source)
    }

    /**
     * The fixture combines a text field with a confidence, a Photo field with no value, and an MRZ
     * child holding one Line field, covering empty values and nesting at once.
     */
    private val check = GenericDocument(
        GenericDocumentType("AUSCheck"),
        fields = listOf(Field(GenericDocumentType("AccountNumber", "AUSCheck.AccountNumber"), OcrValue("1234", 0.9)), Field(GenericDocumentType("Photo"))),
        children = listOf(GenericDocument(GenericDocumentType("MRZ"), listOf(Field(GenericDocumentType("Line"), OcrValue("P<UTO")))))
    )

    @Test
    fun genericDocumentsRoundTripAndAreReadThroughTheirWrappers() {
        val back = GenericDocument(JSONObject(check.toJson().toString()))
        assertEquals(check, back)
        assertEquals(check, check.clone())
        assertEquals("1234", TextFieldWrapper(back.fieldByTypeName("AccountNumber")!!).value)
        // A field created without a value reads back with a null value, whereas an absent type
        // name such as BSB gives no field at all.
        assertNull(back.fieldByTypeName("Photo")!!.value)
        assertEquals("P<UTO", back.childByDocumentType("MRZ")!!.fieldByTypeName("Line")!!.value!!.text)
        assertNull(back.fieldByTypeName("BSB"))
    }

    private class MrzWrapper(document: GenericDocument) : GenericDocumentWrapper(document) {
        override val requiredDocumentType: String get() = "MRZ"
    }

    @Test(expected = IllegalArgumentException::class)
    fun aWrapperRefusesADocumentOfAnotherType() {
        // The wrapper requires "MRZ" but the fixture is an AUSCheck, so construction throws
        // IllegalArgumentException.
        MrzWrapper(check)
    }
}
