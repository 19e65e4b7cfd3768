package io.gallero.sdk.entity

/**
 * A data file of the SDK (model, OCR language data, font): where it lives in the app's assets
 * ([remotePath]) and where it is copied to on the device ([localPath]).
 */
data class Blob(val localPath: String, val remotePath: String)
