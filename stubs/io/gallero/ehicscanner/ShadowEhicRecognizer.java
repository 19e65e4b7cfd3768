/*
 * Robolectric shadow standing in for the natives of EhicRecognizer (the SDK's closed EHIC engine):
 * each native instance is an EhicEngine reading the card from the image's text lines.
 */
package io.gallero.ehicscanner;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognitionResult;
import io.gallero.sdk.ehicscanner.EuropeanHealthInsuranceCardRecognizerConfiguration;
import io.gallero.textline.TextLines;

@Implements(EhicRecognizer.class)
public class ShadowEhicRecognizer {

    private EhicEngine engine;

    @Implementation
    protected long ctorNative() {
        engine = new EhicEngine();
        // The handle is always 1, not a native pointer, and every method ignores ptr, reaching the
        // EhicEngine held by this shadow instead.
        return 1L;
    }

    @Implementation
    protected void dtor(long nativeImplPtr) {
        engine = null;
    }

    @Implementation
    protected void setConfig(long ptr, EuropeanHealthInsuranceCardRecognizerConfiguration configuration) {
        engine.setConfiguration(configuration.clone());
    }

    @Implementation
    protected void cleanCache(long ptr) {
        engine.clear();
    }

    @Implementation
    protected EuropeanHealthInsuranceCardRecognitionResult detectAndRecognize(long ptr, byte[] nv21, int width, int height, int orientation) {
        return engine.recognize(TextLines.fromNv21(nv21, width, height, orientation, null), true);
    }

    @Implementation
    protected EuropeanHealthInsuranceCardRecognitionResult detectAndRecognizeInArea(long ptr, byte[] nv21, int width, int height, int left, int top, int areaWidth, int areaHeight, int orientation) {
        return engine.recognize(TextLines.fromNv21(nv21, width, height, orientation, TextLines.area(left, top, areaWidth, areaHeight)), true);
    }

    @Implementation
    protected EuropeanHealthInsuranceCardRecognitionResult detectAndRecognizeBitmap(long ptr, Bitmap image, int orientation) {
        return engine.recognize(TextLines.fromBitmap(image, orientation, null), false);
    }

    @Implementation
    protected EuropeanHealthInsuranceCardRecognitionResult detectAndRecognizeJPEG(long ptr, byte[] jpeg, int orientation) {
        return engine.recognize(TextLines.fromJpeg(jpeg, orientation, null), false);
    }
}
