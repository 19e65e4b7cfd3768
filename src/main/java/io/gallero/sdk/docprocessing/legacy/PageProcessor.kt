/*
 * Works on legacy pages through their stored image files. detectDocument scans the original, and
 * cropAndRotate derives the unfiltered and document images from the original. applyFilter rewrites
 * the document image from the unfiltered one. Each step reads and writes images in the
 * PageFileStorage by page id and file type.
 */
package io.gallero.sdk.docprocessing.legacy

import android.graphics.PointF
import io.gallero.sdk.document.DocumentDetectionStatus
import io.gallero.sdk.document.DocumentScanner
import io.gallero.sdk.imagefilters.ParametricFilter
import io.gallero.sdk.persistence.fileio.FileIOProcessor
import io.gallero.sdk.persistence.page.PageFileType
import io.gallero.sdk.persistence.page.legacy.Page
import io.gallero.sdk.persistence.page.legacy.PageFileStorage
import io.gallero.sdk.process.ImageProcessor

/**
 * Processes the pages of a legacy page storage: detects the document on a page's original image,
 * crops and turns the original into the page's document image, and filters the document image.
 */
open class PageProcessor(
    private val fileIOProcessor: FileIOProcessor,
    private val pageFileStorage: PageFileStorage,
    private val documentScanner: DocumentScanner
) {
    /**
     * @return the page with the outline and status that the document scanner finds on its original
     */
    fun detectDocument(page: Page): Page {
        // An unreadable original returns the page unchanged instead of failing.
        val original = pageFileStorage.getImage(page.pageId, PageFileType.ORIGINAL) ?: return page
        val result = documentScanner.scanFromBitmap(original)
        // A null scan result clears the polygon and marks the page as nothing detected.
        return page.copy(
            polygon = result?.pointsNormalized ?: emptyList(),
            detectionStatus = result?.status ?: DocumentDetectionStatus.ERROR_NOTHING_DETECTED
        )
    }

    /**
     * Crops the page's original to the polygon (normalized), turns it clockwise by quarter turns and
     * stores it as the page's unfiltered and document image.
     *
     * @return the page with the polygon, or the page as it was when its original can't be read
     */
    fun cropAndRotate(page: Page, rotationTimes: Int, polygon: List<PointF>): Page {
        val original = pageFileStorage.getImage(page.pageId, PageFileType.ORIGINAL) ?: return page
        val processor = ImageProcessor(original)
        // Any other point count skips the crop, so the whole original is only rotated.
        if (polygon.size == 4) processor.crop(polygon)
        // Normalises any count of quarter turns to 0 through 3: -1 gives 3 (270 degrees) and 5
        // gives 1 (90 degrees).
        processor.rotate(((rotationTimes % 4 + 4) % 4) * 90)
        val document = processor.processedBitmap() ?: return page
        pageFileStorage.setImageForId(document, page.pageId, PageFileType.UNFILTERED_DOCUMENT)
        // Both types get the same image, so a later applyFilter starts from this unfiltered crop.
        pageFileStorage.setImageForId(document, page.pageId, PageFileType.DOCUMENT)
        processor.dispose()
        return page.copy(polygon = polygon)
    }

    /**
     * Applies the filter to the page's unfiltered document image and stores the result as its
     * document image.
     *
     * @return false when the page has no unfiltered document image or the filter fails
     */
    fun applyFilter(page: Page, filter: ParametricFilter): Boolean {
        val unfiltered = pageFileStorage.getImage(page.pageId, PageFileType.UNFILTERED_DOCUMENT) ?: return false
        // Filtering always starts from the unfiltered image, so applying filters one after another
        // replaces the earlier filter instead of stacking on it.
        val processor = ImageProcessor(unfiltered).applyFilter(filter)
        val filtered = processor.processedBitmap() ?: return false
        pageFileStorage.setImageForId(filtered, page.pageId, PageFileType.DOCUMENT)
        processor.dispose()
        return true
    }
}
