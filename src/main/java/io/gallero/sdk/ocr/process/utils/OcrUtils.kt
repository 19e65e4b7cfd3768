/*
 * Rebuilds the block, line and word hierarchy from Tesseract's flat lists by testing whether each
 * element's centre lies within a parent's bounding box.
 */
package io.gallero.sdk.ocr.process.utils

import android.graphics.PointF
import io.gallero.sdk.ocr.model.Block
import io.gallero.sdk.ocr.model.Line
import io.gallero.sdk.ocr.model.Word

/**
 * Helpers for the OCR results that Tesseract gives as flat lists, one list per level.
 */
object OcrUtils {

    /**
     * Nests the flat lists into a tree: each word goes into the first line whose box holds the
     * word's centre, each line into the first block that holds the line's centre. Elements with
     * no box, or whose centre no parent holds, are left out.
     */
    @JvmStatic
    fun buildTreeStructure(blocks: List<Block>, lines: List<Line>, words: List<Word>): List<Block> {
        // Holds one word list per line, by index, so words can be collected before the lines are
        // copied.
        val wordsOfLine = lines.map { mutableListOf<Word>() }
        // The first matching line wins, so when lines overlap, list order decides.
        words.forEach { word -> lines.indexOfFirst { it.roi.holds(word.roi) }.takeIf { it >= 0 }?.let { wordsOfLine[it] += word } }
        val linesOfBlock = blocks.map { mutableListOf<Line>() }
        lines.forEachIndexed { i, line ->
            blocks.indexOfFirst { it.roi.holds(line.roi) }.takeIf { it >= 0 }?.let { linesOfBlock[it] += line.copy(words = wordsOfLine[i]) }
        }
        // Every block is returned in input order, with an empty line list when no line fits it;
        // each block's own lines are replaced.
        return blocks.mapIndexed { i, block -> block.copy(lines = linesOfBlock[i]) }
    }

    /**
     * Compares the centre of the child's points with the bounding box of the parent's points.
     * Example: the box (0,0)-(100,20) holds a word whose points average to (50,10). An empty list
     * on either side never holds.
     */
    private fun List<PointF>.holds(child: List<PointF>): Boolean {
        if (isEmpty() || child.isEmpty()) return false
        val x = child.sumOf { it.x.toDouble() } / child.size
        val y = child.sumOf { it.y.toDouble() } / child.size
        return x >= minOf { it.x } && x <= maxOf { it.x } && y >= minOf { it.y } && y <= maxOf { it.y }
    }
}
