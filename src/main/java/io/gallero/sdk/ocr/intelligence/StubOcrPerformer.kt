/*
 * Returns a placeholder result: a new empty Document, no file and no pages. The optional license
 * check's outcome is ignored.
 */
package io.gallero.sdk.ocr.intelligence

import io.gallero.sap.SapManager
import io.gallero.sap.SdkFeature
import io.gallero.sdk.entity.Document
import io.gallero.sdk.ocr.process.OcrPerformer
import io.gallero.sdk.ocr.process.OcrResult

import java.io.IOException

internal class StubOcrPerformer @JvmOverloads constructor(
    private val sapManager: SapManager? = null
) : OcrPerformer {

    @Throws(IOException::class)
    override fun recognize(): OcrResult {
        sapManager?.checkLicenseStatus(SdkFeature.OCR)
        return OcrResult(Document(), null, arrayListOf())
    }
}
