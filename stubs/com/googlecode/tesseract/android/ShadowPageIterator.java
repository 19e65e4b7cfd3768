/*
 * Robolectric shadow standing in for the natives of tess-two's PageIterator and ResultIterator: an
 * iterator handle names the OCR page that the TessBaseAPI stand-in recognized; each level (block,
 * paragraph, line, word, symbol) walks that page's elements, boxes in pixels of the image.
 */
package com.googlecode.tesseract.android;

import android.graphics.PointF;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.gallero.sdk.ocr.model.Block;
import io.gallero.sdk.ocr.model.Line;
import io.gallero.sdk.ocr.model.OcrElement;
import io.gallero.sdk.ocr.model.Page;
import io.gallero.sdk.ocr.model.Word;

@Implements(PageIterator.class)
public class ShadowPageIterator {

    static final class State {
        final List<List<OcrElement>> levels = new ArrayList<>();
        final int width;
        final int height;
        /**
         * One index serves every level, so a line-level query after moving by words gives the line
         * with that index, not the one holding the word; Tesseract's levels nest.
         */
        int index;

        State(Page page, int width, int height) {
            this.width = width;
            this.height = height;
            List<OcrElement> blocks = new ArrayList<>(page.getBlocks());
            List<OcrElement> lines = new ArrayList<>();
            List<OcrElement> words = new ArrayList<>();
            List<OcrElement> symbols = new ArrayList<>();
            for (Block block : page.getBlocks()) {
                for (Line line : block.getLines()) {
                    lines.add(line);
                    for (Word word : line.getWords()) {
                        words.add(word);
                        symbols.addAll(word.getGlyphs());
                    }
                }
            }
            levels.add(blocks);
            // Level 1, paragraphs in tess-two, reuses the blocks here, so each block counts as one
            // paragraph.
            levels.add(blocks);
            levels.add(lines);
            levels.add(words);
            levels.add(symbols);
        }

        OcrElement at(int level) {
            List<OcrElement> elements = levels.get(level);
            return index < elements.size() ? elements.get(index) : null;
        }
    }

    static final Map<Long, State> STATES = new HashMap<>();
    private static long next = 1;

    /** A result iterator over the page's elements; boxes are scaled to the image's size. */
    static ResultIterator create(Page page, int width, int height) {
        long handle;
        synchronized (STATES) {
            handle = next++;
            STATES.put(handle, new State(page, width, height));
        }
        return new ResultIterator(handle);
    }

    static State state(long handle) {
        synchronized (STATES) {
            return STATES.get(handle);
        }
    }

    @Implementation
    protected static void nativeBegin(long handle) {
        state(handle).index = 0;
    }

    @Implementation
    protected static boolean nativeNext(long handle, int level) {
        State state = state(handle);
        if (state.index + 1 >= state.levels.get(level).size()) return false;
        state.index++;
        return true;
    }

    @Implementation
    protected static int[] nativeBoundingBox(long handle, int level) {
        State state = state(handle);
        OcrElement element = state.at(level);
        if (element == null || element.getRoi().isEmpty()) return new int[0];
        float left = 1, top = 1, right = 0, bottom = 0;
        for (PointF p : element.getRoi()) {
            left = Math.min(left, p.x); top = Math.min(top, p.y);
            right = Math.max(right, p.x); bottom = Math.max(bottom, p.y);
        }
        return new int[] {Math.round(left * state.width), Math.round(top * state.height),
                Math.round(right * state.width), Math.round(bottom * state.height)};
    }
}
