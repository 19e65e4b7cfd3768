/*
 * Stream and path helpers on java.io: the copy closes both streams even when it throws, and the
 * path helper drops only the last extension, so "/a/x.tar.gz" gives "/a/x.tar".
 */
package io.gallero.sdk.util

import java.io.File
import java.io.IOException
import java.io.InputStream

/**
 * Copies this stream into [destination] (created or replaced) and closes the stream, also when the
 * copy fails.
 */
@Throws(IOException::class)
fun InputStream.copyToFileAndClose(destination: File) {
    use { input ->
        destination.outputStream().use { output -> input.copyTo(output) }
    }
}

/**
 * This file's path without its extension, e.g. "/a/b/doc" for "/a/b/doc.pdf".
 */
fun File.pathWithoutExtension(): String = File(parentFile, nameWithoutExtension).path
