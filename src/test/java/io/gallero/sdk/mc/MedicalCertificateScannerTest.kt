/*
 * Tests medical certificate scanning on an NV21 frame built from lines naming the form type, two
 * check boxes, a date record and patient fields. It first uses the JNI scanner directly, then the
 * licence-bound scanner and its frame handler without a key. The direct scan also has to survive a
 * JSON round trip unchanged.
 */
package io.gallero.sdk.mc

import android.graphics.RectF
import io.gallero.mc.JniMedicalCertificateScanner
import io.gallero.sdk.SdkLicenseError
import io.gallero.sdk.camera.FrameHandler
import io.gallero.sdk.camera.FrameHandlerResult
import io.gallero.sdk.security.SapSingleton
import io.gallero.textline.Frames
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MedicalCertificateScannerTest {

    /**
     * [X] marks a checked box and [ ] an unchecked one; checkBoxes is expected in the order of
     * these lines.
     */
    private val form = Frames.nv21("FORM=FORM_1A", "[X]INITIAL_CERTIFICATE", "[ ]WORK_ACCIDENT",
        "INCAPABLE_OF_WORK_SINCE=02.03.2026", "FIRST_NAME=Jana", "LAST_NAME=Berg")

    @Test
    fun `the form type, check boxes, dates and patient fields are read`() {
        val result = JniMedicalCertificateScanner().scan(form, Frames.WIDTH, Frames.height(form), 0, MedicalCertificateScanningParameters())
        assertTrue(result.scanningSuccessful)
        assertEquals(MedicalCertificateFormType.FORM_1A, result.formType)
        assertEquals(listOf(true, false), result.checkBoxes.map { it.checked })
        // Only the one date line is expected to yield a date record.
        assertEquals(MedicalCertificateDateRecordType.INCAPABLE_OF_WORK_SINCE, result.dates.single().type)
        assertEquals("Berg", result.patientInfoBox.fields.single { it.type == MedicalCertificatePatientInfoFieldType.LAST_NAME }.value)
        // Equality after toJson and back covers the form type, boxes, dates and patient fields.
        assertEquals(result, MedicalCertificateScanningResult(result.toJson()))
    }

    @Test
    fun `without a licence there is no result and the frame handler reports the licence error`() {
        val scanner = DefaultMedicalCertificateScanner(SapSingleton.getInstance())
        // Without a licence, scanInArea returns null.
        assertNull(scanner.scanInArea(form, Frames.WIDTH, Frames.height(form), 0))
        val results = mutableListOf<FrameHandlerResult<MedicalCertificateScanningResult, SdkLicenseError>>()
        val handler = MedicalCertificateFrameHandler(scanner).apply {
            addResultHandler(object : MedicalCertificateFrameHandler.ResultHandler {
                override fun handle(result: FrameHandlerResult<MedicalCertificateScanningResult, SdkLicenseError>) = results.add(result)
            })
        }
        // The handler answers false for the frame and reports a single licence failure.
        assertFalse(handler.handleFrame(FrameHandler.Frame(form, Frames.WIDTH, Frames.height(form), 90, null, RectF(0f, 0f, 1f, 0.5f), 0, 0)))
        assertTrue(results.single() is FrameHandlerResult.Failure)
    }
}
