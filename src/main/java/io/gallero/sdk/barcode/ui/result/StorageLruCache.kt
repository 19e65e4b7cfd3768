/*
 * Keeps barcode scanner results in memory, keyed by result id, by implementing ResultStorage on
 * top of an LruCache. The cache's capacity is measured in sizeOf units rather than in number of
 * entries.
 */
package io.gallero.sdk.barcode.ui.result

import android.util.LruCache

import io.gallero.sdk.barcode.ui.result.model.BarcodeScannerUiResultInternal
import io.gallero.sdk.ui.result.ResultStorage

/**
 * Once the summed sizes exceed CACHE_SIZE, LruCache evicts the least recently used results, so
 * getResult can return null for an id that was stored earlier.
 */
internal class StorageLruCache : LruCache<String, BarcodeScannerUiResultInternal>(CACHE_SIZE),
        ResultStorage<BarcodeScannerUiResultInternal> {
    override val acceptedType = BarcodeScannerUiResultInternal::class.java

    override fun putResult(resultId: String, result: BarcodeScannerUiResultInternal) {
        put(resultId, result)
    }

    override fun getResult(resultId: String): BarcodeScannerUiResultInternal? = get(resultId)

    override fun removeResult(resultId: String) {
        remove(resultId)
    }

    override fun sizeOf(key: String, value: BarcodeScannerUiResultInternal?): Int {

        if (value != null) {
            val items = value.items
            if (items != null) {
                var totalSize = 0
                items.forEach {
                    // Each item weighs four units per raw barcode byte, so two items with 100 and
                    // 50 raw bytes give 600.
                    totalSize += it.barcode.rawBytes.size * 4
                }
                return totalSize
            }
        }
        // Results with null items fall back to LruCache's default size of one unit.
        return super.sizeOf(key, value)
    }


    companion object {
        /**
         * This is 134,217,728 units, so at four units per byte about 32 MiB of raw barcode bytes
         * fit before eviction starts.
         */
        private const val CACHE_SIZE = (128 * 1024 * 1024).toInt()
    }
}
