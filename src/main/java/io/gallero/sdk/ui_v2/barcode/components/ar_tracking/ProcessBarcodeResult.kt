/*
 * Turns one barcode scanner result into the current list of AR overlay elements. It updates the
 * tracked-barcode map, reuses or creates an element per tracked barcode, and maps each polygon
 * with the shared frame, orientation, finder and camera state held in Ref holders. It then fills
 * in highlight, data and style before storing the list back.
 */
package io.gallero.sdk.ui_v2.barcode.components.ar_tracking

import androidx.compose.ui.geometry.Rect
import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.BarcodeScannerResult
import io.gallero.sdk.camera.CameraModule
import io.gallero.sdk.util.view.PolygonViewHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun <T> processBarcodeResult(
    result: BarcodeScannerResult?,
    frameWidth: Ref.IntRef,
    frameHeight: Ref.IntRef,
    mapBarcodeValues: MutableMap<BarcodeItem, Long>,
    barcodeElements: Ref.ObjectRef<List<BarcodeElement<T>>>,
    defaultPolygonStyle: BarcodePolygonStyle,
    orientation: Ref.IntRef,
    finderRect: Ref.ObjectRef<Rect>,
    cameraModule: Ref.ObjectRef<CameraModule>,
    analyticFrameMirrored: Ref.BooleanRef,
    shouldHighlight: (BarcodeItem) -> Boolean,
    getData: suspend (BarcodeItem) -> T?,
    getPolygonStyle: (BarcodePolygonStyle, BarcodeItem) -> BarcodePolygonStyle,
    polygonHelper: PolygonViewHelper,
) {
    withContext(Dispatchers.Default) {

        // Without a frame size polygons cannot be mapped, so the frame is skipped and the previous
        // elements stay as they were.
        if (frameWidth.element == 0 || frameHeight.element == 0) return@withContext
        // A null result counts as an empty barcode list, so processNewFrame still runs.
        val newBarcodeItems: List<BarcodeItem> = result?.barcodes.orEmpty()

        processNewFrame(newBarcodeItems, mapBarcodeValues)

        // Elements follow the map's keys, so any barcode processNewFrame leaves in the map gets an
        // element, whether or not this result contains it.
        val barcodeItems = mapBarcodeValues.keys.toList()
        val newBarcodeElements = barcodeItems.map { barcodeItem ->
            (barcodeElements.element.find {
                it.barcodeItem.compareBarcodeItems(barcodeItem)
            } ?: BarcodeElement(barcodeItem, defaultPolygonStyle)).also {
                it.polygon = mapBarcodePolygonToPointsArray(
                    barcode = barcodeItem,
                    frameHeight = frameHeight.element,
                    frameWidth = frameWidth.element,
                    orientation = orientation.element,
                    finderRect = finderRect.element,
                    cameraModule = cameraModule.element,
                    analyticFrameMirrored = analyticFrameMirrored.element
                )
                it.barcodeItem = barcodeItem
            }
        }

        // Reused elements are the objects found above, so they stay out of this list.
        val staleElements = barcodeElements.element.filterNot { newBarcodeElements.contains(it) }
        // The launch is a child of withContext, which waits for removal before returning.
        launch(Dispatchers.Main) { removeStaleElements(staleElements) }

        // Elements are handled one at a time; each element's four tasks run together and all
        // finish before the next element.
        newBarcodeElements.forEach { element ->
            awaitAll(
                async(Dispatchers.Default) {
                    element.shouldHighlight = shouldHighlight(element.barcodeItem)
                },
                async(Dispatchers.Default) {
                    element.data = getData(element.barcodeItem)
                },
                async(Dispatchers.Default) {
                    element.polygonStyle =
                        getPolygonStyle(defaultPolygonStyle, element.barcodeItem)
                },
                async(Dispatchers.Default) {
                    applyPolygonAnimationJob(element, polygonHelper)
                }
            )
        }

        // The new list is published only after every element is filled in.
        barcodeElements.element = newBarcodeElements
    }
}
