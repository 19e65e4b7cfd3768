/*
 * Exercises the document API under Robolectric through a freshly built GalleroSDK. Pages are added
 * from generated bitmaps, and after each change the state is read back through loadDocument and
 * the file system. The second test runs with the licence manager initialised but no key, and
 * expects page edits to leave the page unchanged.
 */
package io.gallero.sdk.docprocessing

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PointF
import io.gallero.sdk.core.ImageRotation
import io.gallero.sdk.GalleroSDK
import io.gallero.sdk.imagefilters.GrayscaleFilter
import io.gallero.sdk.security.SapSingleton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DocumentApiTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The document API as a caller gets it. */
    private fun documentApi(): DocumentApi = run { GalleroSDK.sdkComponent = null; GalleroSDK(app).getDocumentApi() }

    /**
     * A 40x20 opaque bitmap with red left and blue right halves: index it falls in column it % 40,
     * so pixel 5 is red and pixel 25 is blue.
     */
    private fun image() = Bitmap.createBitmap(IntArray(40 * 20) { if (it % 40 < 20) Color.RED else Color.BLUE }, 40, 20, Bitmap.Config.ARGB_8888)

    @Test
    fun createsADocumentAddsReordersAndRemovesPagesAndStoresThem() {
        val api = documentApi()
        val document = api.createDocument()
        val first = document.addPage(image())
        val second = document.addPage(image())
        // Each added page is expected to have written its image to the file at originalFileUri's
        // path.
        assertTrue(File(first.originalFileUri.path!!).exists())
        assertTrue(api.isDocumentExist(document.uuid))

        document.sortPagesById(listOf(second.uuid, first.uuid))
        // Reloading from storage checks that sortPagesById persisted the new order.
        val loaded = api.loadDocument(document.uuid)!!
        assertEquals(listOf(second.uuid, first.uuid), loaded.pageIds())

        loaded.removePage(second.uuid)
        // Removing a page is expected to delete its image file as well as drop it from the stored
        // list.
        assertFalse(File(second.originalFileUri.path!!).exists())
        assertEquals(listOf(first.uuid), api.loadDocument(document.uuid)!!.pageIds())

        assertTrue(api.deleteDocument(document.uuid))
        assertFalse(api.isDocumentExist(document.uuid))
        assertNull(api.loadDocument(document.uuid))
    }

    @Test
    fun withoutTheImageProcessingLicenceApplyingChangesNothing() {
        SapSingleton.initializeSapManager(app)
        val document = documentApi().createDocument()
        val page = document.addPage(image())
        val polygon = page.polygon
        // Rotation, a crop polygon inset to 10–90 % of each side and a grayscale filter are
        // requested together, and none may take effect.
        page.apply(ImageRotation.CLOCKWISE_90, listOf(PointF(0.1f, 0.1f), PointF(0.9f, 0.1f), PointF(0.9f, 0.9f), PointF(0.1f, 0.9f)), listOf(GrayscaleFilter()))
        assertEquals(polygon, page.polygon)
        assertTrue(page.filters.isEmpty())
    }
}
