/*
 * Wraps the page processor's crop-and-rotate in a cold flow. Nothing runs until the flow is
 * collected, the work repeats for each collector, and take(1) completes the flow after its single
 * page.
 */
package io.gallero.sdk.ui.view.interactor

import android.graphics.PointF
import io.gallero.sdk.docprocessing.legacy.PageProcessor
import io.gallero.sdk.persistence.page.legacy.Page
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.take

/**
 * Crops a page to its polygon and turns it clockwise by quarter turns.
 */
class CropAndRotateUseCase(private val pageProcessor: PageProcessor) {

    fun cropAndRotate(page: Page, rotationTimes: Int, polygon: List<PointF>): Flow<Page> = flow {
        emit(pageProcessor.cropAndRotate(page, rotationTimes, polygon))
    }.take(1)
}
