/*
 * Robolectric shadow standing in for the natives of JniCreditCardScanner (the SDK's closed credit
 * card engine): each native instance is a CreditCardEngine reading the image's text lines.
 */
package io.gallero.creditcard;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import io.gallero.sdk.creditcard.CreditCardScannerConfiguration;
import io.gallero.sdk.creditcard.CreditCardScanningResult;
import io.gallero.textline.TextLines;

@Implements(JniCreditCardScanner.class)
public class ShadowJniCreditCardScanner {

    private CreditCardEngine engine;

    @Implementation
    protected long ctor(CreditCardScannerConfiguration config) {
        engine = new CreditCardEngine(config);
        return 1L;
    }

    @Implementation
    protected void dtor(long nativeImplPtr) {
        engine = null;
    }

    @Implementation
    protected void setConfig(long ptr, CreditCardScannerConfiguration config) {
        engine.setConfiguration(config);
    }

    @Implementation
    protected void clearResult(long ptr) {
        engine.clear();
    }

    @Implementation
    protected CreditCardScanningResult scanFromBitmap(long ptr, Bitmap image, int orientation) {
        return engine.scan(TextLines.fromBitmap(image, orientation, null));
    }

    @Implementation
    protected CreditCardScanningResult scanFromBgr(long ptr, byte[] bgr, int width, int height, int orientation) {
        return engine.scan(TextLines.fromBgr(bgr, width, height, orientation));
    }

    @Implementation
    protected CreditCardScanningResult scanFromJpeg(long ptr, byte[] jpeg, int orientation) {
        return engine.scan(TextLines.fromJpeg(jpeg, orientation, null));
    }

    @Implementation
    protected CreditCardScanningResult scan(long ptr, byte[] nv21, int width, int height, int orientation) {
        return engine.scan(TextLines.nv21Image(nv21, width, height, orientation, null));
    }

    @Implementation
    protected CreditCardScanningResult scanInArea(long ptr, byte[] nv21, int width, int height, int orientation, int left, int top, int areaWidth, int areaHeight) {
        return engine.scan(TextLines.nv21Image(nv21, width, height, orientation, TextLines.area(left, top, areaWidth, areaHeight)));
    }
}
