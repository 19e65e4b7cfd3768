/*
 * Adds to IDocumentHolder the three calls the cropping screen makes: refresh the preview, apply
 * the crop and report an error.
 */
package io.gallero.sdk.ui_v2.document.screen.crop

import io.gallero.sdk.ui_v2.document.screen.IDocumentHolder

/**
 * The session that the cropping screen works in.
 */
interface ICroppingViewModel : IDocumentHolder {
    suspend fun updateCurrentPreview()
    suspend fun croppingApplied()
    fun documentError(error: String)
}
