package io.gallero.sdk.ui_v2.barcode.common.mappers

import io.gallero.sdk.barcode.BarcodeFormat
import io.gallero.sdk.barcode.BarcodeFormatCommonConfiguration
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.ui.result.model.BarcodeScannerUiItemInternal
import io.gallero.sdk.barcode.ui.result.model.BarcodeScannerUiResultInternal
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerConfiguration
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiItem
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerUiResult

/** The scanned barcode as a result item counted [count] times. */
fun BarcodeItem.toV2(count: Int): BarcodeScannerUiItem = BarcodeScannerUiItem(this, count)

/** The result as the SDK's result repository keeps it. */
fun BarcodeScannerUiResult.toInternal(): BarcodeScannerUiResultInternal =
    BarcodeScannerUiResultInternal(items.map { BarcodeScannerUiItemInternal(it.barcode, it.count) }, zoomFactor)

/** The stored result as the screen's caller gets it. */
fun BarcodeScannerUiResultInternal.toV2(): BarcodeScannerUiResult =
    BarcodeScannerUiResult(items.orEmpty().map { BarcodeScannerUiItem(it.barcode, it.count) }, zoomFactor)

/**
 * The scanner's configuration: the screen's formats and minimum size in one common format
 * configuration (the regex filter is applied by the frame handler).
 */
fun BarcodeScannerConfiguration.toSdk(): io.gallero.sdk.barcode.BarcodeScannerConfiguration =
    io.gallero.sdk.barcode.BarcodeScannerConfiguration(
        barcodeFormatConfigurations = listOf(
            BarcodeFormatCommonConfiguration(minimumSizeScore = minimumSizeScore, formats = barcodeFormats)
        ),
        extractedDocumentFormats = extractedDocumentFormats,
        onlyAcceptDocuments = onlyAcceptDocuments,
        returnBarcodeImage = returnBarcodeImage,
    )

/** The format's name as the screens show it, e.g. "QR_CODE" gives "QR Code". */
fun getName(format: BarcodeFormat): String =
    format.name.split('_').joinToString(" ") { part ->
        if (part.length <= 3) part else part.lowercase().replaceFirstChar { it.uppercase() }
    }
