/*
 * Filters that decide from a BarcodeItem alone whether it is kept: by a regex over the whole text,
 * or by whether an EAN / UPC extension is present.
 */
package io.gallero.sdk.barcode

/**
 * Decides whether a decoded barcode is passed on to the result handlers.
 */
interface IBarcodeFilter {
    fun acceptsBarcode(barcode: BarcodeItem): Boolean
}

/**
 * Accepts the barcodes whose whole text matches [regex].
 */
class BarcodeRegexFilter(regex: String) : IBarcodeFilter {
    /**
     * Compiled once, at construction, so an invalid pattern throws there and not while scanning.
     */
    private val regex = Regex(regex)

    /**
     * matches needs the whole text to fit: the pattern [0-9]{3} accepts 123 but turns down 1234.
     */
    override fun acceptsBarcode(barcode: BarcodeItem): Boolean = regex.matches(barcode.text)
}

/**
 * Accepts only barcodes that carry an EAN / UPC extension.
 */
class BarcodeExtensionsFilter : IBarcodeFilter {
    /**
     * Tests the same property as BarcodeEanUpcNoExtensionsFilter the other way round, so every
     * barcode passes exactly one of the two.
     */
    override fun acceptsBarcode(barcode: BarcodeItem): Boolean = barcode.upcEanExtension.isNotEmpty()
}

/**
 * Turns down EAN / UPC barcodes that carry an extension; every other barcode passes.
 */
class BarcodeEanUpcNoExtensionsFilter : IBarcodeFilter {
    override fun acceptsBarcode(barcode: BarcodeItem): Boolean = barcode.upcEanExtension.isEmpty()
}
