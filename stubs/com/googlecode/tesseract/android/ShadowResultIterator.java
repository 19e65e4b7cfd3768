/*
 * Robolectric shadow standing in for the natives of tess-two's ResultIterator: text and confidence
 * of the element at the iterator's place (see ShadowPageIterator).
 */
package com.googlecode.tesseract.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import io.gallero.sdk.ocr.model.OcrElement;
import io.gallero.sdk.ocr.model.Page;

@Implements(ResultIterator.class)
public class ShadowResultIterator {

    static ResultIterator create(Page page, int width, int height) {
        return ShadowPageIterator.create(page, width, height);
    }

    @Implementation
    protected static String nativeGetUTF8Text(long handle, int level) {
        OcrElement element = ShadowPageIterator.state(handle).at(level);
        return element == null ? null : element.getText();
    }

    @Implementation
    protected static float nativeConfidence(long handle, int level) {
        OcrElement element = ShadowPageIterator.state(handle).at(level);
        return element == null ? 0f : (float) (element.getConfidence() * 100);
    }

    @Implementation
    protected static void nativeDelete(long handle) {
        synchronized (ShadowPageIterator.STATES) {
            ShadowPageIterator.STATES.remove(handle);
        }
    }
}
