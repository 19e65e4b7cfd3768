package io.gallero.sdk.process.compose

import io.gallero.sdk.docprocessing.compose.ComposerFactory
import io.gallero.sdk.docprocessing.compose.JpegComposer
import io.gallero.sdk.docprocessing.compose.SimpleComposer
import io.gallero.sdk.ocr.process.compose.OcrComposer
import io.gallero.sdk.util.device.DeviceUtils
import javax.inject.Inject

/**
 * The composers of the OCR feature package: PDF documents are written searchable, JPEG documents
 * with the JPEG composer, documents of other types as plain PDF.
 */
class P2ComposerFactory @Inject constructor(
    private val deviceUtils: DeviceUtils,
    private val ocrComposer: OcrComposer,
    private val simpleComposer: SimpleComposer,
    private val jpegComposer: JpegComposer
) : ComposerFactory
