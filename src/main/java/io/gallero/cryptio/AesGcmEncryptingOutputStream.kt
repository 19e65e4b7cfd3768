/*
 * Encrypts every byte written through it with AES-GCM in native code and passes the ciphertext on
 * to the wrapped stream. A native context is created in init, fed chunk by chunk in write, drained
 * after finalization in close, and then destroyed. close must be called to emit the final output
 * and release the context.
 */
package io.gallero.cryptio

import java.io.FilterOutputStream
import java.io.IOException
import java.io.OutputStream

class AesGcmEncryptingOutputStream constructor(
    outputStream: OutputStream,
    key: ByteArray,
    aad: ByteArray? = null,
    outBufferSize: Int = 4096
) : FilterOutputStream(outputStream) {

    companion object {
        @JvmStatic
        private external fun init(key: ByteArray, aad: ByteArray?): Long

        @JvmStatic
        private external fun crypt(
            implPtr: Long,
            inBuffer: ByteArray?,
            inBufferOffset: Int,
            inBufferEnd: Int,
            outBuffer: ByteArray,
            outBufferOffset: Int,
            outBufferLength: Int
        ): Int

        @JvmStatic
        private external fun cryptFinal(implPtr: Long): Boolean

        @JvmStatic
        private external fun getLastBytesRead(implPtr: Long): Int

        @JvmStatic
        private external fun destroy(implPtr: Long)
    }

    /**
     * Handle to the native context. It is set to zero after close has destroyed that context.
     */
    private var nativePtr: Long
    private val oneByteBuffer = ByteArray(1)
    /**
     * Scratch buffer for ciphertext; its size caps how many bytes a single crypt call can return.
     */
    private val outBuffer = ByteArray(outBufferSize)

    init {
        nativePtr = init(key, aad)
        if (nativePtr == 0L) {
            // The key length is checked only after native init fails, so the caller gets a precise
            // message; any other failure becomes a RuntimeException.
            if (!(key.size == 16 || key.size == 32)) {
                throw IllegalArgumentException("Invalid key length. Must be 16 or 32 bytes for AES-128 or AES-256 respectively.")
            }
            throw RuntimeException("Failed to initialize AesGcmOutputStream")
        }
    }

    @Throws(IOException::class)
    override fun write(b: Int) {
        // Reuses a one-element array so that single-byte writes follow the same path as bulk
        // writes.
        oneByteBuffer[0] = b.toByte()
        write(oneByteBuffer, 0, 1)
    }

    @Throws(IOException::class)
    override fun write(b: ByteArray, off: Int, len: Int) {
        var _off = off
        var _len = len
        var encryptedBytesCount: Int
        while (_len > 0) {
            // crypt reads input from _off up to _off + _len and writes at most outBuffer.size
            // bytes of output, so one call may consume only part of the input.
            encryptedBytesCount = crypt(nativePtr,
                b, _off, _off + _len,
                outBuffer, 0, outBuffer.size)
            if (encryptedBytesCount == -1) {
                throw IOException("Failed to encrypt data")
            }
            out.write(outBuffer, 0, encryptedBytesCount)
            // The native side reports how many input bytes the last call consumed. Advancing by
            // that count repeats the loop until all len bytes are taken.
            val readBytesCount = getLastBytesRead(nativePtr)
            _len -= readBytesCount
            _off += readBytesCount
        }
    }

    @Throws(IOException::class)
    override fun close() {
        try {
            var encryptedBytesCount: Int
            if (!cryptFinal(nativePtr)) {
                throw IOException("Failed to finalize encryption")
            }
            // With null input, crypt only drains pending output. A full buffer means more may
            // remain, so the loop stops at the first call that returns fewer than outBuffer.size
            // bytes. With the default size, 5000 pending bytes come out as 4096 and then 904.
            do {
                encryptedBytesCount = crypt(nativePtr,
                    null, 0, 0,
                    outBuffer, 0, outBuffer.size)
                if (encryptedBytesCount == -1) {
                    throw IOException("Failed to finalize encryption")
                }
                out.write(outBuffer, 0, encryptedBytesCount)
            } while (encryptedBytesCount >= outBuffer.size)
            out.close()
        } finally {
            // Runs even when finalization throws, so the native context is always released.
            // Zeroing the handle then marks the stream as closed.
            destroy(nativePtr)
            nativePtr = 0
        }
    }
}
