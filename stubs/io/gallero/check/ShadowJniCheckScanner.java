/*
 * Robolectric shadow standing in for the natives of JniCheckScanner (the SDK's closed cheque
 * engine): CheckEngine reads the MICR line from the image's text lines.
 */
package io.gallero.check;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import io.gallero.sdk.check.CheckScannerConfiguration;
import io.gallero.sdk.check.CheckScanningResult;
import io.gallero.textline.TextLines;

@Implements(JniCheckScanner.class)
public class ShadowJniCheckScanner {

    private CheckScannerConfiguration configuration;

    @Implementation
    protected long ctor(CheckScannerConfiguration configuration) {
        this.configuration = configuration;
        return 1L;
    }

    @Implementation
    protected void dtor(long nativeImplPtr) {
    }

    @Implementation
    protected CheckScanningResult scan(long ptr, byte[] nv21, int width, int height, int orientation) {
        return CheckEngine.scan(TextLines.nv21Image(nv21, width, height, orientation, null), configuration);
    }

    @Implementation
    protected CheckScanningResult scanFromBgr(long ptr, byte[] bgr, int width, int height, int orientation) {
        return CheckEngine.scan(TextLines.fromBgr(bgr, width, height, orientation), configuration);
    }

    @Implementation
    protected CheckScanningResult scanFromBitmap(long ptr, Bitmap image, int orientation) {
        return CheckEngine.scan(TextLines.fromBitmap(image, orientation, null), configuration);
    }

    @Implementation
    protected CheckScanningResult scanFromJpeg(long ptr, byte[] jpeg, int orientation) {
        return CheckEngine.scan(TextLines.fromJpeg(jpeg, orientation, null), configuration);
    }

    @Implementation
    protected CheckScanningResult scanInArea(long ptr, byte[] nv21, int width, int height, int orientation, int left, int top, int areaWidth, int areaHeight) {
        return CheckEngine.scan(TextLines.nv21Image(nv21, width, height, orientation, TextLines.area(left, top, areaWidth, areaHeight)), configuration);
    }
}
