/*
 * Robolectric shadow standing in for the natives of JniMrzScanner (the SDK's closed MRZ engine):
 * the zone is read from the image's text lines by MrzEngine and parsed by the SDK's MrzParser.
 */
package io.gallero.mrz;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import io.gallero.sdk.mrz.MrzParser;
import io.gallero.sdk.mrz.MrzScannerConfiguration;
import io.gallero.sdk.mrz.MrzScannerResult;
import io.gallero.sdk.mrz.MrzScanningMode;
import io.gallero.textline.TextLines;

@Implements(JniMrzScanner.class)
public class ShadowJniMrzScanner {

    private MrzScannerConfiguration configuration;

    @Implementation
    protected long ctor(MrzScannerConfiguration configuration) {
        this.configuration = configuration;
        // Every scanner gets the fixed handle 1 instead of a native pointer; the scans ignore ptr
        // and read the configuration stored on this shadow.
        return 1L;
    }

    @Implementation
    protected void dtor(long nativeImplPtr) {
        configuration = null;
    }

    @Implementation
    protected MrzScannerResult scanInArea(long ptr, byte[] nv21, int width, int height, int orientation, int left, int top, int areaWidth, int areaHeight, MrzScanningMode mode) {
        return MrzEngine.scan(TextLines.fromNv21(nv21, width, height, orientation, TextLines.area(left, top, areaWidth, areaHeight)), configuration);
    }

    @Implementation
    protected MrzScannerResult scan(long ptr, byte[] nv21, int width, int height, int orientation, MrzScanningMode mode) {
        return MrzEngine.scan(TextLines.fromNv21(nv21, width, height, orientation, null), configuration);
    }

    @Implementation
    protected MrzScannerResult scanFromBgr(long ptr, byte[] bgr, int width, int height, int orientation, MrzScanningMode mode) {
        return MrzEngine.scan(TextLines.fromBgr(bgr, width, height, orientation), configuration);
    }

    @Implementation
    protected MrzScannerResult scanFromJpeg(long ptr, byte[] jpeg, int width, int height, int orientation, MrzScanningMode mode) {
        return MrzEngine.scan(TextLines.fromJpeg(jpeg, orientation, null), configuration);
    }

    @Implementation
    protected MrzScannerResult scanFromJpegInArea(long ptr, byte[] jpeg, int width, int height, int orientation, int left, int top, int areaWidth, int areaHeight, MrzScanningMode mode) {
        return MrzEngine.scan(TextLines.fromJpeg(jpeg, orientation, TextLines.area(left, top, areaWidth, areaHeight)), configuration);
    }

    @Implementation
    protected MrzScannerResult parseStringNative(long ptr, String mrzString) {
        return MrzParser.parse(mrzString);
    }

    @Implementation
    protected MrzScannerResult scanFromBitmap(long ptr, Bitmap bitmap, int orientation, MrzScanningMode mode) {
        return MrzEngine.scan(TextLines.fromBitmap(bitmap, orientation, null), configuration);
    }
}
