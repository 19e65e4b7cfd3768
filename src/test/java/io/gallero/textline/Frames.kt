/*
 * Builds NV21 frames in which each given text line is written into its own luma row between START
 * and END marker bytes; height recovers the row count from a frame's size.
 */
package io.gallero.textline

/** NV21 camera frames that carry text lines the way the engine stand-ins read them (see TextLines). */
object Frames {
    const val WIDTH = 64

    /** A white frame, each line on its own pixel row (every other row), the chroma plane neutral. */
    fun nv21(vararg lines: String): ByteArray {
        val height = lines.size * 2 + 2
        // Two lines give a height of 6 rows and 64 * 6 * 3 / 2 = 576 bytes, with luma set to -1
        // (255, white) and chroma to -128 (128, neutral); height maps 576 back to 6.
        val frame = ByteArray(WIDTH * height * 3 / 2) { if (it < WIDTH * height) -1 else -128 }
        lines.forEachIndexed { i, line ->
            val row = (i * 2 + 1) * WIDTH
            // Lines sit on the odd rows 1, 3 and so on, and a line of up to 62 characters fits
            // within its row together with both markers.
            frame[row] = TextLines.START.toByte()
            line.forEachIndexed { x, c -> frame[row + 1 + x] = c.code.toByte() }
            frame[row + 1 + line.length] = TextLines.END.toByte()
        }
        return frame
    }

    fun height(frame: ByteArray) = frame.size * 2 / 3 / WIDTH
}
