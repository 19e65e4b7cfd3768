/*
 * Checks ResultRepository over StorageLruCache: results are stored under generated ids, found
 * again, removed, and evicted oldest first once their total weight passes the cache budget. result
 * builds a barcode result with one item whose raw payload has the given byte count, which sets its
 * weight.
 */
package io.gallero.sdk.barcode.ui

import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.ui.result.StorageLruCache
import io.gallero.sdk.barcode.ui.result.model.BarcodeScannerUiItemInternal
import io.gallero.sdk.barcode.ui.result.model.BarcodeScannerUiResultInternal
import io.gallero.sdk.ui.result.ResultRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The barcode screens' result repository over the LRU storage that the SDK module provides.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeResultStorageTest {

    private fun result(payloadBytes: Int) = BarcodeScannerUiResultInternal(
            listOf(BarcodeScannerUiItemInternal(BarcodeItem(text = "x", rawBytes = ByteArray(payloadBytes)), 1)))

    @Test
    fun keepsAndReturnsResultsByTheirIds() {
        val repository = ResultRepository(StorageLruCache())
        // The repository takes barcode screen results only, the type the storage declares.
        assertEquals(BarcodeScannerUiResultInternal::class.java, repository.acceptedType)
        val first = result(10)
        val id = repository.addResult(first).resultId
        // A second result with equal content still gets its own id.
        val other = repository.addResult(result(10)).resultId
        assertNotEquals(id, other)
        // The stored instance itself comes back.
        assertSame(first, repository.getResult(id))
        repository.removeResult(id)
        assertNull(repository.getResult(id))
        // Removed and unknown ids both give null.
        assertNull(repository.getResult("unknown"))
    }

    @Test
    fun evictsTheOldestResultsWhenThePayloadsPassTheBudget() {
        val repository = ResultRepository(StorageLruCache())
        // Each result weighs 4 units a payload byte: 3 * 12 MB * 4 pass the 128 MiB budget.
        val ids = (1..3).map { repository.addResult(result(12_000_000)).resultId }
        assertNull(repository.getResult(ids[0]))
        assertEquals(listOf(true, true), ids.drop(1).map { repository.getResult(it) != null })
        // Results without items weigh 1 and are kept.
        val empty = repository.addResult(BarcodeScannerUiResultInternal(null)).resultId
        // A result with null items is stored and returned with items still null.
        assertEquals(null, repository.getResult(empty)!!.items)
    }
}
