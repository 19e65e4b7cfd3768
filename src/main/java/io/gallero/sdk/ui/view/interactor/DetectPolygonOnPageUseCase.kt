/*
 * Reads a page's original image from file storage and either emits it or runs the document scanner
 * on it, each as a cold single-value flow. Both methods read the original again on each
 * collection. detectPolygon never calls the scanner when the image is missing.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.Bitmap
import io.gallero.sdk.document.DocumentDetectionResult
import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.persistence.page.legacy.PageFileStorage
import io.gallero.sdk.persistence.page.PageFileType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

/**
 * Detects the document outline (and its lines) on a page's original image.
 */
class DetectPolygonOnPageUseCase(
    private val documentScanner: DocumentScanner,
    private val pageFileStorage: PageFileStorage
) {

    /** Emits the page's original image, or null when it can't be read. */
    fun loadImage(page: Page): Flow<Bitmap?> = flow {
        // Emits whatever the storage returns, null included, and take(1) then completes the flow.
        emit(pageFileStorage.getImage(page.pageId, PageFileType.ORIGINAL))
    }.take(1)

    /** Emits the detection on the page's original, or null when the original can't be read. */
    fun detectPolygon(page: Page): Flow<DocumentDetectionResult?> = flow {
        val original = pageFileStorage.getImage(page.pageId, PageFileType.ORIGINAL)
        // The scanner runs on the bitmap only when the read succeeded. Otherwise null is emitted
        // instead of an error.
        emit(original?.let { documentScanner.scanFromBitmap(it) })
    }.take(1)
}
