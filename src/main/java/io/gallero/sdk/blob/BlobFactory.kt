/*
 * Maps a BlobType to the asset path it is copied from and the local path it is copied to,
 * producing Blob pairs for BlobManager to fetch. Folder types expand into one Blob per asset
 * entry, while other types give a single Blob.
 */
package io.gallero.sdk.blob

import android.content.res.AssetManager

import io.gallero.sdk.connectivity.BlobsStorage
import io.gallero.sdk.entity.Blob
import io.gallero.sdk.persistence.BlobStoreStrategy

import java.io.File
import java.io.IOException

class BlobFactory(
    private val blobStoreStrategy: BlobStoreStrategy,
    private val blobsStorage: BlobsStorage,
    private val assetManager: AssetManager
) {
    /**
     * OCR blobs take their asset path from blobsStorage, and every other type uses its filename
     * relative to the assets root.
     */
    fun getBlobFile(blobType: BlobType): File {
        return when (blobType) {
            BlobType.OCR_BLOBS -> File(blobsStorage.ocrBlobsPath().toString())
            else -> File(blobType.filename)
        }
    }

    @Throws(IOException::class)
    fun getBlobsForType(blobType: BlobType): Collection<Blob> {
        val blobRemotePath = getBlobFile(blobType).path
        val blobLocalFile = blobStoreStrategy.getLocalFileFor(blobType)
        return if (blobType.isFolder) {
            val blobs = HashSet<Blob>()
            // Entry a of asset folder x gives remotePath x/a and localPath a under the local
            // folder. A null listing leaves the set empty.
            assetManager.list(blobRemotePath)?.forEach {
                blobs.add(Blob(
                        localPath = File(blobLocalFile, it).path,
                        remotePath = File(blobRemotePath, it).path
                ))
            }
            blobs
        }
        else setOf(Blob(localPath = blobLocalFile.path, remotePath = blobRemotePath))
    }

    fun isAvailableInAssets(blobType: BlobType): Boolean {
        return try {
            // A folder counts as available when its listing is non-empty, and a single file must
            // appear by name in the assets root listing.
            if (blobType.isFolder) assetManager.list(blobType.filename)?.isNotEmpty() ?: false
            else assetManager.list("")?.contains(blobType.filename) ?: false
        } catch (e: IOException) {
            false
        }
    }
}
