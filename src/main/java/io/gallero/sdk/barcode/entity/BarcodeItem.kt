package io.gallero.sdk.barcode.entity

/**
 * The SDK keeps one barcode item class, io.gallero.sdk.barcode.BarcodeItem, which the app's peers
 * name; this package reaches it under its own name.
 */
typealias BarcodeItem = io.gallero.sdk.barcode.BarcodeItem
