/*
 * Factory for the barcode objects: a scanner, a file storage for barcodes and a parser that turns
 * barcode text into documents.
 */
package io.gallero.sdk.barcode

import io.gallero.sdk.barcode.document.BarcodeDocumentParser
import io.gallero.sdk.persistence.BarcodeFileStorage

/**
 * The barcode part of the SDK's entry point.
 */
interface BarcodeScanningSdk {
    fun createBarcodeScanner(): BarcodeScanner

    fun createBarcodeFileStorage(): BarcodeFileStorage

    fun createBarcodeDocumentParser(): BarcodeDocumentParser
}
